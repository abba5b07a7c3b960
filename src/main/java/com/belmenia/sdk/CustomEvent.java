/*
 * Represents a named, timestamped analytics event with an optional source that is validated on
 * construction. It is serialized to JSON for sending, identified by a comma-joined string, and
 * compared by value on name, source and date.
 */
package com.belmenia.sdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class CustomEvent implements Trackable {
    private String name = "";
    private Date date = new Date();
    private String source;

    /**
     * True for null, an empty string, or the literal text "null".
     */
    static boolean isEmptyOrNull(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    /**
     * Chains through the name constructor, then rejects any source AnalyticsSource does not
     * recognise, throwing before source and date are assigned.
     */
    CustomEvent(String source, Date date, String name) {
        this(name);
        if (!AnalyticsSource.isKnownSource(source)) {
            throw new IllegalArgumentException("Event source (" + source + ") is not supported. See EventSource for valid sources");
        }
        this.source = source;
        this.date = date;
    }

    private CustomEvent(String name) {
        this();
        this.name = name;
    }

    /**
     * Leaves name empty, date at construction time and source null.
     */
    public CustomEvent() {
    }

    @Override
    public final JSONObject toJson() {
        JSONObject root = new JSONObject();

        try {
            // required fields
            root.put("name", this.name);
            // Milliseconds become whole seconds, e.g. 1500000000999 ms is written as 1500000000.
            root.put("date", date.getTime() / 1000);

            // optional fields
            if (!TextUtils.isEmpty(source))
                root.put("source", source);

        } catch (JSONException e) {
            // On failure the partly filled object is still returned.
            Log.e("Carnival", "Error converting CustomEvent to JSON: " + e.getLocalizedMessage());
        }

        return root;
    }

    @Override
    public final int getKind() {
        return DisplayMode.SECOND;
    }

    @Override
    public final String getId() {
        StringBuilder builder = new StringBuilder();
        // Joins the fields with commas, e.g. "custom,open,1500000000999,src"; a null source
        // appears as "null".
        builder.append("custom").append(',').append(name).append(',').append(date.getTime()).append(',').append(source);
        return builder.toString();
    }

    /**
     * Two CustomEvents are equal whenever their name, source and date all match.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result = true;

        if (other == null || !(other instanceof CustomEvent)) {
            result = false;
        } else if (other != this) {
            CustomEvent event = (CustomEvent) other;
            if (!TextUtils.equals(name, event.name) || !TextUtils.equals(source, event.source)
                    || (date == null ? event.date != null : !date.equals(event.date))) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Mixes name, source and date, the same fields equals compares.
     */
    @Override
    public final int hashCode() {
        int prime = 29;

        // Seeds with 12 * 29 = 348, then folds in each field by multiplying by 29; null fields
        // count as 0.
        int code = 12 * prime + (name == null ? 0 : name.hashCode());
        code = 29 * code + (source == null ? 0 : source.hashCode());
        code = 29 * code + (date != null ? date.hashCode() : 0);

        return code;
    }
}
