package com.renrato.gosell.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {

    /**
     * Reads an ISO date-time in UTC, such as "2026-11-02T08:30:00Z", and formats it in the
     * device's time zone. A date that can't be read is returned as it is.
     */
    public static String formatDateFromStringDateUTC(String dateUTC, String pattern) {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = parser.parse(dateUTC);
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        } catch (Exception e) {
            return dateUTC;
        }
    }
}
