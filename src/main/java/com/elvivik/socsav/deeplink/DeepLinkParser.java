/*
 * Turns an incoming Intent or Uri into a typed DeepLink, or null when the link is not recognised.
 * parseIntent takes the Uri from the intent data, or else from its EXTRA_TEXT string. It keeps the
 * Uri only if its host is in the static hosts set, then hands it to parseUri. parseUri switches on
 * the first path segment to choose the subclass and pulls ids from later segments or from query
 * parameters; checkout paths go through parseCheckout. hosts has to be filled before parseIntent
 * is called.
 */
package com.elvivik.socsav.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.elvivik.socsav.util.IntentExtras;
import com.elvivik.socsav.deeplink.CheckoutDeepLink.CheckoutType;

import java.util.List;
import java.util.Set;

public final class DeepLinkParser {

    // Hosts accepted for deep links
    public static Set<String> hosts;

    public static DeepLink parseIntent(final Intent intent) {

        DeepLink deepLink = null;
        Uri uri = intent.getData();
        // A data Uri with an unknown host is dropped outright; only a missing data Uri falls back
        // to the text extra.
        if (uri == null || !hosts.contains(uri.getHost())) {
            if (uri == null) {
                // Fall back to a link passed as the intent's text extra
                final String dataString = IntentExtras.getStringExtraSafe(intent, Intent.EXTRA_TEXT);
                // Rejects both a missing extra and the literal text null.
                if (dataString != null && !dataString.equals("null")) {
                    uri = Uri.parse(dataString);
                    // A Uri built from the text must pass the same host check, otherwise nothing
                    // is parsed.
                    if (!hosts.contains(uri.getHost())) {
                        uri = null;
                    }
                }
            } else {
                uri = null;
            }
        }
        if (uri != null) {
            deepLink = parseUri(uri);
        }

        return deepLink;

    }

