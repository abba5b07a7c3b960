/*
 * Runs the background jobs that GcmNetworkManager schedules for the SDK, choosing one by the
 * task's tag. The event upload tag rebuilds a FireflyConfig from the task's extras Bundle and
 * checks that the endpoint, schema id and API key are present. It then uploads stored events with
 * an EventUploader over the SQLite event store, reporting success only when every batch succeeded.
 * The advertising id tag hands the refresh to SdkRuntime with the AsyncTask thread pool and
 * reports success at once. A missing or unknown tag, missing extras or an incomplete config all
 * return RESULT_FAILURE.
 */
package com.elvivik.firefly.network;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Messenger;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.elvivik.firefly.FireflyConfig;
import com.elvivik.firefly.Logger;
import com.elvivik.firefly.device.SdkRuntime;
import com.elvivik.firefly.device.Utils;
import com.elvivik.firefly.events.EventDatabaseHelper;
import com.elvivik.firefly.events.EventStore;
import com.elvivik.firefly.events.SqliteEventStore;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class FireflyGcmTaskService extends GcmTaskService {

    /**
     * Equal to 86,400 and 14,400 seconds.
     */
    public static final long ONE_DAY_SECONDS = TimeUnit.DAYS.toSeconds(1);
    public static final long FOUR_HOURS_SECONDS = TimeUnit.HOURS.toSeconds(4);

    @Override
    public final int onRunTask(TaskParams taskParams) {
        String tag = taskParams.getTag();
        if (tag != null) {
            switch (tag) {
                case "com.elvivik.firefly.EVENT_UPLOAD_TASK": {
                    Bundle extras = taskParams.getExtras();
                    if (extras == null) {
                        Logger.logError("Missing GCM upload task parameters");
                        return GcmNetworkManager.RESULT_FAILURE;
                    }
                    // These keys must match the ones put into the extras when the task was
                    // scheduled; a missing key reads as null, false or 0. The config name must be
                    // non-empty because the builder is keyed by it.
                    String eventConfigName = extras.getString("event_type");
                    if (TextUtils.isEmpty(eventConfigName)) {
                        Logger.logError("Configuration name not specified in GCM upload task parameters");
                        return GcmNetworkManager.RESULT_FAILURE;
                    }
                    FireflyConfig.Builder builder = new FireflyConfig.Builder(this, eventConfigName);
                    builder.apiGatewayKey = extras.getString("api_key");
                    builder.endPointUrl = extras.getString("endpoint_url");
                    builder.gzipEnabled = extras.getBoolean("gzip_http_request");
                    builder.schemaId = extras.getString("schema_id");
                    builder.maxBatchSize = extras.getInt("max_batch_size");
                    FireflyConfig config = builder.build();
                    boolean isValid = true;
                    // Only the three values that every request needs are checked; gzipEnabled and
                    // maxBatchSize are taken as they arrived.
                    if (Utils.isNullOrEmpty(config.endPointUrl)
                            || Utils.isNullOrEmpty(config.schemaId)
                            || Utils.isNullOrEmpty(config.apiGatewayKey)) {
                        isValid = false;
                    }
                    if (!isValid) {
                        Logger.warn("Incomplete Firefly configuration.");
                        // Only reveal whether the key is set, never its value
                        Logger.warn("API gateway key=" + (Utils.isNullOrEmpty(config.apiGatewayKey)
                                ? config.apiGatewayKey : "<hidden>"));
                        Logger.warn("End point URL=" + config.endPointUrl);
                        Logger.warn("Schema id=" + config.schemaId);
                    }
                    if (!isValid) {
                        Logger.logError("Firefly configuration is invalid for uploading Firefly events");
                        return GcmNetworkManager.RESULT_FAILURE;
                    }
                    Logger.debug("Running GcmNetworkManager task for uploading Firefly events");
                    // The messenger is optional; when the extras hold none it is null, and
                    // EventUploader then sends no status messages.
                    Messenger messenger = extras.getParcelable("messenger");
                    EventUploader uploader = new EventUploader(config, messenger);
                    EventStore eventStore = new SqliteEventStore(EventDatabaseHelper.getInstance(this), config);
                    // True only when each non-empty schema batch got HTTP 200; a run with no
                    // pending events also counts as success.
                    if (uploader.upload(eventStore)) {
                        return GcmNetworkManager.RESULT_SUCCESS;
                    }
                    return GcmNetworkManager.RESULT_FAILURE;
                }
                case "com.elvivik.firefly.UPDATE_ADVERTISING_ID_TAG": {
                    Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                    SdkRuntime runtime = SdkRuntime.getInstance(this);
                    // The runtime gets the shared AsyncTask pool, and success is returned without
                    // checking any outcome of the update.
                    runtime.updateAdvertisingId(executor, this);
                    return GcmNetworkManager.RESULT_SUCCESS;
                }
                default:
                    break;
            }
        }
        return GcmNetworkManager.RESULT_FAILURE;
    }
}
