/*
 * Sends one batch of stored events for a single schema to the configured HTTP endpoint and turns
 * the outcome into a FireflyUploadStatus. uploadBatch joins each event's JSON text into one
 * envelope, gzips it when the config asks, and posts it with the API key header through the shared
 * OkHttp client. It maps a success response, an error response or a thrown exception to one of the
 * status constructors. gzipCompress returns null on failure, which makes the request fall back to
 * the plain bytes. The client keeps no state beyond its config, so one instance can serve many
 * batches.
 */
package com.elvivik.firefly.network;

import com.elvivik.firefly.FireflyConfig;
import com.elvivik.firefly.Logger;
import com.elvivik.firefly.FireflyClient;
import com.elvivik.firefly.events.EventData;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.ByteArrayOutputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

final class EventUploadClient {

    private final FireflyConfig config;

    EventUploadClient(FireflyConfig config) {
        this.config = config;
    }

    /**
     * Every path builds the status from the same schema id, config name and list, so the caller
     * can tell which events the result covers; exceptions from executing the call or reading the
     * body are caught below and become a status.
     */
    final FireflyUploadStatus uploadBatch(String schemaId, List<EventData> eventDataList) {
        OkHttpClient httpClient = FireflyClient.getHttpClient();
        String eventTypeUsed = config.configName;
        FireflyConfig config = this.config;
        Request.Builder builder = new Request.Builder().url(config.endPointUrl)
                .addHeader("x-api-key", config.apiGatewayKey);
        // Example: events {"a":1} and {"b":2} under schema s give
        // {"schema_id":"s","records":[{"a":1},{"b":2}]}; an empty list gives an empty records
        // array. Each json string is inserted as-is, so it must already be a JSON value.
        boolean isFirst = true;
        StringBuilder sb = new StringBuilder();
        sb.append("{\"schema_id\":\"").append(schemaId).append("\",\"records\":[");
        for (EventData eventData : eventDataList) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append(',');
            }
            sb.append(eventData.json);
        }
        sb.append("]}");
        final String content = sb.toString();
        Logger.debug("Event payload = " + content);

        byte[] rawData = null;
        if (config.gzipEnabled) {
            Logger.debug("Compressing event payload using gzip");
            rawData = gzipCompress(content);
            // The gzip header is added only when compression produced bytes; if it failed, the
            // request carries the uncompressed body below without the header.
            if (rawData != null) {
                builder.addHeader("Content-Encoding", "gzip");
            }
        }
        if (rawData == null) {
            rawData = content.getBytes();
        }

        MediaType type = MediaType.parse("application/json; charset=utf-8");
        // The content type stays JSON even when the body is gzipped; the Content-Encoding header
        // is what marks the compression.
        builder.method("POST", RequestBody.create(type, rawData));
        Request request = builder.build();

        FireflyUploadStatus status;
        Response response = null;
        try {
            response = httpClient.newCall(request).execute();
            int httpResponseCode = response.code();
            ResponseBody body = response.body();
            // The body is read here, before finally closes the response; a missing body becomes an
            // empty string.
            String httpResponseBody = body != null ? body.string() : "";
            if (response.isSuccessful()) {
                Logger.debug("Firefly event upload succeeded, HTTP response code = " + httpResponseCode);
                status = new FireflyUploadStatus(schemaId, eventTypeUsed, eventDataList);
            } else {
                Logger.debug("Firefly event upload failed, HTTP response code = " + httpResponseCode
                        + ", response = " + httpResponseBody);
                status = new FireflyUploadStatus(schemaId, eventTypeUsed, eventDataList,
                        httpResponseBody, httpResponseCode);
            }
        } catch (Exception e) {
            Logger.error("Error uploading firefly event data", e);
            String errorMsg = e.getMessage() != null ? e.getMessage() : "";
            // OkHttp raises this ProtocolException when a call exceeds its limit of redirects or
            // auth follow-ups. Reporting it as 500 gives it a positive code, so EventUploader
            // drops the batch instead of keeping it for another try.
            if (e instanceof ProtocolException && errorMsg.startsWith("Too many follow-up requests:")) {
                status = new FireflyUploadStatus(schemaId, eventTypeUsed,
                        eventDataList, errorMsg, 500);
            } else {
                // Other failures carry only the message, and the status code is whatever this
                // constructor sets.
                status = new FireflyUploadStatus(schemaId, eventTypeUsed,
                        eventDataList, errorMsg);
            }
        } finally {
            // response stays null when execute threw; closing a real response releases its
            // connection.
            if (response != null) {
                response.close();
            }
        }
        return status;
    }

    /**
     * The GZIP stream must be closed before the buffer is read, because closing writes the
     * remaining compressed data and trailer. Any exception is logged and turned into null, which
     * uploadBatch treats as a signal to send uncompressed.
     */
    private static byte[] gzipCompress(String content) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            GZIPOutputStream output = new GZIPOutputStream(buffer);
            output.write(content.getBytes());
            output.close();
            return buffer.toByteArray();
        } catch (Exception e) {
            Logger.error("Could not compress event data", e);
            return null;
        }
    }
}
