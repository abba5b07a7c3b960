/*
 * Adapts the shared notification style to the framework Notification.Builder that Facebook
 * notification cards use. Settings are added only when the running API level supports them.
 */
package com.elvivik.socsav.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.facebook.notifications.NotificationsManager;
import com.elvivik.socsav.R;

public final class NotificationStyleExtender implements NotificationsManager.NotificationExtender {

    private final Context context;

    public NotificationStyleExtender(Context ctx) {
        context = ctx;
    }

    @TargetApi(21)
    @Override
    public final Notification.Builder extendNotification(Notification.Builder builder) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Light timing, sound and vibration match NotificationHelper.applyStyle, so cards and
        // plain pushes behave alike.
        Notification.Builder mBuilder = builder.setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setLights(0xff8dcac4, 500, 2000)
                .setSound(notificationSound)
                .setVibrate(notificationHelper.vibrationPattern);

        // Wearable extenders need API 20 (KITKAT_WATCH) or later, so older devices get no teal
        // wear background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mBuilder.extend(new Notification.WearableExtender()
                    .setBackground(NotificationHelper.createTealBitmap(context)));
        }

        // setColor and the category constant need API 21, so these two are applied only on
        // Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.eden_teal))
                    .setCategory(Notification.CATEGORY_PROMO);
        }

        return mBuilder;
    }
}
