/*
 * Asks whether a coupon applies to these cart lines of a store.
 */
package com.renrato.gosell.ui.modules.tabs.cart.checkout.model;

import java.util.List;

public class CheckCouponVM {
    public long storeId;
    public String couponCode;
    public List<EditShoppingCartItemModel> items;
}
