/*
 * The discount amount answered by the membership call.
 */
package com.renrato.gosell.shared.model.response;

public class ResponseMembershipDiscount {
    public double discountAmount;
}
