/*
 * Error answer from order creation, with per-line errors in params.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

public class CreateOrderErrorModel {
    public String message;
    public CheckoutErrorParams params;
}
