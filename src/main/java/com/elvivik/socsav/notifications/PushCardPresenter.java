/*
 * Builds and posts a system notification for a push handed over by the SDK's action handling,
 * unless the user's push setting is off. The notification uses NotificationHelper's style and
 * shows the bundle's alert text as both body and expanded text. Tapping it opens LoginActivity,
 * with the bundle as the "push" extra and any url as the data URI.
 */
package com.elvivik.socsav.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.LoginActivity;

import java.util.Random;

/**
 * Listens for Carnival push messages, and displays some UI when presented with a push.
 */
public class PushCardPresenter extends com.belmenia.sdk.ActionHandler {

    @Override
    public final boolean handle(Context context, Bundle bundle) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pushPrefs", Context.MODE_PRIVATE);

        // The preference defaults to true, as in NotificationListenerService, so a user who never
        // changed it still receives pushes.
        if (sharedPreferences.getBoolean("pushSetting", true)) {
            Intent i = new Intent(context, LoginActivity.class).putExtra("push", bundle);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String url = bundle.getString("url");
            if (url != null && url.length() > 0) {
                i.setData(Uri.parse(url));
            }

            // A random id serves as both request code and notification id, so each push keeps a
            // distinct notification.
            int nid = new Random().nextInt();
            PendingIntent pendingIntent = PendingIntent.getActivity(context, nid, i, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notificationBuilder = new NotificationHelper(context).applyStyle(new NotificationCompat.Builder(context));
            String msg = bundle.getString("alert");

            notificationBuilder.setContentTitle((CharSequence) context.getString(R.string.application_name))
                    .setContentIntent(pendingIntent)
                    .setContentText(msg)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg));

            NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mManager.notify(nid, notificationBuilder.build());
        }

        // True is returned even when the setting suppressed the notification.
        return true;
    }

}
