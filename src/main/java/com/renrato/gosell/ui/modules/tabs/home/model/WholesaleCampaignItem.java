/*
 * One wholesale price offer: the product id it matches, a minimum quantity and a price.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

public class WholesaleCampaignItem {
    public long itemId;
    public int minQuantity;
    public double price;
}
