/*
 * Asks for the membership discount on these cart lines for one customer of the store.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import java.util.List;

public class RequestCheckMembershipDiscountForOrder {
    public final List<CartItemVM> items;
    public final long storeId;
    public final long userId;

    public RequestCheckMembershipDiscountForOrder(List<CartItemVM> items, long storeId, long userId) {
        this.items = items;
        this.storeId = storeId;
        this.userId = userId;
    }
}
