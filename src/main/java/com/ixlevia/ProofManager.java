/*
 * Entry point that sets the library up from an activity and a params map. The activity becomes
 * both the context and the ProofCallback listener. Guarded domains, interval settings and the
 * integrity-check URL are passed to CbtTransformer, and a first proof is requested unless
 * automatic checks are turned off. notifyLog sends every log line to that listener and drops it
 * when there is none.
 */
package com.ixlevia;

import android.app.Activity;
import android.os.Build;

import com.ixlevia.agcrypto.AGCryptoProvider;

import java.lang.ref.WeakReference;
import java.security.Security;
import java.util.HashMap;

public final class ProofManager {
    private static final class ManagerHolder {
        static final ProofManager instance = new ProofManager();
    }
    public static ProofManager getInstance() {
        return ManagerHolder.instance;
    }

    private static Boolean integrityCheckDisabled = false;
    WeakReference<ProofCallback> listenerRef = null;

    public final void initialize(Activity activity, HashMap<String,Object> params) {

        if ( activity == null ) {
            return;
        }

        // The cast requires the activity to implement ProofCallback; otherwise a
        // ClassCastException is thrown here.
        listenerRef = new WeakReference<>((ProofCallback)activity);

        CbtTransformer.setContext(activity);

        CbtTransformer.setGuardedDomains((String[]) params.get("GUARDEDDOMAINS"));

        // On API 19 and lower, a bundled security provider is registered; the name check stops
        // repeated initialize calls from adding it twice.
        if ((Build.VERSION.SDK_INT) <= 19) {
            if (Security.getProvider("AGCryptoProvider") == null) {
                Security.addProvider(new AGCryptoProvider());
            }
        }

        String iString = null;
        String rString = null;

        if ( params.containsKey("UPDATEINTERVAL")) {
            Object intervalObj = params.get("UPDATEINTERVAL");

            // Only String and Integer values are used; any other type leaves the setting at its
            // default.
            if ( intervalObj.getClass().equals(String.class) ) {
                iString = (String) intervalObj;
            } else if ( intervalObj.getClass().equals(Integer.class) ) {
                iString = intervalObj.toString();
            }
        }

        if ( params.containsKey("RETRYINTERVAL")) {
            Object retryObj = params.get("RETRYINTERVAL");

            if ( retryObj.getClass().equals(String.class) ) {
                rString = (String) retryObj;
            } else if ( retryObj.getClass().equals(Integer.class) ) {
                rString = retryObj.toString();
            }
        }

        if ( params.containsKey("TURNOFFAUTOINTEGRITYCHECK")) {
            // Static, so the choice carries over to later initialize calls unless the key is given
            // again.
            integrityCheckDisabled = (Boolean) params.get("TURNOFFAUTOINTEGRITYCHECK");
        }

        CbtTransformer.initProofOfWork(
                (String) params.get("INTEGRITYCHECKURL"),
                integrityCheckDisabled,
                iString,
                rString);

        if ( integrityCheckDisabled == false ) {
            CbtTransformer.checkIntegrity();
        }
    }

    public static Boolean isIntegrityCheckDisabled() {
        return integrityCheckDisabled;
    }

    public final void notifyLog(String msg) {
        if ( listenerRef != null ) {
            ProofCallback pc = listenerRef.get();
            if ( pc != null ) {
                pc.onLog(msg);
            }
        }
    }

    /**
     * Integer codes for the HTTP method that decide what buildTransformedToken signs: the body for
     * POST and PUT, or the path and query for GET and HEAD.
     */
    public static final class TransformMode {
        public final static int GET = 1;
        public final static int HEAD = 2;
        public final static int POST = 3;
        public final static int PUT = 4;
        public final static int OTHER = 5;

        protected TransformMode() {}
    }
}
