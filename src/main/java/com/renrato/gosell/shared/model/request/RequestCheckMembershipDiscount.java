/*
 * Body for the membership call: store, user and purchase amount.
 */
package com.renrato.gosell.shared.model.request;

public class RequestCheckMembershipDiscount {
    public long storeId;
    public long userId;
    public double amount;
}
