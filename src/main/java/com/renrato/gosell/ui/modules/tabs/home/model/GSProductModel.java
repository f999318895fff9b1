package com.renrato.gosell.ui.modules.tabs.home.model;

public class GSProductModel {
    public long id;
    public String name;
    public double price;
    public double newPrice;
    public Double wholesalePrice;
    public int discountPercent;

    /**
     * The wholesale price where the user's segments give one, else the sale price.
     */
    public double getSellingPrice() {
        return wholesalePrice != null ? wholesalePrice : newPrice;
    }
}
