/*
 * One page of a partner's orders from the server.
 */
package com.renrato.gosell.ui.modules.partner.model;

import java.util.List;

public class PartnerOrdersInfoModel {
    private List<PartnerOrderModel> orders;

    public List<PartnerOrderModel> getOrders() {
        return orders;
    }
}
