/*
 * A shop id and a primary colour string, turned into an ARGB int on request.
 */
package com.renrato.gosell.shared.model;

import android.graphics.Color;

public class MobileThemeConfigs {
    private long shopId;
    private String colorPrimary;

    public long getShopId() {
        return shopId;
    }

    /**
     * Color.parseColor throws on a null or malformed string.
     */
    public int getColorPrimaryInt() {
        return Color.parseColor(colorPrimary);
    }
}
