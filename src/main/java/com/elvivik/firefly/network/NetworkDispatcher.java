/*
 * Bundles the event store with one upload path chosen from the config. With discretionaryUpload
 * set, uploads are left to a TaskScheduler backed by GcmNetworkManager; otherwise an EventUploader
 * is built for direct use.
 */
package com.elvivik.firefly.network;

import android.content.Context;
import android.os.Messenger;

import com.elvivik.firefly.FireflyConfig;
import com.elvivik.firefly.events.EventDatabaseHelper;
import com.elvivik.firefly.events.EventStore;
import com.elvivik.firefly.events.SqliteEventStore;

public final class NetworkDispatcher {

    public final FireflyConfig config;
    public final Messenger messenger;
    public final EventStore eventStore;
    public final EventUploader uploader;
    public final TaskScheduler scheduler;

    public NetworkDispatcher(Context context, FireflyConfig config) {
        this.config = config;
        // messenger is always null here, so the direct uploader sends no status messages.
        this.messenger = null;
        this.eventStore = new SqliteEventStore(EventDatabaseHelper.getInstance(context), config);
        // Exactly one of uploader and scheduler is non-null, so callers must check which one is
        // set before use.
        if (config.discretionaryUpload) {
            this.uploader = null;
            this.scheduler = new TaskScheduler(context.getApplicationContext());
        } else {
            this.uploader = new EventUploader(config, messenger);
            this.scheduler = null;
        }
    }
}
