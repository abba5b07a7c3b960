package com.elvivik.socsav.model;

import java.util.Locale;

/**
 * The kinds of offer label an offer card marks out: "Expires today" and "3 days left"; any other
 * label is not shown.
 */
public enum OfferLabelType {
    EXPIRES_TODAY,
    DAYS_LEFT,
    OTHER;

    public static OfferLabelType fromLabel(String label) {
        if (label == null) {
            return OTHER;
        }
        String text = label.trim().toLowerCase(Locale.US);
        if (text.equals("expires today")) {
            return EXPIRES_TODAY;
        }
        if (text.matches("\\d+ days? left")) {
            return DAYS_LEFT;
        }
        return OTHER;
    }
}
