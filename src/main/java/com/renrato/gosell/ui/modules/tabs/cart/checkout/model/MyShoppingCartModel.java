/*
 * The shopper's cart lines and their total price.
 */
package com.renrato.gosell.ui.modules.tabs.cart.checkout.model;

import java.util.List;

public class MyShoppingCartModel {
    public List<ShoppingCartListItemData> items;
    public double totalPrice;
}
