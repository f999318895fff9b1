/*
 * One cart line sent to the server: item, model, branch, quantity, unit price.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

public class CartItemVM {
    public Long itemId;
    public Long modelId;
    public long branchId;
    public int quantity;
    public double price;
}
