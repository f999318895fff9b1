package com.renrato.gosell.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BCNumberFormat {
    private static final String CURRENCY_SYMBOL = "đ";

    /**
     * Groups thousands with commas and appends the currency symbol, for example 150000 gives
     * "150,000đ". With showDecimal up to two decimals are kept, otherwise the amount is rounded.
     */
    public static String formatPriceWithCurrencySymbol(boolean showDecimal, Number price) {
        DecimalFormat format = new DecimalFormat(showDecimal ? "#,##0.##" : "#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(price) + CURRENCY_SYMBOL;
    }
}
