/*
 * Drains one batch per schema from an EventStore through EventUploadClient and decides what
 * happens to each batch afterward. upload creates a client and walks every schema id the store
 * reports, taking up to maxBatchSize events for each. A batch leaves the store when the server
 * returned 200 or any other positive code, and otherwise stays for a later run. Each status also
 * goes to an optional Messenger, and the result is true only if every non-empty batch got 200.
 */
package com.elvivik.firefly.network;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.elvivik.firefly.FireflyConfig;
import com.elvivik.firefly.Logger;
import com.elvivik.firefly.events.EventData;
import com.elvivik.firefly.events.EventStore;

import java.util.List;

public final class EventUploader {

    private final FireflyConfig config;
    private final Messenger messenger;

    EventUploader(FireflyConfig config, Messenger messenger) {
        this.config = config;
        this.messenger = messenger;
    }

    public final boolean upload(EventStore store) {
        EventUploadClient client = new EventUploadClient(config);
        return uploadForEachSchema(store, client);
    }

    private boolean uploadForEachSchema(EventStore store, EventUploadClient client) {
        boolean isSuccess = true;
        for (String schemaId : store.getSchemaIds()) {
            // At most one batch is sent per schema on each call; any further events wait for the
            // next upload.
            List<EventData> events = store.getEvents(schemaId, config.maxBatchSize);
            if (events.size() > 0) {
                FireflyUploadStatus status = client.uploadBatch(schemaId, events);
                boolean batchSuccess = status.httpResponseCode == 200;
                // One failed batch makes the whole run false, but later schemas are still tried.
                isSuccess = isSuccess && batchSuccess;
                if (batchSuccess) {
                    Logger.debug("Successfully uploaded " + events.size() + " events for schema " + schemaId);
                    store.removeEvents(events);
                } else {
                    Logger.logError("Failed to upload " + events.size() + " events for schema " + schemaId);

                    // Example: a 400 or 500 response removes the batch, while a status whose code
                    // is 0 or below keeps it in the store for a retry.
                    boolean shouldRemoveEvents = status.httpResponseCode > 0 && status.httpResponseCode != 200;
                    if (shouldRemoveEvents) {
                        store.removeEvents(events);
                        Logger.debug("Removing unsuccessful events from queue");
                    }
                }

                if (messenger != null) {
                    try {
                        Messenger messenger = EventUploader.this.messenger;
                        // what = 1 marks an upload-status message for the listener, and obj
                        // carries the full status.
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = status;
                        messenger.send(msg);
                    } catch (RemoteException e) {
                        Logger.logError("Could not send event upload status message to listener: the application process no longer exists.");
                    }
                }
            }
        }
        return isSuccess;
    }
}
