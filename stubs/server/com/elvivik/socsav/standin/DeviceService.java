// Stand-in for the push device and in-app message service of com.belmenia.sdk (Endpoints.baseUrl,
// /v7/devices...): device records, session events, and the seed messages with their read state
// per device.
package com.elvivik.socsav.standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DeviceService extends Service {
    private static final Pattern PATH = Pattern.compile(
            "/v7/devices(?:/([^/.]+))?(/sessions|/messages/([^/.]+))?(/mark_as_read)?\\.(json|html)");

    private final StandIn host;
    private final String projectId;
    private final Map<String, JsonObject> messages;
    private final Map<String, JsonObject> devices = new HashMap<>();
    /** Per device: the messages read, and those already shown in the app. */
    private final Map<String, Set<String>> read = new HashMap<>();
    private final Map<String, Set<String>> shown = new HashMap<>();

    DeviceService(StandIn host, JsonObject seed) {
        this.host = host;
        projectId = str(seed, "googleProjectId");
        messages = index(seed, "messages", "id");
    }

    @Override
    boolean handle(Call call) throws IOException {
        final Matcher m = PATH.matcher(call.path);
        if (!m.matches()) {
            return false;
        }
        final String id = m.group(1);
        final String mid = m.group(3);
        final String what = call.method + " " + (m.group(2) == null ? "" : m.group(2).startsWith("/sessions") ? "sessions"
                : mid.matches("in_app_message|mark_as_read") ? mid : "message") + (m.group(4) == null ? "" : " mark") + " " + m.group(5);
        if (blank(call.header("Authorization")) && "json".equals(m.group(5))) {
            call.error(401, "UNAUTHORIZED", "The app key is missing");
        } else if (id == null && what.equals("POST  json")) {
            final String newId = "d" + (devices.size() + 1);
            devices.put(newId, device(newId, new JsonObject(), call.json()));
            read.put(newId, new HashSet<String>());
            shown.put(newId, new HashSet<String>());
            host.add("devices", 1);
            reply(call, obj("device", devices.get(newId)));
        } else if (id == null || !devices.containsKey(id) || what.contains(" message") && !messages.containsKey(mid)) {
            call.error(404, "NOT_FOUND", "No such device or message");
        } else if (what.equals("GET  json") || what.equals("PATCH  json")) {
            if (call.method.equals("PATCH")) {
                devices.put(id, device(id, devices.get(id), call.json()));
            }
            reply(call, obj("device", devices.get(id)));
        } else if (what.equals("POST sessions json")) {
            final JsonObject session = call.json().getAsJsonObject("session");
            int n = 0;
            for (String k : new String[] {"events", "custom_events"}) {
                n += session != null && session.has(k) ? session.getAsJsonArray(k).size() : 0;
            }
            host.add("device events", n);
            reply(call, obj("accepted", n));
        } else if (what.equals("GET in_app_message json")) {
            // The newest unread in-app message this device has not been shown yet.
            final JsonObject next = messages.values().stream().filter(msg -> flag(msg, "in_app")
                    && !read.get(id).contains(str(msg, "id")) && !shown.get(id).contains(str(msg, "id"))).findFirst().orElse(null);
            if (next != null) {
                shown.get(id).add(str(next, "id"));
            }
            reply(call, obj("unread_count", unread(id), "message", next == null ? null : message(id, next)));
        } else if (what.equals("GET message json")) {
            reply(call, obj("message", message(id, messages.get(mid))));
        } else if (what.equals("GET message html")) {
            call.ex.getResponseHeaders().set("X-CARNIVAL-UNREAD-COUNT", String.valueOf(unread(id)));
            final JsonObject msg = messages.get(mid);
            call.text("text/html; charset=utf-8", "<html><body><h1>" + str(msg, "title") + "</h1>"
                    + (msg.has("html_text") ? str(msg, "html_text") : "<p>" + str(msg, "text") + "</p>") + "</body></html>");
        } else if (what.equals("POST message mark json") || what.equals("POST mark_as_read json")) {
            if (mid.equals("mark_as_read")) {
                final JsonObject body = call.json();
                (body.has("message_ids") ? body.getAsJsonArray("message_ids") : new com.google.gson.JsonArray())
                        .forEach(e -> read.get(id).add(e.getAsString()));
                read.get(id).retainAll(messages.keySet());
            } else {
                read.get(id).add(mid);
            }
            reply(call, obj("unread_count", unread(id)));
        } else {
            call.error(405, "NOT_ALLOWED", what);
        }
        return true;
    }

    private void reply(Call call, JsonObject body) throws IOException {
        call.ex.getResponseHeaders().set("X-CARNIVAL-GOOGLE-PROJECT-ID", projectId);
        call.json(200, body);
    }

    /** The device with the fields sent laid over it, and its id. */
    private static JsonObject device(String id, JsonObject old, JsonObject body) {
        final JsonObject d = old.deepCopy();
        if (body.has("device")) {
            body.getAsJsonObject("device").entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        }
        d.addProperty("id", id);
        return d;
    }

    private int unread(String device) {
        return (int) messages.keySet().stream().filter(mid -> !read.get(device).contains(mid)).count();
    }

    private JsonObject message(String device, JsonObject seed) {
        final JsonObject m = seed.deepCopy();
        m.remove("in_app");
        m.addProperty("is_read", read.get(device).contains(str(seed, "id")));
        m.add("notifications", arr(java.util.stream.Stream.of(obj("id", "n-" + str(seed, "id")))));
        return m;
    }
}
