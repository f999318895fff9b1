/*
 * Holds a single store payment flag, which callers read only through its getter.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

public class StorePaymentSettings {
    private boolean smartPaypalButtonEnabled;

    public boolean isSmartPaypalButtonEnabled() {
        return smartPaypalButtonEnabled;
    }
}
