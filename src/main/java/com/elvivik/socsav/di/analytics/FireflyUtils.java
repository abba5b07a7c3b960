package com.elvivik.socsav.di.analytics;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elvivik.firefly.nodes.OfferInfoNode;
import com.elvivik.firefly.nodes.OfferNode;
import com.elvivik.socsav.model.Offer;

/**
 * Helper class used to build various components of the firefly node
 */
public final class FireflyUtils {

    /**
     * Creates an OfferInfoNode builder holding a single offer node for the given offer and position.
     */
    public static OfferInfoNode.Builder buildOfferNode(Offer offer, int rank) {
        // A rank of zero or less gives an empty position, so an unknown position is sent as ""
        // rather than "0". The offer count on the info node is not set here.
        return new OfferInfoNode.Builder()
                .appendOfferNode(new OfferNode.Builder()
                        .offerId(String.valueOf(offer.offerId))
                        .offerType("cartwheel")
                        .offerPosition(rank > 0 ? String.valueOf(rank) : "")
                        .build());
    }

    /**
     * Returns false when the package is not found, instead of throwing.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA) != null;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

}
