/*
 * Handles shares aimed at the package "com.twitter.android" by opening the Twitter SDK's tweet
 * composer, with text and link taken from the share intent's extras. A "cartwheelUrl" extra is
 * required. Without it, nothing is shown and an error is logged.
 */
package com.elvivik.socsav.sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

import timber.log.Timber;

public class TwitterShareInterceptor extends ShareTargetInterceptor {
    private static final String tag = PinterestShareInterceptor.class.getSimpleName();

    @Override
    public final String getTargetPackage() {
        return "com.twitter.android";
    }

    /**
     * Nothing is read from the parcel, so each unparcelled instance is a fresh interceptor.
     */
    public static final Parcelable.Creator<TwitterShareInterceptor> CREATOR = new Parcelable.Creator() {
        public TwitterShareInterceptor createFromParcel(Parcel pc) {
            return new TwitterShareInterceptor();
        }

        public TwitterShareInterceptor[] newArray(int size) {
            return new TwitterShareInterceptor[size];
        }
    };

    @Override
    public final void shareTo(Intent intent, Context context) {
        Bundle intentExtras = intent.getExtras();
        if (intentExtras.containsKey("cartwheelUrl")) {
            URL url = null;
            try {
                // A malformed URL leaves url null, and the composer is still shown with that null
                // url.
                url = new URL(intentExtras.getString("cartwheelUrl"));
            } catch (MalformedURLException e) {
                // no link
            }
            String message = "Check out this sweet deal!  #Cartwheel";
            // A "cartwheelMessage" extra, when present, replaces the default text.
            if (intentExtras.containsKey("cartwheelMessage")) {
                message = intentExtras.getString("cartwheelMessage");
            }
            new TweetComposer.Builder(context).text(message).url(url).show();
        } else {
            Timber.e("Tried to share to Twitter without a URL.");
        }
    }
}
