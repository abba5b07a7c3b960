// Stand-in for two services: the analytics collector of com.elvivik.firefly (endPointURL in
// assets/firefly.properties; here POST /firefly/events), which keeps the records it is sent, and
// the request-proof service of com.ixlevia (the INTEGRITYCHECKURL parameter; here
// /integrity/check), which hands out a proof problem and the key for a solved one, and then knows
// the session key the app derives from it to sign its requests (X-Cbt).
package com.elvivik.socsav.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class CollectorService extends Service {
    private final StandIn host;
    /** Records per schema id. */
    private final Map<String, JsonArray> records = new HashMap<>();
    /** Open proof problems: uuid to proof key. */
    private final Map<String, String> problems = new HashMap<>();
    /** Solved proofs: uuid to the session key that signs the app's requests. */
    private final Map<String, byte[]> sessions = new HashMap<>();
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
            final String powKey = problems.remove(String.valueOf(str(body, "uuid")));
            if (blank(str(body, "hmac")) || powKey == null) {
                call.json(403, obj("error", "Unknown or already used proof"));
                return true;
            }
            host.add("integrity proofs", 1);
            final String ik = key(28);
            sessions.put(str(body, "uuid"), hmac(Base64.getUrlDecoder().decode(ik), Base64.getUrlDecoder().decode(powKey)));
            call.json(200, obj("ik", ik));
        } else {
            return false;
        }
        return true;
    }

    /**
     * True when the call carries an X-Cbt header signed with the session key of a solved proof:
     * HMAC-SHA224 of the body (POST, PUT) or of "path?query" (GET, HEAD), then the proof's uuid.
     */
    boolean signed(final Call call) {
        final String cbt = call.header("X-Cbt");
        if (blank(cbt)) {
            return false;
        }
        final byte[] value;
        try {
            value = Base64.getUrlDecoder().decode(cbt);
        } catch (IllegalArgumentException notBase64) {
            return false;
        }
        final String query = call.ex.getRequestURI().getQuery();
        final byte[] message = call.method.matches("POST|PUT") ? call.body.getBytes(StandardCharsets.UTF_8)
                : (call.ex.getRequestURI().getRawPath() + "?" + (query == null ? "" : query)).getBytes(StandardCharsets.UTF_8);
        for (Map.Entry<String, byte[]> session : sessions.entrySet()) {
            final byte[] uuid = Base64.getUrlDecoder().decode(session.getKey());
            final byte[] hmac = hmac(message, session.getValue());
            if (value.length == hmac.length + uuid.length && Arrays.equals(Arrays.copyOf(value, hmac.length), hmac)
                    && Arrays.equals(Arrays.copyOfRange(value, hmac.length, value.length), uuid)) {
                return true;
            }
        }
        return false;
    }

    private static byte[] hmac(final byte[] message, final byte[] key) {
        try {
            final Mac mac = Mac.getInstance("HmacSHA224");
            mac.init(new SecretKeySpec(key, "HmacSHA224"));
            return mac.doFinal(message);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String key(final int bytes) {
        final byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().encodeToString(b);
    }
}
