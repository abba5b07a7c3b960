// Stand-in for the store and push-registration service that com.elvivik.socsav.api.target.TargetApi
// calls: stores near a position (GET stores/v1/nearby?place=<lat>,<lng>&limit=), stores found
// by text (GET stores/v1/search?q=&limit=) and push registrations (POST push/v1/registrations).
package com.elvivik.socsav.standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StoresService extends Service {
    private final StandIn host;
    private final Map<String, JsonObject> stores;
    /** Registrations by device token. */
    private final Map<String, JsonObject> registrations = new HashMap<>();

    StoresService(final StandIn host, final JsonObject seed) {
        this.host = host;
        stores = index(seed, "stores", "id");
    }

    boolean knows(final String storeId) {
        return stores.containsKey(storeId);
    }

    @Override
    boolean handle(final Call call) throws IOException {
        final String p = call.method + " " + call.path.replaceFirst("^.*?/(stores|push)/v1/", "$1/");
        final int limit = Math.max(1, call.queryInt("limit", 20));
        final List<JsonObject> found = new ArrayList<>();
        if (p.equals("GET stores/nearby")) {
            final double lat;
            final double lng;
            try {
                final String[] place = call.query("place", "").split(",");
                lat = Double.parseDouble(place[0]);
                lng = Double.parseDouble(place[1]);
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                call.json(400, obj("message", "place=<latitude>,<longitude> is needed"));
                return true;
            }
            for (JsonObject s : stores.values()) {
                final JsonObject a = s.getAsJsonObject("address");
                final JsonObject out = s.deepCopy();
                out.add("locationRelationship", obj("distance",
                        Math.round(miles(lat, lng, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()) * 10) / 10.0));
                found.add(out);
            }
            found.sort(Comparator.comparingDouble(s -> s.getAsJsonObject("locationRelationship").get("distance").getAsDouble()));
        } else if (p.equals("GET stores/search")) {
            final String[] terms = call.query("q", "").toLowerCase(Locale.US).trim().split("[\\s,]+");
            for (JsonObject s : stores.values()) {
                final String text = (str(s, "name") + " " + str(s.getAsJsonObject("address"), "formattedAddress")).toLowerCase(Locale.US);
                boolean all = !terms[0].isEmpty();
                for (String t : terms) {
                    all &= text.contains(t);
                }
                if (all) {
                    found.add(s);
                }
            }
        } else if (p.equals("POST push/registrations")) {
            final JsonObject body = call.json();
            final String device = str(body, "device_token");
            if (blank(device) || blank(str(body, "app_guest_id"))) {
                call.json(400, obj("message", "device_token and app_guest_id are needed"));
                return true;
            }
            final JsonObject old = registrations.get(device);
            final String id = old != null ? str(old, "push_registration_id") : "pr-" + (registrations.size() + 1);
            body.addProperty("push_registration_id", id);
            registrations.put(device, body);
            host.add("push registrations", old == null ? 1 : 0);
            call.json(200, obj("push_registration_id", id, "token", device));
            return true;
        } else {
            return false;
        }
        call.json(200, obj("locations", arr(found.subList(0, Math.min(limit, found.size())))));
        return true;
    }

    private static double miles(final double lat1, final double lng1, final double lat2, final double lng2) {
        final double dLat = Math.toRadians(lat2 - lat1);
        final double dLng = Math.toRadians(lng2 - lng1);
        final double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(h));
    }
}
