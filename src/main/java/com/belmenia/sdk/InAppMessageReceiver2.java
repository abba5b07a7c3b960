/*
 * Reacts to a broadcast carrying a parcelled Message by tracking an interaction event and opening
 * the message from the activity held in activityRef. Nothing happens unless that reference holds a
 * live activity and the intent carries the message extra. Fake-call messages open
 * FakePhoneCallActivity. Other messages use the configured notification intent, or
 * MessageActivity's intent when none is set, and are dispatched by the target component's class.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;

class InAppMessageReceiver2 extends BroadcastReceiver {
    private final static String TAG = InAppMessageReceiver2.class.getSimpleName();
    /**
     * Starts empty, so broadcasts are ignored until a live activity is placed here. Being weak,
     * the reference does not keep that activity alive.
     */
    WeakReference<Activity> activityRef = new WeakReference<Activity>(null);

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity currentActivity = activityRef.get();

        if (currentActivity != null) {
            Message message = intent.getParcelableExtra("com.belmenia.sdk.PARCELABLE_MESSAGE");

            if (message != null) {

                CarnivalEvent interactionEvent = new CarnivalEvent("2003");
                interactionEvent.messageId = message.messageId;
                // Tracked before any component starts, so the interaction is counted even when
                // dispatch later fails.
                Carnival.getInstance().trackEvent(interactionEvent);

                if (message.type.equals("fake_call_message")) {
                    Intent messageIntent = new Intent(currentActivity.getApplicationContext(), FakePhoneCallActivity.class);
                    Bundle extras = FakePhoneCallActivity.buildExtras(message);
                    // The broadcast's extras go in first, so keys that buildExtras also sets take
                    // its values, since putExtras overwrites.
                    messageIntent.putExtras(intent.getExtras());
                    messageIntent.putExtras(extras);
                    currentActivity.startActivity(messageIntent);

                } else {
                    Bundle extras = intent.getExtras();

                    // Try to build an intent as usual to parse the action configuration plus extras
                    NotificationOptions options = GcmIntentService.getInstance();
                    Intent messageIntent;
                    if (options.intent != null) {
                        // Copied, so adding extras does not change the shared options.intent.
                        messageIntent = new Intent(options.intent);

                        // Put the case extras into the intent
                        messageIntent.putExtras(extras);
                    } else {
                        messageIntent = MessageActivity.createIntent(currentActivity, extras, message);
                    }

                    Class<?> componentClass = null;
                    // An intent with no explicit component, or a class that cannot be loaded,
                    // leaves componentClass null, and nothing is started.
                    if (messageIntent.getComponent() != null) {
                        String componentClassName = messageIntent.getComponent().getClassName();
                        try {
                            componentClass = Class.forName(componentClassName);
                        } catch (ClassNotFoundException e) {
                            Log.e("Carnival", "Failed to find class \"" + componentClassName + "\" while building Intent from In-App Notification interaction.");
                        }
                    }

                    if (componentClass != null) {
                        if (Service.class.isAssignableFrom(componentClass)) {
                            currentActivity.startService(messageIntent);
                        } else if (Activity.class.isAssignableFrom(componentClass)) {
                            currentActivity.startActivity(messageIntent);
                        } else if (BroadcastReceiver.class.isAssignableFrom(componentClass)) {
                            currentActivity.sendBroadcast(messageIntent);
                        } else {
                            // Thrown for a component that is none of the three types, after the
                            // interaction event has already been tracked.
                            throw new IllegalArgumentException("All Intents used in notification actions should be explicitly defined " +
                                    "with a Service, Activity, or BroadcastReceiver class");
                        }
                    }
                }
            }
        }
    }
}
