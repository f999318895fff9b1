/*
 * Order a partner places for a customer: buyer, branch, delivery address, store, note, language
 * and cart lines. buyForUserId is a Long and can be null.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.renrato.gosell.ui.general.model.CustomerProfileAddressModel;

import java.util.List;

public class CreatePartnerOrderRequest {
    public Long buyForUserId;
    public long branchId;
    public CustomerProfileAddressModel deliveryInfo;
    public long partnerId;
    public long storeId;
    public long profileId;
    public String note;
    public String langKey;
    public List<CartItemVM> cartItemVMs;
}
