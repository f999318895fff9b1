/*
 * Partner profile; only its id is read.
 */
package com.renrato.gosell.ui.modules.partner.model;

public class PartnerProfileModel {
    private long id;

    public long getId() {
        return id;
    }
}
