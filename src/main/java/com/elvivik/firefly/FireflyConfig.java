/*
 * Holds the upload settings and event limits, read from a properties file in the app's assets or
 * set through Builder. load opens the asset and parseStream copies each property into a Builder,
 * with defaults for absent numbers; the private constructor then derives the data file path,
 * optionally redirects the endpoint through the socsav.server system property, and forces the
 * maximum delay above the minimum.
 */
package com.elvivik.firefly;

import android.content.Context;
import android.content.res.AssetManager;

import com.elvivik.firefly.device.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * The configuration options that will be used to upload events to the Firefly cloud collector endpoint.
 */
public final class FireflyConfig {
    /**
     * Five minutes in seconds, 300, used when maxDiscretionaryDelay is not configured.
     */
    private static final int defaultMaxDelaySeconds = (int) TimeUnit.MINUTES.toSeconds(5);

    public final String apiGatewayKey;
    public final String configName;
    public final String endPointUrl;
    public final boolean discretionaryUpload;
    public final boolean gzipEnabled;
    public final int minDiscretionaryDelay;
    public final int maxDiscretionaryDelay;
    final int  minBatchSize;
    final int maxEvents;
    final File dataFile;
    public final int maxBatchSize;
    public final String schemaId;



    public static FireflyConfig load(final Context context, final String filename, final String configName) {
        try {
            AssetManager assets = context.getAssets();
            // Try-with-resources closes the asset stream whether or not parsing succeeds.
            try (InputStream stream = assets.open(filename)) {
                return parseStream(context, stream, configName);
            }
        } catch (IOException e) {
            // A missing or unreadable asset becomes an IllegalArgumentException naming the file;
            // the cause is not attached.
            throw new IllegalArgumentException("Error reading Firefly configuration file: " + filename);
        }
    }

    private static FireflyConfig parseStream(final Context context, final InputStream stream, final String configName) {
        try {
            Properties properties = new Properties();
            properties.load(stream);
            Builder builder = new Builder(context, configName);
            builder.apiGatewayKey = properties.getProperty("apiGatewayKey");
            // The property key is endPointURL, in capitals, while the field is endPointUrl.
            builder.endPointUrl = properties.getProperty("endPointURL");
            // Boolean.parseBoolean gives false for an absent property, so a file without these
            // keys disables gzip and discretionary upload, unlike the Builder default of true for
            // discretionaryUpload.
            builder.gzipEnabled = Boolean.parseBoolean(properties.getProperty("gzipEnabled"));
            builder.discretionaryUpload = Boolean.parseBoolean(properties.getProperty("discretionaryUpload"));
            // Missing numeric settings fall back to a 30-second minimum delay, a 300-second
            // maximum, batches of 100, a 1000-event cap and an upload threshold of 10.
            builder.minDiscretionaryDelay = Utils.parseIntOrDefault(properties.getProperty("minDiscretionaryDelay"), 30);
            builder.maxDiscretionaryDelay = Utils.parseIntOrDefault(properties.getProperty("maxDiscretionaryDelay"), defaultMaxDelaySeconds);
            builder.maxBatchSize = Utils.parseIntOrDefault(properties.getProperty("maximumBatchSize"), 100);
            builder.maxEvents = Utils.parseIntOrDefault(properties.getProperty("maximumEvents"), 1000);
            builder.minBatchSize = Utils.parseIntOrDefault(properties.getProperty("minimumBatchSize"), 10);
            builder.schemaId = properties.getProperty("schemaId");
            return builder.build();
        } catch (IOException e) {
            throw new IllegalArgumentException("Error reading Firefly configuration " + configName);
        }
    }

    private FireflyConfig(final Builder builder) {
        // Each configuration name gets its own data file, so "events" maps to events.data in the
        // app's files directory; StaleFileDeleter removes it.
        dataFile = new File(builder.context.getFilesDir(), builder.configName + ".data");
        apiGatewayKey = builder.apiGatewayKey;
        configName = builder.configName;
        endPointUrl = server(builder.endPointUrl);
        gzipEnabled = builder.gzipEnabled;
        discretionaryUpload = builder.discretionaryUpload;
        minDiscretionaryDelay = builder.minDiscretionaryDelay;
        // Keeps the window non-empty: with a minimum of 30 and a configured maximum of 20, the
        // maximum becomes 31.
        maxDiscretionaryDelay = Math.max(builder.maxDiscretionaryDelay, minDiscretionaryDelay + 1);
        maxBatchSize = builder.maxBatchSize;
        maxEvents = builder.maxEvents;
        minBatchSize = builder.minBatchSize;
        schemaId = builder.schemaId;
    }

    /**
     * With the system property socsav.server set (for example http://localhost:8080), its scheme,
     * host and port replace those of url; unset, or for a null url, url is returned as it is.
     */
    static String server(final String url) {
        final String server = System.getProperty("socsav.server");
        // Trailing slashes are stripped from the property so the path's leading slash is not
        // doubled, and quoteReplacement keeps characters such as $ literal. The pattern matches
        // scheme and authority up to the first slash, question mark or hash, so the path and query
        // are kept; a url with no scheme is left unchanged.
        return server == null || url == null ? url
                : url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*",
                        java.util.regex.Matcher.quoteReplacement(server.replaceAll("/+$", "")));
    }

    @Override
    public String toString() {
        return "FireflyConfig{" +
                "Configuration name=" + configName +
                ", API gateway key=" + apiGatewayKey +
                ", End point URL=" + endPointUrl  +
                ", Discretionary upload=" + discretionaryUpload +
                ", GZIP enabled=" + gzipEnabled +
                ", Min discretionary delay seconds=" + minDiscretionaryDelay +
                ", Max discretionary delay seconds=" + maxDiscretionaryDelay +
                ", Min batch size=" + minBatchSize +
                ", Max batch size=" + maxBatchSize +
                ", Max events=" + maxEvents +
                ", Schema id=" + schemaId +
                '}';
    }

    /**
     * Fields left unset keep Java defaults, so a directly built config has a minimum delay of 0
     * and, after the constructor's adjustment, a maximum of at least 1.
     */
    public static final class Builder {
        public String  apiGatewayKey;
        public String endPointUrl;
        public String schemaId;
        public int maxBatchSize = 100;


        boolean discretionaryUpload = true;
        public boolean gzipEnabled;
        int minDiscretionaryDelay;
        int maxDiscretionaryDelay;
        int minBatchSize = 10;
        int maxEvents = 1000;

        final Context context;
        final String configName;

        public Builder(final Context context, final String configName) {
            this.context = context;
            this.configName = configName;
        }

        public final FireflyConfig build() {
            return new FireflyConfig(this);
        }
    }
}
