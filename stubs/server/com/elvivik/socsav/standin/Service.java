// Shared plumbing of the stand-in services beside it (not a stand-in itself): one request and its
// answer (Call), the error answer (Fail), and small JSON helpers.
package com.elvivik.socsav.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import java.util.zip.GZIPInputStream;

abstract class Service {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long DAY = 24L * 60 * 60 * 1000;

    /** Answers the call and returns true when the path is one of this service's. */
    abstract boolean handle(Call call) throws IOException;

    /** An object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], tree(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> items) {
        return arr(items.stream());
    }

    static JsonArray arr(Stream<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(item -> a.add(tree(item)));
        return a;
    }

    /** The objects of an array of objects. */
    static List<JsonObject> objs(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    /** The seed's objects under key by their id field, in seed order. */
    static Map<String, JsonObject> index(JsonObject seed, String key, String id) {
        final Map<String, JsonObject> map = new LinkedHashMap<>();
        objs(seed.getAsJsonArray(key)).forEach(o -> map.put(str(o, id), o));
        return map;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int num(JsonObject o, String key, int otherwise) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : otherwise;
    }

    static boolean flag(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    /** The first text value of a body whose field names the client chooses. */
    static String firstText(JsonObject o, String key) {
        if (str(o, key) != null) {
            return str(o, key);
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) {
                return e.getValue().getAsString();
            }
        }
        return null;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    /** Thrown by a service to answer with an error status and the offers service's error body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One request and its answer. */
    static final class Call {
        final HttpExchange ex;
        final String method;
        final String path;
        final String body;
        final Map<String, String> query;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath();
            query = form(ex.getRequestURI().getRawQuery());
            InputStream in = ex.getRequestBody();
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String query(String name, String otherwise) {
            String v = query.get(name);
            return v == null ? otherwise : v;
        }

        int queryInt(String name, int otherwise) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The body as a JSON object; empty when there is none. */
        JsonObject json() {
            try {
                JsonElement e = new JsonParser().parse(body);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** scheme://host:port as the client addressed this server. */
        String origin() {
            return "http://" + header("Host");
        }

        void send(int status, String type, byte[] data) throws IOException {
            if (type != null) {
                ex.getResponseHeaders().set("Content-Type", type);
            }
            if (data == null) {
                ex.sendResponseHeaders(status, -1);
                return;
            }
            ex.sendResponseHeaders(status, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }

        void json(int status, Object value) throws IOException {
            send(status, "application/json; charset=utf-8", GSON.toJson(tree(value)).getBytes(StandardCharsets.UTF_8));
        }

        void text(String type, String text) throws IOException {
            send(200, type, text.getBytes(StandardCharsets.UTF_8));
        }

        void empty() throws IOException {
            send(204, null, null);
        }

        /** The offers service's error shape, also understood by the other clients as a failure. */
        void error(int status, String code, String message) throws IOException {
            json(status, obj("ErrorCode", code, "Error", message, "ErrorMsg", message));
        }

        void redirect(String location) throws IOException {
            ex.getResponseHeaders().set("Location", location);
            send(302, null, null);
        }
    }
}
