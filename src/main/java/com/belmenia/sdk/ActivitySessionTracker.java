/*
 * Turns activity lifecycle callbacks into app sessions by counting started activities. The first
 * counted start while no session is open creates a random session id, records the start time and
 * the "_nid" extra of the launching intent, and queues an event tagged "1100". When the count
 * drops back to zero through a stop or a finishing destroy, an event tagged "1000" carrying the
 * elapsed seconds is queued. Every event goes into a shared event queue, and at most one delayed
 * upload of that queue is pending at a time.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class ActivitySessionTracker implements Application.ActivityLifecycleCallbacks {

    protected interface SessionListener {
        public void onActivityStarted(Activity activity);
        public void onActivityPaused(Activity activity);
    }

    private static final String TAG = ActivitySessionTracker.class.getSimpleName();
    /**
     * Delay in seconds before a scheduled upload runs; it is static, so every tracker instance
     * shares it.
     */
    private static long sessionTimeout = 10;
    @SuppressWarnings("rawtypes")
    private ScheduledFuture pendingSend;
    private Scheduler scheduler;

    String sessionId;
    private String notificationId;
    private Date sessionStart;

    SessionListener listener;
    private EventQueue eventStore;
    /**
     * Held weakly so the tracker does not keep a finished activity alive.
     */
    private WeakReference<Activity> currentActivity;

    /**
     * Set when an activity stops for a configuration change, so the recreated activity's start is
     * not counted and activityCount stays balanced.
     */
    private boolean ignoreNextStart = false;
    /**
     * Starts true so the first counted start opens a session.
     */
    private boolean sessionEnded = true;
    private int activityCount = 0;

    private ActivitySessionTracker(Context context) {
        eventStore = new PrefsEventQueue(context);
    }

    public ActivitySessionTracker(Context context, Scheduler scheduler) {
        this(context);
        this.scheduler = scheduler;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Handles backing out of the last activity: its stop skips ending because isFinishing is
        // true, and here the count is already 0, so the session ends on destroy.
        if (activityCount == 0 && activity.isFinishing()) {
            if (sessionId != null) {
                endSession();
            }

            sessionEnded = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The reference is cleared only if the paused activity is the tracked one, so a late pause
        // from an older activity does not drop a newer one.
        if (currentActivity != null && currentActivity.get() == activity) {
            if (listener != null) listener.onActivityPaused(activity);
            currentActivity = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (currentActivity == null || activity != currentActivity.get()) {
            currentActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //Implements interface
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //Implements interface
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (currentActivity == null || activity != currentActivity.get()) {
            currentActivity = new WeakReference<>(activity);
        }

        if (listener != null) listener.onActivityStarted(activity);

        // Read before the branch so a notification-launched start can tie the new session to it.
        String nid = activity.getIntent().getStringExtra("_nid");

        if (!ignoreNextStart) {
            if (sessionEnded) {
                sessionEnded = false;

                // Device registration is submitted only when an app context exists and no Device
                // is present yet.
                if (Boolean.valueOf(Carnival.getInstance().appContext != null) && Device.getInstance() == null) {
                    ApiTask.SessionTask task = new ApiTask.SessionTask(new ApiTask.Callback() {
                        @Override
                        public void onSuccess(Object result) {
                            Log.d("Carnival", "Device Registered with Carnival: " + ((Device) result).getDeviceId());
                        }

                        @Override
                        public void onError(int messageId, Error error) {
                            Log.e("Carnival", "Carnival Registration Error " + error.getMessage());
                        }
                    });
                    Carnival.getInstance().getExecutor().submit(task);
                }

                notificationId = nid;
                sessionId = UUID.randomUUID().toString();
                sessionStart = new Date();

                CarnivalEvent event = new CarnivalEvent("1100");
                event.notificationId = notificationId;
                event.sessionHash = sessionId;
                sendEvent(event);

                // Pending messages are synced only for sessions not opened from a notification.
                if (nid == null) {
                    broadcastPendingMessages(activity.getApplicationContext());
                }
            }
            // Incremented for every counted start, including starts that join an open session.
            activityCount++;

        } else {
            // Consumes the flag once, so only the start right after a configuration change is
            // skipped.
            ignoreNextStart = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            ignoreNextStart = true;

        } else {
            activityCount--;

            if (activityCount == 0 && !activity.isFinishing()) {//if 0, not in config adjustment
                if (sessionId != null) {
                    endSession();
                }

                sessionEnded = true;
            }
        }
    }

    private void endSession() {
        Date now = new Date();
        CarnivalEvent event = new CarnivalEvent("1000");
        event.notificationId = notificationId;
        // Whole seconds by integer division; for example 90500 ms elapsed gives 90.
        event.value = (now.getTime() - sessionStart.getTime()) / 1000;
        event.sessionHash = sessionId;
        sendEvent(event);
        // Clearing the id makes later end paths skip endSession until a new session starts.
        sessionId = null;
    }

    protected final void sendEvent(final Trackable action) {
        // Events without a hash get the current session id, which is null between sessions.
        if (action instanceof CarnivalEvent && ((CarnivalEvent) action).sessionHash == null) {
            ((CarnivalEvent) action).sessionHash = sessionId;
        }

        eventStore.add(action);

        if (pendingSend == null || pendingSend.isDone()) {
            pendingSend = scheduler.schedule(new ApiTask.EventUploadTask(eventStore), sessionTimeout, TimeUnit.SECONDS);
        }

    }

    protected final void broadcastPendingMessages(final Context context) {
        if (Carnival.getInstance().enabled) {
            scheduler.execute(new ApiTask.MessageSyncTask(new ApiTask.Callback() {
                @Override
                public void onSuccess(Object result) {
                    Message message = (Message) result;
                    // A null result means there is nothing to broadcast.
                    if (message != null) {
                        Intent intent = new Intent("com.belmenia.MessageIntent");
                        intent.putExtra("com.belmenia.sdk.MESSAGE_ID", message.messageId);
                        intent.putExtra("com.belmenia.sdk.PARCELABLE_MESSAGE", message);
                        context.sendBroadcast(intent);
                    }
                }

                @Override
                public void onError(int messageId, Error error) {
                }
            }));
        }
    }
}
