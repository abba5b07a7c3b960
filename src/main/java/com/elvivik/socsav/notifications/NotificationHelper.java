/*
 * Applies the app's shared notification look to a compat builder: small icon, teal accent,
 * auto-cancel, a teal light blink, the default notification sound, a vibration pattern, the promo
 * category and a solid teal background for wearables.
 */
package com.elvivik.socsav.notifications;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.elvivik.socsav.R;

public final class NotificationHelper {

    /**
     * Timings in milliseconds alternate off and on: wait 0, vibrate 100, pause 1000, vibrate 300.
     * NotificationStyleExtender reads this too.
     */
    public static final long[] vibrationPattern = {0, 100, 1000, 300};

    private final Context context;

    public NotificationHelper(Context ctx) {
        this.context = ctx;
    }

    public NotificationCompat.Builder applyStyle(NotificationCompat.Builder notificationBuilder) {
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder is changed in place and also returned, so callers can keep chaining; the
        // light stays on 500 ms and off 2000 ms.
        notificationBuilder.setSmallIcon(R.drawable.ic_notification)
                .setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.eden_teal))
                .setAutoCancel(true)
                .setLights(0xff8dcac4, 500, 2000)
                .setSound(notificationSound)
                .setVibrate(vibrationPattern)
                .setCategory(Notification.CATEGORY_PROMO)
                .extend(new NotificationCompat.WearableExtender()
                        .setBackground(createTealBitmap(context)));

        return notificationBuilder;
    }

    public static Bitmap createTealBitmap(Context context) {
        int width = 400;
        int height = 400;

        // RGB_565 holds no alpha, which an opaque fill does not need.
        Bitmap.Config conf = Bitmap.Config.RGB_565;
        Bitmap bmp = Bitmap.createBitmap(width, height, conf);
        Canvas canvas = new Canvas(bmp);

        Paint paint = new Paint();
        paint.setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.eden_teal));

        canvas.drawRect(0, 0, width, height, paint);

        return bmp;
    }
}
