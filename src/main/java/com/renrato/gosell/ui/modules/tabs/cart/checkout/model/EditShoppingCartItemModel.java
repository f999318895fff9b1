/*
 * One cart line as the cart and checkout calls send it. Item id, model, branch, quantity and price
 * are set in the constructor, and langkey is set separately.
 */
package com.renrato.gosell.ui.modules.tabs.cart.checkout.model;

import com.google.gson.annotations.SerializedName;

/**
 * A cart line as the cart and checkout calls send it.
 */
public class EditShoppingCartItemModel {
    /**
     * Sent as "itemId" and "price" in JSON even though the fields are named id and itemPrice.
     */
    @SerializedName("itemId")
    private Long id;
    private Long modelId;
    private long branchId;
    private int quantity;
    @SerializedName("price")
    private double itemPrice;
    /**
     * Null until setLangkey is called; Gson by default leaves null fields out of the JSON.
     */
    private String langkey;

    public EditShoppingCartItemModel(Long id, Long modelId, long branchId, int quantity, double itemPrice) {
        this.id = id;
        this.modelId = modelId;
        this.branchId = branchId;
        this.quantity = quantity;
        this.itemPrice = itemPrice;
    }

    public Long getId() {
        return id;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setLangkey(String langkey) {
        this.langkey = langkey;
    }
}
