/*
 * Wholesale unit price for one item and model, as returned by the server.
 */
package com.renrato.gosell.ui.modules.tabs.cart.checkout.model;

public class CheckWholesalePricingResponseModel {
    public Long itemId;
    public Long modelId;
    public double price;
}
