package com.renrato.gosell.ui.modules.tabs.home.model;

import java.util.List;

/**
 * The wholesale prices that the user's customer segments give.
 */
public class SegmentCustomerModel {
    public List<WholesaleCampaignItem> wholesaleItems;
}
