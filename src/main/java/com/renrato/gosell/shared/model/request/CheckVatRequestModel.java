/*
 * Request body for orders/vat: a store id and the cart items to tax.
 */
package com.renrato.gosell.shared.model.request;

import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.EditShoppingCartItemModel;

import java.util.List;

public class CheckVatRequestModel {
    public long storeId;
    public List<EditShoppingCartItemModel> items;
}
