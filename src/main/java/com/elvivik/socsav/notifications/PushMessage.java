/*
 * Holds the fields of a push that decide whether and how it is shown. Gson fills them from a JSON
 * string, or fromBundle fills them from flat bundle keys.
 */
package com.elvivik.socsav.notifications;

import android.os.Bundle;

public class PushMessage {

    String url;
    @com.google.gson.annotations.SerializedName("alert") String alert;
    @com.google.gson.annotations.SerializedName("messageSubType") String subType;
    @com.google.gson.annotations.SerializedName("parsePushId") String pushId;

    private PushMessage(String pushAlert, String pushSubType, String pushUrl) {
        alert = pushAlert;
        subType = pushSubType;
        url = pushUrl;
    }

    public PushMessage() {

    }

    /**
     * Reads the alert from the "body" key and leaves pushId null.
     */
    public static PushMessage fromBundle(Bundle bundle) {
        String alert = bundle.getString("body");
        String subType = bundle.getString("messageSubType");
        String url = bundle.getString("url");

        return new PushMessage(alert, subType, url);
    }
}
