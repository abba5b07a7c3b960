package com.elvivik.socsav.session;

import android.content.Context;

import com.elvivik.socsav.barcode.DiskCache;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.data.certificate.CertificateStore;
import com.elvivik.socsav.model.Model;

/**
 * Wipes what the signed-in user left behind: the login, the cached profile and offers, the stored
 * profile values, the certificates and the cached barcodes.
 */
public class DeepLinks {

    Model model;

    PreferenceStore preferenceStore;

    CertificateStore certificateStore;

    DiskCache diskCache;

    Context context;

    public void clearSession() {
        LoginSession.clearCredentials();
        model.clear();

        preferenceStore.putString(PreferenceStore.KEY_BARCODE_ID, null);
        preferenceStore.putString(PreferenceStore.KEY_TOTAL_EARNED_SLOTS, null);
        preferenceStore.putString(PreferenceStore.KEY_USER_SAVING, null);
        preferenceStore.putString(PreferenceStore.KEY_PREFERRED_STORE_ID, null);
        preferenceStore.putString(PreferenceStore.KEY_REWARDS_ENROLLED, null);
        preferenceStore.putString(PreferenceStore.KEY_WIFI_BADGE_EARNED, null);
        preferenceStore.putString(PreferenceStore.KEY_ACCOMPLISHMENTS_TIMESTAMP, null);
        preferenceStore.putString(PreferenceStore.GOOGLE_ACCOUNT, null);

        certificateStore.certificates = null;
        diskCache.clear();
    }

    /** Starts a new sign-in from nothing: the same wipe as clearSession. */
    public void load() {
        clearSession();
    }
}
