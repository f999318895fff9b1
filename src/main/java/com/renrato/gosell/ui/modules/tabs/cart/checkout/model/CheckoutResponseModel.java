/*
 * Checkout result: the new order id, its total and the discount.
 */
package com.renrato.gosell.ui.modules.tabs.cart.checkout.model;

public class CheckoutResponseModel {
    public long orderId;
    public double totalAmount;
    public double discountAmount;
}
