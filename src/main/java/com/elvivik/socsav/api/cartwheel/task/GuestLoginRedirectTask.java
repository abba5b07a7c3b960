/*
 * Checks in the background for a guest login page. It fetches a fixed page with redirects turned
 * off, keeps the body only if it holds the guest login marker, cuts out the marker address up to
 * its closing tag and posts it on the event bus as a StringHolder. The constructor must inject
 * both fields before execute runs.
 */
package com.elvivik.socsav.api.cartwheel.task;

import android.os.AsyncTask;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.events.StringHolder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

// used to check for a guest login redirect and post the redirect address if found.
public final class GuestLoginRedirectTask extends AsyncTask<Object, Void, Object> {
    org.greenrobot.eventbus.EventBus eventBus;
    OkHttpClient httpClient;

    public GuestLoginRedirectTask() {
        SocialSavingsApplication.getAppComponent().inject(this);
    }

    @Override protected final Object doInBackground(Object... params) {
        String result =  null;
        // Nothing is posted when the fetch fails or the marker is missing. The posted string can
        // still be null if no closing tag follows the marker.
        String response = fetchRedirectPage();
        if (response != null) {
            result = checkForRedirect(response);
            eventBus.post(new StringHolder(result));
        }
        return null;
    }

    private String fetchRedirectPage() {
        // Redirects stay off so the reply itself is read rather than its target. The builder works
        // on a copy, so the shared client keeps its settings.
        OkHttpClient redirectClient = httpClient.newBuilder().connectTimeout(10L,
                TimeUnit.SECONDS).followRedirects(false).build();
        Request request =
                new Request.Builder().url(HttpUrl.parse("http://www.google.com")).get().build();

        String pageString = null;
        try {
            pageString = redirectClient.newCall(request).execute().body().string();
            if (!pageString.contains("http://guestlogin.example")) {
                pageString = null;
            }
        } catch (IOException e) {
            timber.log.Timber.e(e, "Error performing redirect check.");
        }
        return pageString;
    }

    private String checkForRedirect(String body) {
        String result = null;

        // cut out the redirect address up to the end of its tag
        if (body != null && body.contains("http://guestlogin.example")) {
            int startLoc = body.indexOf("http://guestlogin.example");
            // The minus one drops the character just before the '>': with the marker at 10 and the
            // '>' at 40, endLoc is 39 and the substring covers 10 to 38. With no '>' after the
            // marker, indexOf gives -1, endLoc becomes -2 and null is returned.
            int endLoc = body.indexOf(">", startLoc) - 1;
            if (endLoc >= startLoc) {
                result = body.substring(startLoc, endLoc);
            }
        }

        return result;
    }

}
