/*
 * Item ids whose wholesale pricing is asked for.
 */
package com.renrato.gosell.ui.modules.tabs.cart.checkout.model;

import java.util.List;

public class GetProductWholeSaleRequestModel {
    public List<Long> itemIds;
}
