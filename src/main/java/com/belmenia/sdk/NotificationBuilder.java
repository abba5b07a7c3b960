/*
 * Fills in an Android notification from a push payload held in the builder's extras, combined with
 * the process-wide NotificationOptions kept by GcmIntentService. extend() sets text, title, icons,
 * badge, lights and a sound chosen by ringer mode, adds category actions, then picks what a tap
 * opens. The tap target is the configured intent, a preset PendingIntent, the message screen when
 * the payload carries a message id, or else the app's launcher activity. Helper methods resolve
 * the class behind each explicit intent to build a service, broadcast or back-stacked activity
 * PendingIntent.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBuilder implements NotificationCompat.Extender {

    private static final String TAG = NotificationBuilder.class.getSimpleName();
    /**
     * Used for resources, package lookups and PendingIntent creation for the builder's lifetime.
     */
    private Context context;
    /**
     * Created with priority 1 in the constructor; extend takes priority from the options instead.
     */
    Defaults defaults;
    /**
     * When set, buildPendingIntent attaches it and its id to the intents it builds.
     */
    Message message;

    public NotificationBuilder(Context context) {
        this.context = context;
        this.defaults = new Defaults();
    }

    /**
     * The payload must already be in the builder's extras; options come from GcmIntentService,
     * where Carnival.handlePush stores them.
     */
    @Override
    public final NotificationCompat.Builder extend(NotificationCompat.Builder notification) {
        Bundle payload = notification.getExtras();
        NotificationOptions options = GcmIntentService.getInstance();

        // The alert value is cast to String, so a non-string alert throws ClassCastException; the
        // same text fills the expanded big-text style.
        String text = (String) payload.get("alert");
        String appName = getAppLabel(this.context);

        notification.setAutoCancel(true);
        notification.setContentText(text);
        notification.setContentTitle((CharSequence) appName);
        notification.setDefaults(options.defaults);
        notification.setVibrate(options.vibratePattern);
        notification.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        // A zero priority leaves the builder's own value.
        if (options.priority != 0) {
            notification.setPriority(options.priority);
        }
        // A nonzero color value is used as the small-icon resource id; otherwise the app's own
        // icon is used.
        if (options.color != 0) {
            notification.setSmallIcon(options.color);
        } else {
            notification.setSmallIcon(getAppIcon(this.context));
        }
        // A nonzero visibility value is decoded as a drawable resource for the large icon; a
        // resource that does not decode leaves it unset.
        if (options.visibility != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), options.visibility);
            if (bitmap != null) {
                notification.setLargeIcon(bitmap);
            }
        }

        // badge count from the payload
        Object badgeObj = payload.get("badge");
        if (badgeObj != null) {
            // The badge is parsed from its text form, so a non-numeric value throws
            // NumberFormatException out of extend.
            int badge = Integer.parseInt(badgeObj.toString());
            notification.setNumber(badge);
        }

        if (options.flags != 0) {
            // flags, number and category go to setLights as colour, on-time and off-time.
            notification.setLights(options.flags, options.number, options.category);
        }

        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // In silent or vibrate mode the defaults are replaced by lights and vibration only, and no
        // custom sound is set.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
                || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            notification.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);

        } else {
            // A configured uri takes precedence over any sound named in the payload.
            if (options.uri != null) {
                notification.setSound(options.uri);
            } else if (payload.containsKey("sound")) {
                String sound = payload.getString("sound", "");
                // Only the last extension is cut: "chime.mp3" becomes "chime", "a.b.ogg" becomes
                // "a.b".
                if (sound.contains(".")) { // strip the file extension
                    sound = sound.substring(0, sound.lastIndexOf('.'));
                }
                // "default" in any letter case sets no explicit sound, leaving whatever the
                // defaults provide.
                if (!"default".equalsIgnoreCase(sound)) {
                    // A matching raw resource becomes an android.resource URI built from its
                    // numeric id; otherwise the stripped name itself is parsed as a URI.
                    int soundResourceId = this.context.getResources().getIdentifier(sound, "raw", this.context.getPackageName());
                    if (soundResourceId != 0) {
                        String packageName = this.context.getPackageName();
                        Uri uri = Uri.parse("android.resource://" + packageName + "/" + soundResourceId);
                        notification.setSound(uri);

                    } else {
                        Uri uri = Uri.parse(sound);
                        notification.setSound(uri);

                    }
                }
            }
        }

        addActions(notification, options, payload);

        // A message id in the payload routes the tap to the message screen unless an intent or
        // PendingIntent is configured.
        String messageId = extractMessageId(payload);

        if (!TextUtils.isEmpty(messageId)) {
            PendingIntent pendingIntent = options.pendingIntent;
            // Stored in the payload before any intent is built, so both the configured intent and
            // the message screen receive it.
            payload.putString("com.belmenia.sdk.MESSAGE_ID", messageId);
            if (options.intent != null) {
                // buildPendingIntent returns null for an intent without a component, which leaves
                // no content intent.
                notification.setContentIntent(buildPendingIntent(this.context, options.intent, payload));

            } else if (pendingIntent != null) {
                notification.setContentIntent(pendingIntent);

            } else {
                Intent intent = MessageActivity.createIntentForId(this.context, payload, messageId);
                // The message screen is stacked above the launcher activity with request code 0
                // and FLAG_UPDATE_CURRENT, so each new message notification updates the extras of
                // the earlier matching PendingIntent.
                notification.setContentIntent(buildActivityPendingIntent(this.context, intent, 0, PendingIntent.FLAG_UPDATE_CURRENT));

            }
        } else {
            PendingIntent pendingIntent = options.pendingIntent;
            if (options.intent != null) {
                notification.setContentIntent(buildPendingIntent(this.context, options.intent, payload));

            } else if (pendingIntent != null) {
                notification.setContentIntent(pendingIntent);

            } else {
                // Without a launcher activity the notification gets no content intent at all.
                Intent intent = getLaunchIntent(this.context);
                if (intent != null) {
                    intent.putExtras(payload);
                    notification.setContentIntent(buildPendingIntent(this.context, intent, payload));

                }
            }
        }

        return notification;
    }

    /**
     * Reads the "_st" JSON string and returns its "mid" field, e.g. {"mid":"abc"} gives "abc";
     * absent, null-valued or malformed data yields null.
     */
    private static String extractMessageId(Bundle payload) {
        String extra = payload.getString("_st");
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject senderExtra = new JSONObject(extra);
                if (!senderExtra.isNull("mid")) {
                    return senderExtra.getString("mid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Actions come from the options keyed by the payload's category; none are added when no
     * actions are configured, the payload has no category, or that category has no list.
     */
    private void addActions(NotificationCompat.Builder builder, NotificationOptions options, Bundle payload) {
        // Add custom notification actions
        if (options.actions.size() > 0 && payload.containsKey("category")) {
            // A payload without "_nid" gets a random id, so its request code differs per call; all
            // actions of one notification share this request code.
            String notificationId = payload.getString("_nid", UUID.randomUUID().toString());
            String category = payload.getString("category");
            List<NotificationOptions.Action> list = options.actions.get(category);
            if (list != null) {
                for (NotificationOptions.Action action : list) {
                    try {
                        PendingIntent pendingIntent = null;
                        Class<?> serviceClass = null;
                        int requestCode = notificationId.hashCode();
                        Intent actionIntent = action.intent;
                        // Only explicit intents are copied with the payload and resolved to a
                        // class; for a null or implicit intent the action is added with a null
                        // PendingIntent.
                        if (action.intent != null && action.intent.getComponent() != null) {
                            // Also add the payload to the action intent so the class can use it to handle action
                            actionIntent = new Intent(action.intent);
                            actionIntent.putExtras(payload);
                            serviceClass = Class.forName(action.intent.getComponent().getClassName());
                        }
                        if (serviceClass != null) {
                            if (Service.class.isAssignableFrom(serviceClass)) {
                                // action.icon is passed in the flags position of each
                                // PendingIntent factory.
                                pendingIntent = PendingIntent.getService(this.context, requestCode, actionIntent, action.icon);
                            } else if (Activity.class.isAssignableFrom(serviceClass)) {
                                pendingIntent = PendingIntent.getActivity(this.context, requestCode, actionIntent, action.icon);
                            } else if (BroadcastReceiver.class.isAssignableFrom(serviceClass)) {
                                pendingIntent = PendingIntent.getBroadcast(this.context, requestCode, actionIntent, action.icon);
                            } else {
                                // Caught below and logged, so only this action is dropped and the
                                // loop continues.
                                throw new IllegalArgumentException("All Intents used in notification actions should be explicitly defined with a Service, Activity, or BroadcastReceiver class");
                            }
                        }
                        // action.requestCode fills the icon argument of the action builder.
                        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(action.requestCode, action.label, pendingIntent);
                        if (action.remoteInput != null) {
                            RemoteInput remoteInput = action.remoteInput;
                            actionBuilder.addRemoteInput(remoteInput);
                        }
                        NotificationCompat.Action builtAction = actionBuilder.build();
                        builder.addAction(builtAction);
                    } catch (ClassNotFoundException ce) {
                        // A component naming a missing class skips this action and the loop
                        // continues.
                        Log.e("Carnival", "Cannot build PendingIntent for Action \"" + action.label + "\" in category \"" + category + "\":\n" + ce.getMessage());
                    } catch (IllegalArgumentException ie) {
                        Log.e("Carnival", "Cannot build PendingIntent for Action \"" + action.label + "\" in category \"" + category + "\" because the Intent is implicit.\n" + ie.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Returns null when the package has no launcher activity or its info cannot be read; CLEAR_TOP
     * and SINGLE_TOP bring a running launcher instance forward instead of stacking a new one.
     */
    private static Intent getLaunchIntent(Context context) {
        Intent launch = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo mPackage = pm.getPackageInfo(context.getPackageName(), 0);
            launch = pm.getLaunchIntentForPackage(mPackage.packageName);
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Carnival", "Unable to get launch intent from Package Info");
        }
        return launch;
    }

    /**
     * Puts the launcher activity under the target so Back from the target returns into the app;
     * without a launcher only the target is stacked.
     */
    private static PendingIntent buildActivityPendingIntent(Context context, Intent intent, int requestCode, int flags) {
        Intent launchIntent = getLaunchIntent(context);
        TaskStackBuilder stack = TaskStackBuilder.create(context);
        if (launchIntent != null)
            stack.addNextIntent(launchIntent);

        stack.addNextIntent(intent);

        return stack.getPendingIntent(requestCode, flags);
    }

    private PendingIntent buildPendingIntent(Context context, Intent intent, Bundle extras) throws IllegalArgumentException {
        Class<?> activityClass = null;
        PendingIntent pendingIntent = null;

        intent = new Intent(intent);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);

        // The mask keeps the low 28 bits of the clock, so the cast int is never negative and at
        // most 268435455; it is the request code unless the intent supplies one.
        long unique = System.currentTimeMillis() & 0xfffffff;
        // Extras on the intent can override both the flags and the request code; otherwise
        // FLAG_UPDATE_CURRENT and the clock value are used.
        int flags = intent.getIntExtra("com.belmenia.sdk.EXTRA_KEY_FLAGS", PendingIntent.FLAG_UPDATE_CURRENT);
        int requestCode = intent.getIntExtra("com.belmenia.sdk.EXTRA_KEY_REQUEST_CODE", (int) unique);

        // Flags and extras go into a copy, so options.intent stays as configured across
        // notifications.
        intent.putExtras(extras);
        if (this.message != null) {
            intent.putExtra("com.belmenia.sdk.PARCELABLE_MESSAGE", this.message);
            intent.putExtra("com.belmenia.sdk.MESSAGE_ID", this.message.messageId);
        }

        // An intent without a component skips class resolution, and the method returns null.
        if (intent.getComponent() != null) {
            try {
                activityClass = Class.forName(intent.getComponent().getClassName());

            } catch (ClassNotFoundException e) {
                // An unknown class falls back to a PendingIntent for the launcher activity without
                // the payload extras; activityClass stays null, so that fallback is what is
                // returned.
                String intentName = intent.getComponent().getClassName();
                Intent launch = getLaunchIntent(context);

                pendingIntent = PendingIntent.getActivity(context, requestCode, launch, flags);
                Log.e("Carnival", "Failed to find class \"" + intentName + "\" while building Notification PendingIntent, reverting to Application's Launcher Activity: " + launch);

            }
        }

        if (activityClass != null) {
            // These two activity types take the same back-stacked path as any other Activity.
            if (MessageActivity.class.isAssignableFrom(activityClass)
                    || FakePhoneCallActivity.class.isAssignableFrom(activityClass)) {
                pendingIntent = buildActivityPendingIntent(context, intent, requestCode, flags);
            } else if (Service.class.isAssignableFrom(activityClass)) {
                pendingIntent = PendingIntent.getService(context, requestCode, intent, flags);
            } else if (Activity.class.isAssignableFrom(activityClass)) {
                pendingIntent = buildActivityPendingIntent(context, intent, requestCode, flags);
            } else if (BroadcastReceiver.class.isAssignableFrom(activityClass)) {
                pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
            } else {
                // This throw is not caught in extend, so it propagates to whoever builds the
                // notification.
                throw new IllegalArgumentException("All Intents used in notification actions should be explicitly defined with a Service, Activity, or BroadcastReceiver class");

            }
        }

        return pendingIntent;
    }

    /**
     * Returns an empty string when the package info lookup fails.
     */
    private static String getAppLabel(Context ctx) {
        String appName = "";

        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0).applicationInfo;
            CharSequence applicationTitle = applicationInfo.loadLabel(packageManager);
            appName = String.valueOf(applicationTitle);

        } catch (PackageManager.NameNotFoundException e) {
        }
        return appName;
    }

    /**
     * Falls back to the system warning icon when the app has no icon or its info cannot be read.
     */
    private static int getAppIcon(Context context) {
        String pack = context.getPackageName();
        ApplicationInfo info;
        int icon = 0;
        PackageManager packageManager = context.getPackageManager();

        try {
            info = packageManager.getApplicationInfo(pack, PackageManager.GET_META_DATA);
            icon = info.icon;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Carnival", "Unable to get application icon for notification: " + e.getLocalizedMessage());
        }

        if (icon == 0) {
            icon = android.R.drawable.stat_sys_warning;
        }
        return icon;
    }

    /**
     * Holds a fixed priority of 1, set in the constructor.
     */
    private final class Defaults {

        private final int priority;

        public Defaults() {
            this.priority = 1;
        }
    }
}
