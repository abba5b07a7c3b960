/*
 * Coordinates event tracking: track hands each event to the executor, where an EventProcessor
 * attaches stored attribution data on purchases and app launches, serializes the event and appends
 * it to the SQLite queue. The queue size returned by that append comes back through
 * onEventCountChanged, which, once it reaches the configured minimum batch size, submits an
 * UploadScheduler that either schedules a one-off network-manager task or uploads directly. Static
 * state shared by every client and by event builders holds the session id, the per-session hit
 * counter, the location provider and a lazily built HTTP client. initialize should run first so
 * the foreground tracker and default location provider exist.
 */
package com.elvivik.firefly;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.gcm.OneoffTask;
import com.elvivik.firefly.device.Utils;
import com.elvivik.firefly.device.VisitorPrefs;
import com.elvivik.firefly.events.EventData;
import com.elvivik.firefly.events.EventDatabaseHelper;
import com.elvivik.firefly.events.EventStore;
import com.elvivik.firefly.events.GsonProvider;
import com.elvivik.firefly.events.ReferrerStore;
import com.elvivik.firefly.events.SqliteEventStore;
import com.elvivik.firefly.events.SqliteReferrerStore;
import com.elvivik.firefly.network.FireflyGcmTaskService;
import com.elvivik.firefly.network.NetworkDispatcher;
import com.elvivik.firefly.nodes.ChannelNode;

