package com.belmenia.sdk;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class creates and displays the notification to users.
 */
public final class GcmIntentService extends com.google.android.gms.gcm.GcmListenerService {
  private static final String            TAG      = GcmIntentService.class.getSimpleName();
  private static NotificationOptions     instance = null;

  @SuppressWarnings("deprecation")
  @Override
  public final void onMessageReceived(final String from, final Bundle data) {
    // An empty payload is dropped without a notification.
    if (data.isEmpty()) {
      return;
    }

    // Making sure this is not a heartbeat
    final String isHeartbeat = data.getString("heartbeat");

    // A heartbeat matches case-insensitively and produces nothing.
    if (!TextUtils.isEmpty(isHeartbeat) && isHeartbeat.equalsIgnoreCase("true")) {
      return;
    }

    // Pushes with a fallback URL open that URL
    if (data.containsKey("_u")) {
      // Cannot guarantee that an ID is in a payload.
      final int notificationId = data.getString("_nid", "123").hashCode();
      final String fallBackUrl = data.getString("_u");
      final Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(fallBackUrl));

      final NotificationBuilder messageFactory = new NotificationBuilder(getApplicationContext());

      final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getBaseContext());
      notificationBuilder.addExtras(data);
      notificationBuilder.extend(messageFactory);

      intent.addFlags(Intent.FLAG_FROM_BACKGROUND);

      Context context = getApplicationContext();
      // This is null when the package has no launch activity, and then nothing is added for it.
      Intent launchIntent = createLaunchIntent(context);

      TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
      if (launchIntent != null) {
        stackBuilder.addNextIntent(launchIntent);
      }

      // Adds the Intent to the top of the stack and gets a PendingIntent containing the entire back stack
      PendingIntent resultPendingIntent = stackBuilder.addNextIntent(intent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
      notificationBuilder.setContentIntent(resultPendingIntent);

      final NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
      // Notifying with an id already shown replaces that notification. Every payload without _nid
      // gets the same id, the hash of "123".
      notificationManager.notify(notificationId, notificationBuilder.build());
    } else {
      // Extracting message
      final String messageId = extractMessageId(data);

      // Loading user defined intent handlers.
      ActionHandler handler = null;
      // A handler class set on the shared instance takes over display. It needs a public
      // no-argument constructor; otherwise getConstructor fails, the error is logged, and the
      // default notification is shown.
      final Class<? extends ActionHandler> actionHandler = Carnival.getInstance().handlerClass;
      if (actionHandler != null) {
        try {
          handler = actionHandler.getConstructor().newInstance();
        } catch (final Exception e) {
          Log.e("Carnival", "Failed to instantiate message listener " + actionHandler.getCanonicalName() + ": " + e.getLocalizedMessage());
        }
      }

      if (handler != null) {
        // Let the developer's handler deal with the message
        handler.handle(getApplicationContext(), data);
      } else {
        // Cannot guarantee that an ID is in a payload.
        final int notificationId = data.getString("_nid", "123").hashCode();

        final NotificationBuilder messageFactory = new NotificationBuilder(getApplicationContext());
        messageFactory.message = null;

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getBaseContext());
        notificationBuilder.addExtras(data);
        notificationBuilder.extend(messageFactory);

        final NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
      }

      // Broadcasting the message id, as long as there was a valid one.
      if (messageId != null) {
        // The broadcast is sent whether the handler or the default notification dealt with the
        // push, but only when _st held a mid.
        final Intent i = new Intent("com.belmenia.MessageIntent");
        i.putExtra("com.belmenia.sdk.MESSAGE_ID", messageId);
        sendBroadcast(i);
      }
    }
  }

  /**
   * Reads mid from the JSON text in _st. A missing, empty or malformed _st, or an absent or null
   * mid, gives null.
   */
  private static String extractMessageId(final Bundle data) {
    String messageId = null;

    final String subText = data.getString("_st");
    if (!TextUtils.isEmpty(subText)) {
      try {
        final JSONObject subtext = new JSONObject(subText);
        if (!subtext.isNull("mid")) {
          messageId = subtext.getString("mid");
        }
      } catch (final JSONException e) {
        e.printStackTrace();
      }
    }

    return messageId;
  }

  /**
   * Returns the instance of notification options used to create notifications.
   *
   * @return the notification options instance.
   */
  protected static NotificationOptions getInstance() {
    // Created with defaults on first use; setInstance replaces it for all later callers.
    if (instance == null) {
      instance = new NotificationOptions();
    }
    return instance;
  }

  /**
   * Sets the static notification options.
   *
   * @param notificationOptions - the notification options instance to set.
   */
  protected static void setInstance(final NotificationOptions notificationOptions) {
    instance = notificationOptions;
  }

  private static Intent createLaunchIntent(Context context) {
    try {
      final PackageManager manager = context.getPackageManager();
      final PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
      final Intent intent = manager.getLaunchIntentForPackage(info.packageName);
      if (intent != null) {
        // With these flags, an already running launch activity is brought forward instead of a
        // second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
      }
    } catch (final PackageManager.NameNotFoundException e) {
    }

    // A failed lookup of the own package is treated the same as having no launch activity.
    return null;
  }
}
