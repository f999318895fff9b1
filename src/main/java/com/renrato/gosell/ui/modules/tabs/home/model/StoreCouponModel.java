/*
 * Holds one store coupon: its code, its type name and a discount percentage.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

public class StoreCouponModel {
    public String code;
    public String couponType;
    public double discountPercent;
}
