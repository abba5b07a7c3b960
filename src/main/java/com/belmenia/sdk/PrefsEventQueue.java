/*
 * Persists events as a string set in the CorePushPrefs preferences and rebuilds them on load.
 * addAll stores each event's getId string, and parseEvents reads such strings back as
 * comma-separated session or custom records. load returns the parsed events and removes the set,
 * so each stored string is handed back by one load only.
 */
package com.belmenia.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stores Trackable events in SharedPreferences
 */
class PrefsEventQueue implements EventQueue {
    private static final String TAG = PrefsEventQueue.class.getSimpleName();
    private Context context;

    public PrefsEventQueue(Context context) {
        this.context = context;
    }

    @Override
    public void add(Trackable event) {
        // Reuses addAll, so one event follows the same copy-and-write path.
        addAll(Collections.singletonList(event));
    }

    @Override
    public void addAll(List<Trackable> events) {
        SharedPreferences prefs = context.getSharedPreferences("CorePushPrefs", Context.MODE_PRIVATE);
        // Copy the stored set, the instance returned by SharedPreferences must not be modified
        Set<String> eventsSet = new HashSet<String>(prefs.getStringSet("com.belmenia.sdk.CSV_EVENTS_SET", new HashSet<String>()));
        for (Trackable e : events) {
            // Being a set, identical strings collapse: two events with the same id string are
            // stored once.
            eventsSet.add(e.getId());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putStringSet("com.belmenia.sdk.CSV_EVENTS_SET", eventsSet).apply();
    }

    @Override
    public List<Trackable> load() {
        SharedPreferences prefs = context.getSharedPreferences("CorePushPrefs", Context.MODE_PRIVATE);
        // An absent key gives the empty default, so load returns an empty list.
        Set<String> set = prefs.getStringSet("com.belmenia.sdk.CSV_EVENTS_SET", new HashSet<String>());
        ArrayList<Trackable> events = parseEvents(set);
        // Clears the stored set, so the next load returns only events added after this one.
        prefs.edit().remove("com.belmenia.sdk.CSV_EVENTS_SET").apply();
        return events;
    }

    private static ArrayList<Trackable> parseEvents(Set<String> set) {
        ArrayList<Trackable> events = new ArrayList<>();

        for (String csv : set) {
            try {
                // Layout is session,name,startMillis,duration,campaign,sessionEventId,deepLinkUrl,
                // so "session,a,1000,5,x,y,z" gives 7 tokens. String.split drops trailing empty
                // strings, so a record ending in empty fields yields fewer tokens and is rejected.
                // Empty values make the start the current time and the duration 0.
                if (csv.startsWith("session")) {
                    String[] tokens = csv.split(",");
                    if (tokens.length != 7) {
                        throw new ParseException("Wrong number of tokens. Found <" + tokens.length + "> should be 7", 0);
                    }
                    if (!"session".equals(tokens[0])) {
                        throw new ParseException("First token is not 'session'", 0);
                    }
                    String eventName = CarnivalEvent.isEmptyValue(tokens[1]) ? null : tokens[1];
                    Date startTime = CarnivalEvent.isEmptyValue(tokens[2]) ? new Date() : new Date(Long.valueOf(tokens[2]));
                    Long duration = CarnivalEvent.isEmptyValue(tokens[3]) ? 0 : Long.valueOf(tokens[3]);
                    String campaign = CarnivalEvent.isEmptyValue(tokens[4]) ? null : tokens[4];
                    String sessionEventId = CarnivalEvent.isEmptyValue(tokens[5]) ? null : tokens[5];
                    String deepLinkUrl = CarnivalEvent.isEmptyValue(tokens[6]) ? null : tokens[6];

                    events.add(new CarnivalEvent(eventName, startTime, duration, campaign, sessionEventId, deepLinkUrl));
                } else if (csv.startsWith("custom")) {
                    String[] tokens = csv.split(",");
                    if (tokens.length != 4) {
                        throw new ParseException("Wrong number of tokens. Found <" + tokens.length + "> should be 4", 0);
                    }
                    if (!"custom".equals(tokens[0])) {
                        throw new ParseException("First token is not 'custom'", 0);
                    }
                    String customEventId = CustomEvent.isEmptyOrNull(tokens[3]) ? null : tokens[3];
                    Date start = CustomEvent.isEmptyOrNull(tokens[2]) ? new Date() : new Date(Long.valueOf(tokens[2]));
                    String sessionId = CustomEvent.isEmptyOrNull(tokens[1]) ? null : tokens[1];

                    events.add(new CustomEvent(customEventId, start, sessionId));
                }
            } catch (ParseException | NumberFormatException ignored) {
            }
        }

        return events;
    }
}
