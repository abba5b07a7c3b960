package com.elvivik.socsav.auth;

import android.app.Activity;
import android.net.Uri;

import com.elvivik.socsav.loading.ServiceConfig;
import com.ixlevia.ProofManager;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Connects the screens to the request-proof library (com.ixlevia): register starts it for the
 * server of the API, and the static methods answer the ProofCallback calls that the screens
 * receive.
 */
public final class AuthManager {

    /**
     * Requests to the API's host are signed from now on, and the proof of work is fetched from that
     * host's /integrity/check. The activity must implement com.ixlevia.ProofCallback; the library
     * keeps it only weakly.
     */
    public void register(final Activity activity) {
        final Uri service = Uri.parse(ServiceConfig.DEFAULT.getServiceUrl());
        final HashMap<String, Object> params = new HashMap<>();
        params.put("GUARDEDDOMAINS", new String[]{service.getHost()});
        params.put("INTEGRITYCHECKURL", service.getScheme() + "://" + service.getEncodedAuthority() + "/integrity/check");
        ProofManager.getInstance().initialize(activity, params);
    }

    /**
     * The server answered 429; the library has already asked for a new proof.
     */
    public static void handleRateLimit() {
        Timber.w("Request rate limited, integrity proof renewed");
    }

    public static void checkIntegrity() {
        Timber.d("Integrity proof received");
    }

    public static void log(final String message) {
        Timber.d("%s", message);
    }
}