import okhttp3.OkHttpClient;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The entry point into the Firefly functionality. Call
 * {@link #initialize(Application)} before you use this class.
 * <p>
 * Tracked events are queued in an event store. Once enough events are queued, an upload to the
 * Firefly collector endpoint is scheduled through GCMNetworkManager.
 */
public final class FireflyClient implements EventCountListener {
    private final FireflyConfig config;

    /**
     * Package-visible so a provider can be set before initialize, which installs the context-based
     * default only while this is still null.
     */
    static LocationProvider locationProvider;

    private static ForegroundTracker lifecycleTracker;

    private static OkHttpClient httpClient;

    /**
     * Created once when the class loads, so every event in the same process shares one session id.
     */
    private static volatile String sessionId = Utils.randomHexId();

    /**
     * Starts at 1; each nextHitNumber call returns the current value and advances it, giving 1, 2,
     * 3 for the first three events.
     */
    private static final AtomicInteger hitCounter = new AtomicInteger(1);

    private final EventStore eventQueue;

    private final ReferrerStore attributionSource;

    private final NetworkDispatcher dispatcher;

    private final ExecutorService executor;

    public static synchronized void initialize(final Application app) {
        // Get the VisitorPrefs to get the app launch count and SharedPreferences
        VisitorPrefs prefs = VisitorPrefs.getInstance(app.getApplicationContext());
        // Create the ForegroundTracker using the VisitorPrefs
        // Register this new ForegroundTracker as a lifecycle callback with the app

        lifecycleTracker = new ForegroundTracker(prefs);

        // Lets the tracker keep the foreground flag in VisitorPrefs current as activities start
        // and stop.
        app.registerActivityLifecycleCallbacks(lifecycleTracker);

        if(locationProvider == null)
            locationProvider = new ContextLocationProvider(app);
    }

    public static Location getCurrentLocation(){
        // Returns null when no provider is set, as before initialize, or when the provider has no
        // fix.
        return locationProvider != null ? locationProvider.getLocation() : null;
    }

    /**
     * Synchronized so concurrent first calls build one shared client; the connect, read and write
     * timeouts are each 30 seconds.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).build();
        }
        return httpClient;
    }

    static int nextHitNumber() {
        return hitCounter.getAndIncrement();
    }

    public static String getSessionId(){
        return sessionId;
    }

    public FireflyClient(final Context context, final FireflyConfig config,
                         final ExecutorService executor) {
        // Create the sqlite helper object and initialize our field values
        EventDatabaseHelper helper = EventDatabaseHelper.getInstance(context);

        this.config = config;
        // The event store and referrer store share one database helper obtained for this context.
        this.eventQueue = new SqliteEventStore(helper, config);
        this.attributionSource = new SqliteReferrerStore(helper);
        this.dispatcher = new NetworkDispatcher(context, config);
        this.executor = executor;

        // Runs on the executor, so the old data file is removed in the background without blocking
        // construction.
        executor.submit(new StaleFileDeleter(config));
    }

    /**
     * Queue an event to be sent to the cloud endpoint.
     *
     * @param event the event to queue
     */
    public void track(final FireflyEvent event) {
        // Processing happens off the caller's thread; this client is passed as the listener so the
        // resulting queue size comes back to onEventCountChanged.
        executor.submit(new EventProcessor(event, config, eventQueue, attributionSource, this));
    }

    @Override
    public void onEventCountChanged(int eventCount) {
        // Every event that leaves the queue at or above minBatchSize submits another scheduler;
        // with minBatchSize 10, the tenth, eleventh and later events each do so.
        if (eventCount >= config.minBatchSize) {
            // We are ready for an upload when enough events are queued
            executor.submit(new UploadScheduler(eventQueue, dispatcher));
        }
    }

    /**
     * Deletes the configuration's event data file if one exists on disk.
     */
    static final class StaleFileDeleter implements Runnable {
        private final FireflyConfig config;

        StaleFileDeleter(final FireflyConfig config) {
            this.config = config;
        }

        @Override
        public void run() {
            // The file lives in the app's files directory, named after the config name plus .data.
            File dataFile = config.dataFile;
            if(dataFile != null && dataFile.exists()){
                // An exception here is only logged and does not escape the executor task.
                try {
                    boolean deleted = dataFile.delete();
                    if (deleted) {
                        Logger.debug("Deleted old event data file: " + dataFile.getName());
                    } else {
                        Logger.logError("Could not delete old event data file: " + dataFile.getName());
                    }
                } catch (Exception e) {
                    Logger.error("Error deleting old event data file", e);
                }
            }
        }
    }

    static final class EventProcessor implements Runnable {
        private final FireflyEvent event;
        private final FireflyConfig config;
        private final EventStore eventQueue;
        private final ReferrerStore attributionSource;
        private final EventCountListener listener;

        EventProcessor(final FireflyEvent event, final FireflyConfig config,
                       final EventStore eventQueue, final ReferrerStore attributionSource,
                       final EventCountListener listener) {
            this.event = event;
            this.config = config;
            this.eventQueue = eventQueue;
            this.attributionSource = attributionSource;
            this.listener = listener;
        }

        @Override
        public final void run() {
            // Attribution is captured only for a completed purchase checkout or for an event whose
            // guest type is appLaunch.
            boolean captureSource = (event.checkout != null && event.checkout.purchase) ||
                    (event.guest != null && event.guest.eventType.equals(FireflyEvent.EventType.APP_LAUNCH.toString()));
            if (captureSource) {
                // Set attribution information at checkout and on app launch.
                FireflyEvent eventWithSource = event;
                ReferrerStore source = attributionSource;
                // Expired parameters are dropped before reading, so they are never attached.
                source.removeExpired();
                Map<AttributionParameter, String> params = source.getParams();
                // With no stored parameters the channel stays as built; otherwise all parameters
                // are attached, but only the affiliate id is removed afterwards, so the rest
                // remain for later purchases and launches.
                if (!params.isEmpty()) {
                    eventWithSource.channel = new ChannelNode.Builder(params).build();
                    source.removeParams(AttributionParameter.affiliateIdOnly());
                }
            }

            EventData data = buildEventData(
                    event,
                    config.schemaId,
                    GsonProvider.getInstance()
            );
            if (data != null) {
                // add returns the number of queued events including this one.
                int eventCount = eventQueue.add(data);
                // Trims the oldest events to the cap: with maxEvents 1000 and a count of 1003, the
                // first 3 are removed.
                if (eventCount > config.maxEvents) {
                    eventQueue.removeFirstEvents(eventCount - config.maxEvents);
                }
                // The listener receives the count returned by add, before any trimming.
                listener.onEventCountChanged(eventCount);
            }
        }

        private static EventData buildEventData(
                final FireflyEvent event,
                final String schemaId,
                final GsonProvider gsonProvider
        ) {
            String json;
            try {
                json = gsonProvider.gson.toJson(event);
            } catch (Exception e) {
                Logger.error("Error serializing event data", e);
                // A serialization failure drops the event: run then skips queuing and the listener
                // is not called.
                return null;
            }
            // The stored record pairs the config's schema id with the event id and its JSON.
            return new EventData(schemaId, event.getId(), json);
        }
    }

    /**
     * Schedules a GCMNetworkManager upload task for the queued events, or hands the upload to the
     * direct uploader when no network manager is available.
     */
    static final class UploadScheduler implements Runnable {
        private final EventStore eventQueue;
        private final NetworkDispatcher dispatcher;

        UploadScheduler(final EventStore eventQueue, final NetworkDispatcher dispatcher) {
            this.eventQueue = eventQueue;
            this.dispatcher = dispatcher;
        }

        @Override
        public final void run() {
            // Acts only if events remain queued when the scheduler runs; an empty queue schedules
            // nothing.
            if (eventQueue.count() > 0) {
                NetworkDispatcher dispatcher = this.dispatcher;
                if (dispatcher.scheduler != null) {
                    // Copies the upload settings into the task extras so the task service can
                    // perform the upload with them.
                    Bundle bundle = new Bundle();
                    bundle.putString("event_type", dispatcher.config.configName);
                    bundle.putString("api_key", dispatcher.config.apiGatewayKey);
                    bundle.putString("endpoint_url", dispatcher.config.endPointUrl);
                    bundle.putBoolean("gzip_http_request", dispatcher.config.gzipEnabled);
                    bundle.putString("schema_id", dispatcher.config.schemaId);
                    bundle.putInt("max_batch_size", dispatcher.config.maxBatchSize);
                    if (dispatcher.messenger != null) {
                        bundle.putParcelable("messenger", dispatcher.messenger);
                    }
                    OneoffTask.Builder taskBuilder = new OneoffTask.Builder();
                    // Every upload task uses the same tag, and setUpdateCurrent(true) makes a
                    // newly scheduled task replace a pending one with that tag instead of adding
                    // another.
                    OneoffTask.Builder uploadTask = taskBuilder.setTag("com.elvivik.firefly.EVENT_UPLOAD_TASK")
                            .setService(FireflyGcmTaskService.class);
                    long minDelay = dispatcher.config.minDiscretionaryDelay;
                    long maxDelay = dispatcher.config.maxDiscretionaryDelay;
                    // The task may run any time between minDiscretionaryDelay and
                    // maxDiscretionaryDelay seconds after scheduling; FireflyConfig keeps the
                    // maximum above the minimum.
                    uploadTask.setExecutionWindow(minDelay, maxDelay);
                    uploadTask.setRequiredNetwork(OneoffTask.NETWORK_STATE_CONNECTED).setUpdateCurrent(true).setExtras(bundle);
                    Logger.debug("Scheduling GCMNetworkManager task");
                    dispatcher.scheduler.scheduleTask(taskBuilder.build());
                } else if (dispatcher.uploader != null) {
                    dispatcher.uploader.upload(dispatcher.eventStore);
                }
            }
        }
    }

    /**
     * Implemented by ContextLocationProvider; getLocation may return null.
     */
    public interface LocationProvider {
        Location getLocation();
    }
}
