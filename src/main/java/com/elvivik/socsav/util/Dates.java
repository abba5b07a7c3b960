package com.elvivik.socsav.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the Cartwheel API takes them in a query, in the form DateTypeAdapter writes in bodies.
 */
public final class Dates {

    private Dates() {
    }

    /** For example 2015-03-09T15:37:14.000Z (UTC). */
    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }
}
