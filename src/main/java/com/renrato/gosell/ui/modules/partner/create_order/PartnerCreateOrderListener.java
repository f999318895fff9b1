/*
 * Callback a host implements so a screen can replace the title.
 */
package com.renrato.gosell.ui.modules.partner.create_order;

public interface PartnerCreateOrderListener {
    void changeTitle(String title);
}
