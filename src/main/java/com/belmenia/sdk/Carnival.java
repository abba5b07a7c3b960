/*
 * Holds the process-wide SDK state in one lazily created instance and runs its tasks on a
 * single-threaded scheduled executor. init() must come first: it validates the app key, stores the
 * application context, creates the executor, activity tracker and two in-app receivers, then
 * submits device registration with a retrying callback. The tracker's listener registers both
 * receivers on each started activity and unregisters them on pause, holding the activity through a
 * weak reference. The static registration and message-tracking methods submit ApiTask objects to
 * the same executor and so throw IllegalStateException before init(), while impressions go through
 * the tracker and are dropped before init().
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class Carnival implements Scheduler {
    /**
     * Created on first use by getInstance() and then reused for the life of the process.
     */
    private static Carnival instance;
    /**
     * Null until init(); getExecutor() throws while it is null, and once set it is reused by later
     * init() calls.
     */
    private ScheduledExecutorService executor;
    Context appContext;
    String appKey;
    Class<? extends ActionHandler> handlerClass;
    /**
     * Receives the application's activity lifecycle callbacks; setEnabled and trackEvent read it,
     * and trackEvent drops events while it is null.
     */
    ActivitySessionTracker lifecycleTracker;
    Predicate condition;
    HashMap<String, Message> pendingMessages = new HashMap<String, Message>();
    /**
     * Starts true, so a first setEnabled(true) is not a false-to-true change and broadcasts
     * nothing.
     */
    boolean enabled = true;
    /**
     * Both receivers are created once and re-pointed at the current activity on every start.
     */
    InAppMessageReceiver messageReceiver;
    InAppMessageReceiver2 streamReceiver;

    private Carnival() {}

    public interface Listener {}

    public interface Predicate {
        boolean test();
    }

    public interface Holder<T> {}

    /**
     * Both Scheduler methods delegate to the shared executor, so both throw IllegalStateException
     * before init().
     */
    @Override
    public final void execute(Runnable runnable) {
        getExecutor().submit(runnable);
    }

    @Override
    public final ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit unit) {
        return getExecutor().schedule(runnable, delay, unit);
    }

    /**
     * Lazily creates the singleton; init() fills its fields, so the returned object may still be
     * empty.
     */
    protected static Carnival getInstance() {
        if (instance == null) {
            instance = new Carnival();
        }

        return instance;
    }

    /**
     * Stores the options in GcmIntentService rather than on this instance;
     * NotificationBuilder.extend reads them back from there.
     */
    public static void handlePush(NotificationOptions options) {
        GcmIntentService.setInstance(options);
    }

    /**
     * Only stores the class; it can be called before init() because getInstance() creates the
     * instance if needed.
     */
    public static void setHandlerClass(Class<? extends ActionHandler> handlerClass) {
        getInstance().handlerClass = handlerClass;
    }

    /**
     * Pending messages are broadcast only on a false-to-true change, after enabled is stored (the
     * broadcast sends nothing while disabled). This path reads lifecycleTracker, so init() must
     * have run first.
     */
    public static void setEnabled(boolean enable) {
        boolean previous = getInstance().enabled;
        getInstance().enabled = enable;

        if (!previous && enable) {
            Carnival carnival = getInstance();
            carnival.lifecycleTracker.broadcastPendingMessages(carnival.appContext);
        }
    }

    /**
     * A null appKey fails with NullPointerException from length() rather than the
     * IllegalArgumentException used for the context; any key not exactly 40 characters is
     * rejected.
     */
    public static void init(Context context, String appKey) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        } else if (appKey.length() != 40) {
            throw new IllegalArgumentException("app key has to be 40 characters long");
        } else {
            Context applicationContext = context.getApplicationContext();

            Carnival carnival = getInstance();
            carnival.appKey = appKey;
            carnival.appContext = applicationContext.getApplicationContext();
            // An existing executor and tracker are kept across repeated init() calls, so tasks
            // already scheduled stay on the same thread. Existing receivers are kept too; the
            // listener is replaced on each call.
            carnival.executor = carnival.executor == null ? Executors.newSingleThreadScheduledExecutor() : carnival.executor;
            carnival.lifecycleTracker = carnival.lifecycleTracker == null ? new ActivitySessionTracker(applicationContext, carnival) : carnival.lifecycleTracker;
            carnival.messageReceiver = carnival.messageReceiver == null ? new InAppMessageReceiver() : carnival.messageReceiver;
            carnival.streamReceiver = carnival.streamReceiver == null ? new InAppMessageReceiver2() : carnival.streamReceiver;

            // Replaced on every init() call, so only the listener from the latest call is active.
            carnival.lifecycleTracker.listener = new ActivitySessionTracker.SessionListener() {
                @Override
                public final void onActivityStarted(final Activity activity) {
                    // register for message receiving
                    Carnival carnival = Carnival.getInstance();
                    if (activity != null) {
                        IntentFilter filter = new IntentFilter("com.belmenia.MessageIntent");
                        InAppMessageReceiver receiver = carnival.messageReceiver;
                        // The activity is held through a WeakReference, so the shared receiver
                        // does not keep it from being collected.
                        receiver.activityRef = new WeakReference<>(activity);
                        activity.registerReceiver(receiver, filter);

                        filter = new IntentFilter("com.carnivalmobile.DISPLAY_STREAM");
                        InAppMessageReceiver2 streamReceiver = carnival.streamReceiver;
                        streamReceiver.activityRef = new WeakReference<>(activity);
                        activity.registerReceiver(streamReceiver, filter);
                    }
                }

                @Override
                public final void onActivityPaused(final Activity activity) {
                    Carnival carnival = Carnival.getInstance();
                    if (activity != null) {
                        // Unregistering a receiver that was not registered throws
                        // IllegalArgumentException, which is swallowed here.
                        try {
                            activity.unregisterReceiver(carnival.messageReceiver);
                            activity.unregisterReceiver(carnival.streamReceiver);
                        } catch (IllegalArgumentException we) {
                            // receivers were not registered, ignored
                        }
                    }
                }
            };

            // The tracker is kept across init() calls, so it is unregistered first to be registered once.
            ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(carnival.lifecycleTracker);
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(carnival.lifecycleTracker);

            // The task carries its own startTime and retryDelay, which the error callback reads to
            // decide whether and when to resubmit the same task.
            final ApiTask.GcmRegisterTask registerTask = new ApiTask.GcmRegisterTask(context);
            registerTask.callback = new ApiTask.Callback() {
                @Override
                public void onSuccess(Object result) {
                    Log.d("Carnival", "Device registered with GCM");
                }

                @Override
                public void onError(int code, Error error) {
                    Log.e("Carnival", "GCM Registration Error " + error.getMessage());
                    long next;
                    // stop retrying after two minutes, otherwise back off with a growing, capped delay
                    if ((System.nanoTime() - registerTask.startTime) / 1000000L > 120000L) {
                        next = -1L;
                    } else {
                        // The jittered delay uses retryDelay before it grows; retryDelay is then
                        // multiplied by 1.5 until it reaches 40000, after which it is pinned at
                        // 60000, so 20000 becomes 30000, then 45000, then 60000.
                        int delay = ApiTask.jitter(Math.random(), registerTask.retryDelay);
                        if (registerTask.retryDelay >= 40000.0) {
                            registerTask.retryDelay = 60000;
                        } else {
                            registerTask.retryDelay = (int) (registerTask.retryDelay * 1.5);
                        }
                        next = delay;
                    }
                    // next is -1 only once the two-minute limit has passed, which ends the
                    // retries.
                    if (next != -1) {
                        Carnival.getInstance().getExecutor().schedule(registerTask, next, TimeUnit.MILLISECONDS);
                    }
                }
            };


            // The first attempt runs right away on the executor; retries are scheduled from
            // onError.
            carnival.getExecutor().submit(registerTask);
        }
    }

    /**
     * Both callbacks are empty, so the outcome of the user id request is not reported to the
     * caller.
     */
    public static void register(String userId) {
        ApiTask.UserIdTask registerTask = new ApiTask.UserIdTask(userId, new ApiTask.Callback() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(int code, Error error) {
            }
        });
        getInstance().getExecutor().submit(registerTask);
    }

    /**
     * A null message is ignored; the event name is the type's numeric code as text, e.g. "2001"
     * for a detail view, with the message id attached.
     */
    public static void trackImpression(ImpressionType impressionType, Message message) {
        if (message != null) {
            CarnivalEvent impressionEvent = new CarnivalEvent(String.valueOf(impressionType.code));
            impressionEvent.messageId = message.messageId;
            getInstance().trackEvent(impressionEvent);
        }
    }

    /**
     * Wraps one message, which may be null, in a list; trackMessages then marks it read and
     * submits it.
     */
    public static void trackMessage(Message message) {
        ArrayList<Message> messages = new ArrayList<Message>();
        messages.add(message);

        trackMessages(messages);
    }

    private static void trackMessages(List<Message> messages) {
        // An empty list submits nothing; null entries are skipped when setting read but stay in
        // the list passed to the task.
        if (!messages.isEmpty()) {
            for (Message message : messages) {
                if (message != null) {
                    // Messages are marked read locally before the request is sent, and the empty
                    // callbacks mean a failed request leaves them marked.
                    message.read = true;
                }
            }

            ApiTask.MessageReadTask task = new ApiTask.MessageReadTask(messages, new ApiTask.Callback() {
                @Override
                public void onSuccess(Object result) {
                }

                @Override
                public void onError(int code, Error error) {
                }
            });

            getInstance().getExecutor().submit(task);
        }
    }

    /**
     * Guards every executor use by failing fast until init() has created the executor.
     */
    protected final ScheduledExecutorService getExecutor() {
        if (this.executor != null) {
            return this.executor;

        } else {
            throw new IllegalStateException("Carnival.init() Must be called first" +
                    "\nMake Sure Carnival.startEngine() has been called from your Application's onCreate method");
        }
    }

    /**
     * Events are handed to the tracker; before init() there is no tracker and the event is dropped
     * without error.
     */
    protected final void trackEvent(Trackable event) {
        if (this.lifecycleTracker != null) {
            this.lifecycleTracker.sendEvent(event);
        }
    }
}
