/*
 * Carries one order's membership discount, held as a single amount.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

public class MembershipDiscountForOrder {
    public double discountAmount;
}
