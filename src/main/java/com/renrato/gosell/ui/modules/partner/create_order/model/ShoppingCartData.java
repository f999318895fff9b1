/*
 * Cart held while a partner builds an order: the product lines, the chosen customer, and the VAT,
 * wholesale prices and membership discount the server returns for them. Lines are found by item
 * and model id, so adding a product already in the cart raises its quantity. Totals are worked out
 * on each call from the current lines: subtotal at the products' own prices, minus the wholesale
 * savings and the membership discount, plus VAT. Server replies are applied by item and model id,
 * to set wholesale prices or to update stock after a checkout error.
 */
package com.renrato.gosell.ui.modules.partner.create_order.model;

import com.renrato.gosell.shared.model.BranchModel;
import com.renrato.gosell.ui.modules.tabs.cart.checkout.model.CheckWholesalePricingResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The partner's cart: its products, the customer, and the VAT, wholesale prices and membership
 * discount that the server gave for them.
 */
public class ShoppingCartData {
    private final List<ProductData> listProduct = new ArrayList<>();
    private CustomerProfileListModel customer;
    private double vat;
    private MembershipDiscountForOrder membershipDiscount;

    /**
     * Returns the live list, so changes made to it by callers change the cart.
     */
    public List<ProductData> getListProduct() {
        return listProduct;
    }

    /**
     * A product already in the cart gets the added quantity.
     */
    public void addShoppingCartItem(ProductData item) {
        // Matches on item and model id only, so the same product from another branch merges into
        // the existing line; with 2 already held and 3 added, the line ends at 5 and the passed
        // object is not kept.
        ProductData existing = find(item);
        if (existing != null) {
            existing.setBuyingQuantity(existing.getBuyingQuantity() + item.getBuyingQuantity());
        } else {
            // The caller's object itself is stored, so later changes to it show in the cart.
            listProduct.add(item);
        }
    }

    public void removeShoppingCartItem(ProductData item) {
        ProductData existing = find(item);
        if (existing != null) {
            listProduct.remove(existing);
        }
    }

    public void updateShoppingCartItem(ProductData item) {
        ProductData existing = find(item);
        if (existing != null) {
            // Only the quantity is copied; stock, prices and branch of the held line stay as they
            // are.
            existing.setBuyingQuantity(item.getBuyingQuantity());
        }
    }

    public void clearListItems() {
        listProduct.clear();
        // Also resets VAT, but the customer and membership discount stay.
        vat = 0;
    }

    public CustomerProfileListModel getCustomer() {
        return customer;
    }

    public void addCustomer(CustomerProfileListModel customer) {
        this.customer = customer;
    }

    public int getCartItemTotalQuantity() {
        int quantity = 0;
        for (ProductData product : listProduct) {
            quantity += product.getBuyingQuantity();
        }
        return quantity;
    }

    /**
     * The products at their own prices.
     */
    public double getSubtotal() {
        double subtotal = 0;
        for (ProductData product : listProduct) {
            // Uses the product's own price, not the wholesale price; the difference is counted in
            // getTotalDiscount.
            subtotal += product.getPrice() * product.getBuyingQuantity();
        }
        return subtotal;
    }

    /**
     * What the wholesale prices save on the subtotal, plus the membership discount.
     */
    public double getTotalDiscount() {
        double discount = membershipDiscount != null ? membershipDiscount.discountAmount : 0;
        for (ProductData product : listProduct) {
            // Saving per line: price 100, wholesale 80, quantity 3 adds 60; with no wholesale
            // price the line adds 0.
            discount += (product.getPrice() - product.getUnitPrice()) * product.getBuyingQuantity();
        }
        return discount;
    }

    public double calculateTotal() {
        // Subtotal 300, discount 60 and VAT 24 give 264, which equals the lines at their unit
        // prices, minus the membership discount, plus VAT.
        return getSubtotal() - getTotalDiscount() + vat;
    }

    public void setVAT(double vat) {
        this.vat = vat;
    }

    public List<ProductData> getOutOfStockProductList() {
        List<ProductData> outOfStock = new ArrayList<>();
        for (ProductData product : listProduct) {
            // Zero or negative stock counts as out of stock, including lines set to 0 by
            // updateItemDeletedOrNotFound.
            if (product.getStock() <= 0) {
                outOfStock.add(product);
            }
        }
        return outOfStock;
    }

    public List<CartItemVM> getCartItemRequestModels(BranchModel branch) {
        List<CartItemVM> items = new ArrayList<>();
        for (ProductData product : listProduct) {
            items.add(product.convertToCartItemVM(branch));
        }
        return items;
    }

    public void applyWholesalePricing(List<CheckWholesalePricingResponseModel> prices) {
        for (CheckWholesalePricingResponseModel wholesale : prices) {
            for (ProductData product : listProduct) {
                // Every line with matching ids gets the price; lines with no matching entry keep
                // the wholesale price they already had.
                if (product.matches(wholesale.itemId, wholesale.modelId)) {
                    product.setWholesalePrice(wholesale.price);
                }
            }
        }
    }

    public void clearWholesalePricing() {
        for (ProductData product : listProduct) {
            product.setWholesalePrice(null);
        }
    }

    public void setMembershipDiscount(MembershipDiscountForOrder membershipDiscount) {
        this.membershipDiscount = membershipDiscount;
    }

    public void clearMembershipDiscount() {
        membershipDiscount = null;
    }

    public void updateInsufficientStock(CheckoutErrorParams.ItemErrorParams params) {
        // Uses the stock the server reported for that line.
        setStock(params, params.stock);
    }

    public void updateCartItemStock(CheckoutErrorParams.ItemErrorParams params) {
        setStock(params, params.stock);
    }

    public void updateItemDeletedOrNotFound(CheckoutErrorParams.ItemErrorParams params) {
        // A deleted or missing item gets stock 0, so getOutOfStockProductList includes it.
        setStock(params, 0);
    }

    private void setStock(CheckoutErrorParams.ItemErrorParams params, int stock) {
        for (ProductData product : listProduct) {
            if (product.matches(params.itemId, params.modelId)) {
                product.setStock(stock);
            }
        }
    }

    /**
     * Returns the first line with the same item and model id, or null if none matches.
     */
    private ProductData find(ProductData item) {
        for (ProductData product : listProduct) {
            if (product.matches(item)) {
                return product;
            }
        }
        return null;
    }
}
