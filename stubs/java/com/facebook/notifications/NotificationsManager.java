/*
 * Stand-in for Facebook In-App Notifications' com.facebook.notifications.NotificationsManager
 * (push cards sent through Facebook, a service). A card push carries the card under
 * "fb_push_card" as JSON with "title" and "body". presentNotification shows it as a notification
 * (shaped by the app's extender) whose tap opens the given intent with the push's extras;
 * presentCardFromNotification then shows the card from that intent in a dialog.
 */
package com.facebook.notifications;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationsManager {
    private static final String CARD_KEY = "fb_push_card";
    private static final String CHANNEL_ID = "fb_push_cards";

    private NotificationsManager() {}

    public interface NotificationExtender {
        Notification.Builder extendNotification(Notification.Builder builder);
    }

    public static boolean canPresentCard(Bundle notificationBundle) {
        return notificationBundle != null && readCard(notificationBundle.getString(CARD_KEY)) != null;
    }

    public static void presentNotification(Context context, Bundle notificationBundle, Intent launchIntent,
                                           NotificationExtender extender) {
        JSONObject card = readCard(notificationBundle.getString(CARD_KEY));
        if (card == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Cards", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(launchIntent).putExtras(notificationBundle);
        int id = card.toString().hashCode();
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(card.optString("title"))
                .setContentText(card.optString("body"))
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (extender != null) {
            builder = extender.extendNotification(builder);
        }
        manager.notify(id, builder.build());
    }

    /** Shows the card that the activity's intent carries, once; false when it carries none. */
    public static boolean presentCardFromNotification(Activity activity) {
        Intent intent = activity.getIntent();
        JSONObject card = intent == null ? null : readCard(intent.getStringExtra(CARD_KEY));
        if (card == null) {
            return false;
        }
        intent.removeExtra(CARD_KEY);
        new AlertDialog.Builder(activity)
                .setTitle(card.optString("title"))
                .setMessage(card.optString("body"))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    private static JSONObject readCard(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
