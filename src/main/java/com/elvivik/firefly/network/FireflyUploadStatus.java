package com.elvivik.firefly.network;

import com.elvivik.firefly.events.EventData;

import java.util.List;

/**
 * The outcome of uploading one batch. httpResponseCode is 200 on success, the server's code when
 * it refused the batch, and 0 when no answer came (the events then stay queued).
 */
public final class FireflyUploadStatus {

    public final String schemaId;
    public final String eventType;
    public final List<EventData> events;
    /**
     * The server's response body, or the error message when no answer came; null on success.
     */
    public final String message;
    public final int httpResponseCode;

    FireflyUploadStatus(String schemaId, String eventType, List<EventData> events) {
        this(schemaId, eventType, events, null, 200);
    }

    FireflyUploadStatus(String schemaId, String eventType, List<EventData> events, String errorMessage) {
        this(schemaId, eventType, events, errorMessage, 0);
    }

    FireflyUploadStatus(String schemaId, String eventType, List<EventData> events, String message,
                        int httpResponseCode) {
        this.schemaId = schemaId;
        this.eventType = eventType;
        this.events = events;
        this.message = message;
        this.httpResponseCode = httpResponseCode;
    }
}
