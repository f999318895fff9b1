/*
 * A customer's order count and total purchase amount.
 */
package com.renrato.gosell.shared.model.debt;

public class CustomerOrderSummaryModel {
    public long totalOrder;
    public double totalPurchase;
}
