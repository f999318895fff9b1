package com.renrato.gosell.ui.modules.partner.create_order.model;

import java.util.List;

public class CheckoutErrorParams {
    public List<CartItemErrorModel> itemErrors;

    public static class CartItemErrorModel {
        public String message;
        public ItemErrorParams params;
    }

    /**
     * The cart line that failed and the stock left for it in the branch.
     */
    public static class ItemErrorParams {
        public Long itemId;
        public Long modelId;
        public int stock;
    }
}
