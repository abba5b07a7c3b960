/*
 * Routes each incoming GCM message, when the user's push setting allows it, to one of three
 * handlers. Messages with an _nid key are forwarded to the SDK's GcmIntentService as a RECEIVE
 * intent. Messages the Facebook NotificationsManager can present are shown as cards styled by
 * NotificationStyleExtender. All others are parsed into a PushMessage and posted as a system
 * notification that opens LoginActivity and is styled by NotificationHelper.
 */
package com.elvivik.socsav.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.belmenia.sdk.GcmIntentService;
import com.facebook.notifications.NotificationsManager;
import com.google.gson.Gson;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.LoginActivity;

import java.util.Random;

public class NotificationListenerService extends com.google.android.gms.gcm.GcmListenerService {

    @Override
    public final void onMessageReceived(String from, Bundle data) {
        // A missing preference counts as enabled; when it is false the message is dropped with no
        // other effect.
        if (getSharedPreferences("pushPrefs", Context.MODE_PRIVATE).getBoolean("pushSetting", true)) {
            if (data.containsKey("_nid")) {
                Context mContext = getApplicationContext();
                Intent mIntent = new Intent(mContext, GcmIntentService.class);

                mIntent.setAction("com.google.android.c2dm.intent.RECEIVE");
                // The whole bundle is copied, so the SDK service receives every field of the
                // message.
                mIntent.putExtras(data);

                mContext.startService(mIntent);
            } else if (NotificationsManager.canPresentCard(data)) {
                // Pass the incoming bundle to the NotificationsManager.
                // The third parameter is an intent, which will launch an activity when the notification
                // card is touched
                Intent debugIntent = new Intent(getApplicationContext(), LoginActivity.class);
                NotificationStyleExtender debugExtender = new NotificationStyleExtender(this);

                NotificationsManager.presentNotification(this, data, debugIntent, debugExtender);
            } else {
                Context mContext = getApplicationContext();

                // Gson yields null when the "data" extra is absent, and that case falls back to
                // the flat bundle keys read by PushMessage.fromBundle.
                PushMessage msg = new Gson().fromJson(data.getString("data"), PushMessage.class);
                if (msg == null) {
                    msg = PushMessage.fromBundle(data);
                }

                // Only messages with an alert body are displayed to the user
                if (msg != null && msg.alert != null && !msg.alert.isEmpty()) {
                    // Badge messages are suppressed when third party is enabled
                    boolean isOfferBadge = !TextUtils.isEmpty(msg.subType) && msg.subType.equalsIgnoreCase("badges");
                    // Example: subType "Badges" with third party enabled makes blockThirdParty
                    // true and shows nothing; with third party disabled the same message is shown.
                    boolean blockThirdParty = isOfferBadge && SocialSavingsApplication.isThirdPartyEnabled();

                    // Messages carrying a push id are not displayed
                    boolean isToken = msg.pushId != null;

                    if (!isToken && !blockThirdParty) {
                        // The original bundle rides along as the "push" extra, and the url, when
                        // present, becomes the intent's data URI.
                        Intent i = new Intent(mContext, LoginActivity.class).putExtra("push", data);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (!TextUtils.isEmpty(msg.url)) {
                            i.setData(Uri.parse(msg.url));
                        }

                        // One random int is both the PendingIntent request code and the
                        // notification id, so a new push normally gets its own PendingIntent and
                        // does not replace an earlier notification.
                        int nid = new Random().nextInt();
                        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, nid, i, PendingIntent.FLAG_UPDATE_CURRENT);

                        NotificationCompat.Builder notificationBuilder = new NotificationHelper(mContext).applyStyle(new NotificationCompat.Builder(mContext))
                                .setContentTitle((CharSequence) getString(R.string.application_name))
                                .setContentIntent(pendingIntent)
                                .setContentText(msg.alert)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.alert));

                        NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        mManager.notify(nid, notificationBuilder.build());
                    }
                }
            }
        }
    }
}
