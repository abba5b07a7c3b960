/*
 * Offer helpers: assignPage stamps a page and list type onto offers in place, and formatDiscount
 * builds a percent or dollar "off" label from string resources.
 */
package com.elvivik.socsav.util;

import android.content.Context;
import android.content.res.Resources;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Offer;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class OfferFormatter {

    public static List<Offer> assignPage(final String offerListType, final int page, List<Offer> offers) {
        for (Offer offer : offers) {
            offer.pageName = page;
            // A null list type leaves each offer's existing offerListType as it was; the same list
            // object is returned.
            if (null != offerListType) {
                offer.offerListType = offerListType;
            }
        }
        return offers;
    }

    public static String formatDiscount(Context context, double discount, String discountType) {
        Resources resources = context.getResources();
        // A null type, like any type other than Percent or Dollar, gives an empty string.
        if (discountType == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        switch (discountType) {
            case "Percent":
                // The cast truncates, so 12.7 shows as 12.
                sb.append((int) discount);
                sb.append(resources.getString(R.string.percent_off));
                break;

            case "Dollar":
                // US currency format with .00 removed: 5.0 becomes $5, while 5.5 stays $5.50.
                sb.append(NumberFormat.getCurrencyInstance(Locale.US).format(discount).replaceAll("\\.00", ""));
                sb.append(" ");
                sb.append(resources.getString(R.string.off));
                break;

            default:
                break;
        }
        return sb.toString();
    }
}
