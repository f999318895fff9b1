/*
 * Saved cart line as the server returns it. Ids are primitive longs here, so an id missing from
 * the JSON reads as 0.
 */
package com.renrato.gosell.ui.modules.tabs.cart.checkout.model;

public class ShoppingCartListItemData {
    private CartData cartData;

    public CartData getCartData() {
        return cartData;
    }

    public static class CartData {
        private long itemId;
        private long modelId;
        private long branchId;
        public String itemName;
        public int quantity;
        public double price;

        public long getItemId() {
            return itemId;
        }

        public long getModelId() {
            return modelId;
        }

        public long getBranchId() {
            return branchId;
        }
    }
}
