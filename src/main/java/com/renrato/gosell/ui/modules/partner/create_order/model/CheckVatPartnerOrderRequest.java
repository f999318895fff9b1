/*
 * Asks the server for the VAT on these cart lines of a store.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import java.util.List;

public class CheckVatPartnerOrderRequest {
    public long storeId;
    public List<CartItemVM> items;
}
