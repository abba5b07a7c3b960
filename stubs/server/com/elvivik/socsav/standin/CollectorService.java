// Stand-in for two services: the analytics collector of com.elvivik.firefly (endPointURL in
// assets/firefly.properties; here POST /firefly/events), which keeps the records it is sent, and
// the request-proof service of com.ixlevia (the INTEGRITYCHECKURL parameter; here
// /integrity/check), which hands out a proof problem and the key for a solved one.
package com.elvivik.socsav.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class CollectorService extends Service {
    private final StandIn host;
    /** Records per schema id. */
    private final Map<String, JsonArray> records = new HashMap<>();
    /** Open proof problems: uuid to proof key. */
    private final Map<String, String> problems = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    CollectorService(final StandIn host) {
        this.host = host;
    }

    @Override
    boolean handle(final Call call) throws IOException {
        final String p = call.method + " " + call.path;
        if (p.equals("POST /firefly/events")) {
            final JsonObject body = call.json();
            if (blank(call.header("x-api-key"))) {
                call.json(403, obj("message", "Forbidden"));
            } else if (blank(str(body, "schema_id")) || !body.has("records") || !body.get("records").isJsonArray()) {
                call.json(400, obj("message", "schema_id and records are needed"));
            } else {
                final JsonArray batch = body.getAsJsonArray("records");
                records.computeIfAbsent(str(body, "schema_id"), k -> new JsonArray()).addAll(batch);
                host.add("analytics records", batch.size());
                call.json(200, obj("accepted", batch.size()));
            }
        } else if (p.equals("GET /integrity/check")) {
            if (blank(call.header("X-Cbt-Version"))) {
                call.json(400, obj("error", "X-Cbt-Version is needed"));
                return true;
            }
            final String uuid = UUID.randomUUID().toString();
            final String key = key(28);
            problems.put(uuid, key);
            call.text("application/javascript", "var ixUuid = '" + uuid + "', ixKey = '" + key + "';\n"
                    + "function getUUID() { return ixUuid; }\nfunction getPowKey() { return ixKey; }\n");
        } else if (p.equals("POST /integrity/check")) {
            final JsonObject body = call.json();
            if (blank(str(body, "hmac")) || problems.remove(String.valueOf(str(body, "uuid"))) == null) {
                call.json(403, obj("error", "Unknown or already used proof"));
                return true;
            }
            host.add("integrity proofs", 1);
            call.json(200, obj("ik", key(28)));
        } else {
            return false;
        }
        return true;
    }

    private String key(final int bytes) {
        final byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().encodeToString(b);
    }
}
