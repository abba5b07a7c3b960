/*
 * Lists three impression kinds whose code Carnival.trackImpression sends as the event name.
 */
package com.belmenia.sdk;

/**
 * Impression Types
 */

public enum ImpressionType {
    IMPRESSION_TYPE_STREAM_VIEW(2000),
    IMPRESSION_TYPE_DETAIL_VIEW(2001),
    IMPRESSION_TYPE_IN_APP_VIEW(2002);

    int code;
    private ImpressionType(int code) {
        this.code = code;
    }
}
