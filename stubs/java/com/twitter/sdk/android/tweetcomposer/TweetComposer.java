/*
 * Stand-in for Twitter Kit's com.twitter.sdk.android.tweetcomposer.TweetComposer (social
 * sharing). show() starts the share intent it stands for: the Twitter app's share screen with the
 * text and link when the app is installed, else the web tweet page.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {
    private TweetComposer() {}

    public static class Builder {
        private final Context context;
        private String text;
        private URL url;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Twitter Kit's Builder throws on a null context, text or url, and on setting text or url
         * twice. This stub accepts null and keeps the last value given.
         */
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public void show() {
            String link = url == null ? null : url.toString();
            String body = text == null ? link : (link == null ? text : text + " " + link);
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, body)
                    .setPackage("com.twitter.android");
            Intent intent;
            if (share.resolveActivity(context.getPackageManager()) != null) {
                intent = share;
            } else {
                Uri.Builder web = Uri.parse("https://twitter.com/intent/tweet").buildUpon();
                if (text != null) {
                    web.appendQueryParameter("text", text);
                }
                if (link != null) {
                    web.appendQueryParameter("url", link);
                }
                intent = new Intent(Intent.ACTION_VIEW, web.build());
            }
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
