/*
 * Request asking for the wholesale price of one item and model in a branch, for a quantity, sales
 * channel, store and user. It has setters only, and its fields are read when it is serialized.
 */
package com.renrato.gosell.ui.modules.tabs.cart.checkout.model;

public class CheckWholesalePricingRequestModel {
    private long branchId;
    /**
     * Boxed, so each of these can be left null when not set.
     */
    private Long itemId;
    private Long modelId;
    private Long quantity;
    private String saleChannel;
    private long storeId;
    private long userId;

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
