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
public final class DateTypeAdapter implements com.google.gson.k, com.google.gson.r {
    /**
     * SimpleDateFormat keeps parse state, so one adapter must not be used from several threads at
     * once.
     */
    private final DateFormat formatter;

    public DateTypeAdapter() {
        // 'Z' is a literal and the zone is fixed to UTC. Output always has milliseconds, and
        // parsing needs exactly this shape.
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public com.google.gson.l a(Object value) {     // Serialization
        final Date date = (Date) value;
        final String dateAsText = formatter.format(date);
        return new com.google.gson.q(dateAsText);
    }

    @Override
    public Object a(com.google.gson.l jsonElement, Type type, com.google.gson.j jsonDeserializationContext)
                            throws com.google.gson.p { // Deserialization
        Date date;
        if (!(jsonElement instanceof com.google.gson.q)) {
            throw new com.google.gson.p("The date should be a string value");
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

    private Date parseDate(com.google.gson.l jsonElement) {
        try {
            // The ParseException is wrapped together with the offending text, so the failure
            // carries the input.
            return formatter.parse(jsonElement.c());
        } catch (ParseException e) {
            throw new com.google.gson.s(jsonElement.c(), e);
        }
    }
}
