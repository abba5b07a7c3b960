/*
 * Each constant pairs the page name and CMS page id sent with analytics page events; all pages
 * share one section name and one CMS path prefix.
 */
package com.elvivik.socsav.di.analytics;

/**
 * This is a list of the constants used for reporting page views and events to Firefly.
 */
public enum CartwheelPage {

    CATEGORY_LIST("cartwheel: browse", "/cw/browse"),

    CHECKOUT_CARTWHEEL_CARD("cartwheel: barcode redeem", "/cw/redeemcwoffers"),

    CHECKOUT_COUPONS_CARD("cartwheel: barcode redeem: coupons", "/cw/redeemcoupons"),

    CHECKOUT_PERKS_CARD("cartwheel: barcode redeem: perks", "/cw/redeemperks"),

    COLLECTIONS_LIST("cartwheel: collections", "/cw/collections"),

    FOR_YOU_LIST("cartwheel: for you", "/cw/foryou"),

    LOCAL_OFFER_LIST("cartwheel: local deals", "/cw/localdeals"),

    MY_LIST("cartwheel: list offers", "/cw/myoffers"),

    MY_LIST_FULL("cartwheel: list offers full", "/cw/myoffersfulllist"),

    OFFER_DETAILS("cartwheel: offer details", "/cw/offerdetails"),

    SEARCH_RESULTS("cartwheel: search: search results", "/cw/searchresults");

    /**
     * Sent as the event's page name; FireflyTracker may append ": " and an offer note to it.
     */
    final String pageName;

    /**
     * Path-style id; each one begins with the prefix returned by getCmsPathPrefix.
     */
    final String cmsPageId;

    CartwheelPage(String pageName, String cmsPageId) {
        this.pageName = pageName;
        this.cmsPageId = cmsPageId;
    }

    /**
     * Used as the page type of every page event.
     */
    public static String getSectionName() {
        return "cartwheel";
    }

    /**
     * Used as the CMS page type of every page event.
     */
    public static String getCmsPathPrefix() {
        return "/cw";
    }

}
