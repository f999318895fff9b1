/*
 * Request body for earn-points: a store id and an amount.
 */
package com.renrato.gosell.shared.model.request;

public class CalculateEarnPointRequestModel {
    public long storeId;
    public double amount;
}