    /**
     * Maps a Uri to a DeepLink by its path segments and returns null for an unknown or incomplete
     * path. Segment matching is case-sensitive, so /Offer/1 gives null while /offer/1 gives an
     * offer link.
     */
    public static DeepLink parseUri(final Uri uri) {

        DeepLink deepLink;
        final List<String> paths = uri.getPathSegments();
        if (paths.size() == 0) {
            // Home screen if no path is supplied
            deepLink = new HomeDeepLink(uri);
        } else {
            switch (paths.get(0)) {
                case "settings":
                    String secondParameter = "";
                    // The second segment is read only when the path has exactly two segments:
                    // settings/accounts gives the accounts link, while settings or
                    // settings/accounts/x gives the plain settings link.
                    if (paths.size() == 2) {
                        secondParameter = paths.get(1);
                    }

                    if (paths.size() == 2 && secondParameter.equals("accounts")) {
                        deepLink = new AccountsSettingsDeepLink(uri);
                    } else {
                        deepLink = new SettingsDeepLink(uri);
                    }
                    break;

                case "featured":
                case "f":
                    // An id segment is required, and the id is the last segment, so featured/a/b
                    // yields b; the offer and friend cases follow the same rule.
                    if (paths.size() <= 1) {
                        deepLink = null;
                        break;
                    }
                    deepLink = new FeaturedDeepLink(uri, paths.get(paths.size() - 1));
                    break;
                case "offer":
                case "o":
                    if (paths.size() <= 1) {
                        deepLink = null;
                        break;
                    }
                    deepLink = new OfferDeepLink(uri, paths.get(paths.size() - 1));
                    break;
                case "personalization-preferences":
                    deepLink = new PersonalizationDeepLink(uri);
                    break;
                case "search":
                    deepLink = SearchDeepLink.parse(uri);
                    break;
                case "c":
                    // Unlike the id cases, the category term is always the second segment:
                    // c/shoes/x yields shoes.
                    deepLink = paths.size() <= 1 ? null : new CategoryDeepLink(uri, paths.get(1));
                    break;
                case "friend":
                    if (paths.size() <= 1) {
                        deepLink = null;
                        break;
                    }
                    deepLink = new FriendDeepLink(uri, paths.get(paths.size() - 1));
                    break;
                case "badges":
                    // Without a badgeId query parameter, only the exact path /badges is accepted,
                    // so /badges/x yields null; with the parameter, any path under badges works
                    // and carries its value.
                    if (!uri.getQueryParameterNames().contains("badgeId")) {
                        deepLink = uri.getPath().equals("/badges")
                                ? new BadgeDeepLink(uri, null)
                                : null;
                    } else {
                        final String badgeId = uri.getQueryParameter("badgeId");
                        deepLink = new BadgeDeepLink(uri, badgeId);
                    }
                    break;
                case "mycartwheel":
                    deepLink = new MyCartwheelDeepLink(uri);
                    break;
                case "help":
                    deepLink = new HelpDeepLink(uri);
                    break;
                case "perks":
                    deepLink = new PerksDeepLink(uri);
                    break;
                case "recommended":
                case "foryou":
                    deepLink = new RecommendedDeepLink(uri);
                    break;
                case "categories":
                case "browse":
                    deepLink = new CategoriesDeepLink(uri);
                    break;
                case "collections":
                    deepLink = new CollectionsDeepLink(uri);
                    break;
                case "browseall":
                    deepLink = new BrowseAllDeepLink(uri);
                    break;
                case "scan":
                    deepLink = new ScanDeepLink(uri);
                    break;
                case "map":
                    deepLink = new MapDeepLink(uri);
                    break;
                case "barcode":
                    deepLink = new BarcodeDeepLink(uri);
                    break;
                case "checkout":
                    deepLink = parseCheckout(uri, paths);
                    break;
                case "offers":
                    // Only the exact path offers/local is recognised; offers alone or
                    // offers/local/x yields null.
                    deepLink = paths.size() == 2 && paths.get(1).equals("local") ? new LocalOffersDeepLink(uri) : null;
                    break;
                case "friends":
                    deepLink = new FriendsDeepLink(uri);
                    break;
                default:
                    deepLink = null;
                    break;
            }
        }
        return deepLink;

    }

    /**
     * Chooses the checkout section from the segments after checkout. checkout gives DEFAULT,
     * checkout/coupons or checkout/loyalty-coupons in any letter case gives that section, and
     * checkout/coupons/SAVE10 gives COUPONS with code SAVE10. Anything else falls back to DEFAULT
     * with no code.
     */
    private static DeepLink parseCheckout(final Uri uri, List<String> paths) {
        DeepLink deepLink;
        String couponCode;
        if (paths.size() <= 1) { //We're at checkout base
            deepLink = new CheckoutDeepLink(uri, CheckoutType.DEFAULT, null);
            return deepLink;
        }

        if (paths.size() <= 2) { //We're either in coupons or loyalty coupons

            String couponSection = paths.get(1);
            if ("coupons".equalsIgnoreCase(couponSection)) {
                deepLink = new CheckoutDeepLink(uri, CheckoutType.COUPONS, null);
                return deepLink;
            } else if ("loyalty-coupons".equalsIgnoreCase(couponSection)) {
                deepLink = new CheckoutDeepLink(uri, CheckoutType.LOYALTY_COUPONS, null);
                return deepLink;
            }
        } else {
            if ("coupons".equalsIgnoreCase(paths.get(1))) {
                // Only the third segment is taken as the code; any further segments are ignored,
                // and checkout/loyalty-coupons/x falls through to DEFAULT.
                couponCode = paths.get(2);
                deepLink = new CheckoutDeepLink(uri, CheckoutType.COUPONS, couponCode);
                return deepLink;
            }
        }

        //Opening up default parameters like we do when the length is 1
        deepLink = new CheckoutDeepLink(uri, CheckoutType.DEFAULT, null);
        return deepLink;
    }

}
