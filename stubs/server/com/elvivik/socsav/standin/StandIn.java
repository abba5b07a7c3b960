// Stand-in for every server the app talks to, on one local port: the offers service
// (OffersService), the account sign-in service (SignInService), the push device and in-app
// message service (DeviceService), the analytics collector and request-proof service
// (CollectorService) and the store and push-registration service (StoresService), plus the
// offer and badge pictures their answers point at. Its data comes from stubs/server/seed.json.
// Start: main(port [seed file]) or StandIn.start(port); point the app at it with
// -Dsocsav.server=<baseUrl()>.
package com.elvivik.socsav.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StandIn {
    private final HttpServer server;
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    final OffersService offers;
    final SignInService signIn;
    private final StoresService stores;
    private final CollectorService collector;
    private final Service[] services;

    private StandIn(final int port, final JsonObject seed) throws IOException {
        offers = new OffersService(this, seed);
        signIn = new SignInService(this, seed);
        stores = new StoresService(this, seed);
        collector = new CollectorService(this);
        services = new Service[] {offers, signIn, new DeviceService(this, seed), collector, stores};
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts on the port (0 picks a free one) with stubs/server/seed.json or -Dsocsav.seed. */
    public static StandIn start(final int port) throws IOException {
        return start(port, new File(System.getProperty("socsav.seed", "stubs/server/seed.json")));
    }

    public static StandIn start(final int port, final File seed) throws IOException {
        try (Reader in = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            return new StandIn(port, new JsonParser().parse(in).getAsJsonObject());
        }
    }

    public static void main(final String[] args) throws IOException {
        final StandIn s = args.length > 1 ? start(Integer.parseInt(args[0]), new File(args[1]))
                : start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + s.baseUrl() + " (-Dsocsav.server=" + s.baseUrl() + ")");
    }

    /** The value for -Dsocsav.server, e.g. http://localhost:8080 (no trailing slash). */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /**
     * How many things of a kind the services took in: "analytics records", "device events",
     * "push registrations", "devices", "integrity proofs", "signed requests" (X-Cbt signed with
     * the key of a solved proof), "web sessions ended".
     */
    public int count(final String kind) {
        final AtomicInteger n = counts.get(kind);
        return n == null ? 0 : n.get();
    }

    boolean knowsStore(final String storeId) {
        return stores.knows(storeId);
    }

    void add(final String kind, final int n) {
        counts.computeIfAbsent(kind, k -> new AtomicInteger()).addAndGet(n);
    }

    private void serve(final HttpExchange ex) {
        try {
            final Service.Call call = new Service.Call(ex);
            try {
                boolean done = false;
                synchronized (this) {
                    if (collector.signed(call)) {
                        add("signed requests", 1);
                    }
                    for (int i = 0; i < services.length && !done; i++) {
                        done = services[i].handle(call);
                    }
                }
                if (!done && !image(call)) {
                    call.error(404, "NOT_FOUND", "No such endpoint: " + call.method + " " + call.path);
                }
            } catch (Service.Fail f) {
                call.error(f.status, f.code, f.getMessage());
            } catch (RuntimeException e) {
                call.error(500, "SERVER_ERROR", String.valueOf(e));
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private static final Pattern IMAGE = Pattern.compile("/img/([\\w-]+?)(?:_(\\d+)x(\\d+))?\\.png");

    /** The pictures offers, categories and badges point at: one solid colour per name. */
    private static boolean image(final Service.Call call) throws IOException {
        final Matcher m = IMAGE.matcher(call.path);
        if (!m.matches() || !"GET".equals(call.method)) {
            return false;
        }
        final int w = Math.min(600, Integer.parseInt(m.group(2) != null ? m.group(2) : call.query("wid", "120")));
        final int h = Math.min(600, Integer.parseInt(m.group(3) != null ? m.group(3) : call.query("hei", "120")));
        final BufferedImage img = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_RGB);
        final java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((m.group(1).hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        call.send(200, "image/png", out.toByteArray());
        return true;
    }
}
