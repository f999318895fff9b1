/*
 * Server answer for a coupon: its code and the discount it gives.
 */
package com.renrato.gosell.ui.modules.tabs.cart.checkout.model;

public class CheckCouponResponseModel {
    public String couponCode;
    public double discountAmount;
}
