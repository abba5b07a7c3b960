/*
 * Stand-in for the Pinterest SDK's com.pinterest.pinit.PinIt (social sharing). doPinIt starts the
 * share intent it stands for: Pinterest's create-pin page for the link, image and description,
 * which the Pinterest app opens when installed and the browser otherwise. When no activity can
 * take it, the listener is told.
 */
package com.pinterest.pinit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class PinIt {
    private static String partnerId;
    private static boolean debugMode;

    private String url;
    private String imageUrl;
    private String description;
    private PinItListener listener;

    public static void setPartnerId(String id) {
        partnerId = id;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setListener(PinItListener listener) {
        this.listener = listener;
    }

    public void doPinIt(Context context) {
        Uri.Builder pin = Uri.parse("https://www.pinterest.com/pin/create/button/").buildUpon();
        if (url != null) {
            pin.appendQueryParameter("url", url);
        }
        if (imageUrl != null) {
            pin.appendQueryParameter("media", imageUrl);
        }
        if (description != null) {
            pin.appendQueryParameter("description", description);
        }
        if (partnerId != null) {
            pin.appendQueryParameter("partner_id", partnerId);
        }
        if (debugMode) {
            Log.d("PinIt", "Pinning " + pin.build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, pin.build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onException(e);
            }
        }
    }
}
