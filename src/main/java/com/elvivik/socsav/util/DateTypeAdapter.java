package com.elvivik.socsav.util;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A Gson type adapter class for transmuting date and time values
 * between Java and ISO8601 string representations.
 */
public final class DateTypeAdapter implements com.google.gson.JsonDeserializer, com.google.gson.JsonSerializer {
    /**
     * SimpleDateFormat keeps parse state; the one Gson of the API, and this adapter with it, serves
     * every call at once, so parsing and formatting take turns on the adapter's lock.
     */
    private final DateFormat formatter;

    public DateTypeAdapter() {
        // 'Z' is a literal and the zone is fixed to UTC. Output always has milliseconds, and
        // parsing needs exactly this shape.
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public synchronized com.google.gson.JsonElement serialize(Object value, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {     // Serialization
        final Date date = (Date) value;
        final String dateAsText = formatter.format(date);
        return new com.google.gson.JsonPrimitive(dateAsText);
    }

    @Override
    public Object deserialize(com.google.gson.JsonElement jsonElement, Type type, com.google.gson.JsonDeserializationContext jsonDeserializationContext)
                            throws com.google.gson.JsonParseException { // Deserialization
        Date date;
        if (!(jsonElement instanceof com.google.gson.JsonPrimitive)) {
            throw new com.google.gson.JsonParseException("The date should be a string value");
        }

        date = parseDate(jsonElement);

        // Only Date, Timestamp and java.sql.Date are supported. Types are compared by exact class,
        // not by subtype.
        if (type == Date.class) {
            return date;
        } else if (type == Timestamp.class) {
            return new Timestamp(date.getTime());
        } else if (type == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            throw new IllegalArgumentException(getClass() + " cannot deserialize to " + type);
        }
    }

    private synchronized Date parseDate(com.google.gson.JsonElement jsonElement) {
        try {
            // The ParseException is wrapped together with the offending text, so the failure
            // carries the input.
            return formatter.parse(jsonElement.getAsString());
        } catch (ParseException e) {
            throw new com.google.gson.JsonSyntaxException(jsonElement.getAsString(), e);
        }
    }
}
