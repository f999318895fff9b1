/*
 * Product line in the partner's cart, holding its ids, branch, prices, quantity to buy and stock.
 * Ids are kept as strings and turned into Longs for matching against server replies and for
 * building request lines. The unit price is the wholesale price when one is set, otherwise the
 * product's own price; ShoppingCartData sets and clears the wholesale price and the stock. The
 * object is parcelled as Gson JSON and cloned field by field.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renrato.gosell.shared.model.BranchModel;

import java.util.Objects;

/**
 * A product of one branch as it stands in the partner's cart. It is parcelled as its JSON.
 */
public class ProductData implements Parcelable, Cloneable {
    /**
     * Numeric strings; toLong parses them, and an empty string stands for no id.
     */
    private String itemId;
    private String modelId;
    private long branchId;
    private String name;
    private double price;
    /**
     * Null means no wholesale price applies; getUnitPrice then falls back to price.
     */
    private Double wholesalePrice;
    private int buyingQuantity;
    private int stock;

    public String getItemId() {
        return itemId;
    }

    public String getModelId() {
        return modelId;
    }

    public long getBranchId() {
        return branchId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getBuyingQuantity() {
        return buyingQuantity;
    }

    public void setBuyingQuantity(int buyingQuantity) {
        this.buyingQuantity = buyingQuantity;
    }

    public int getStock() {
        return stock;
    }

    void setStock(int stock) {
        this.stock = stock;
    }

    void setWholesalePrice(Double wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    /**
     * The wholesale price where one applies, else the product's price.
     */
    public double getUnitPrice() {
        return wholesalePrice != null ? wholesalePrice : price;
    }

    boolean matches(Long otherItemId, Long otherModelId) {
        // Compares parsed ids, so two products whose ids are both empty match. The branch is not
        // compared.
        return Objects.equals(toLong(itemId), otherItemId) && Objects.equals(toLong(modelId), otherModelId);
    }

    public boolean matches(ProductData other) {
        return matches(toLong(other.itemId), toLong(other.modelId));
    }

    /**
     * The cart line sent to the server, in the given branch or, without one, the product's own.
     */
    public CartItemVM convertToCartItemVM(BranchModel branch) {
        CartItemVM cartItemVM = new CartItemVM();
        cartItemVM.itemId = toLong(itemId);
        cartItemVM.modelId = toLong(modelId);
        // The branch argument, when given, overrides the product's own branch; null keeps it.
        cartItemVM.branchId = branch != null ? branch.id : branchId;
        cartItemVM.quantity = buyingQuantity;
        cartItemVM.price = getUnitPrice();
        return cartItemVM;
    }

    private static Long toLong(String id) {
        // A non-numeric id throws NumberFormatException from Long.valueOf.
        return TextUtils.isEmpty(id) ? null : Long.valueOf(id);
    }

    @Override
    public ProductData clone() {
        try {
            // Shallow copy; every field is a primitive or an immutable String or Double, so the
            // clone changes independently of the original.
            return (ProductData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProductData)) return false;
        ProductData that = (ProductData) o;
        // Compares ids, branch, quantity, stock and unit price; name and the product's own price
        // are not compared.
        return matches(that) && branchId == that.branchId && buyingQuantity == that.buyingQuantity
                && stock == that.stock && getUnitPrice() == that.getUnitPrice();
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemId, modelId, branchId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as one JSON string and read back by CREATOR, so every field survives parcelling.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ProductData> CREATOR = new Creator<ProductData>() {
        @Override
        public ProductData createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ProductData.class);
        }

        @Override
        public ProductData[] newArray(int size) {
            return new ProductData[size];
        }
    };
}
