/*
 * Answers a request from another app for the stored barcode number and a user id. onCreate injects
 * preferenceStore and loginSession, then onStart runs isCallingPackageTrusted. It either returns
 * both values with RESULT_OK or returns code -2, and it finishes at once in both cases.
 */
package com.elvivik.socsav.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.auth.PackageSignatureVerifier;
import com.elvivik.socsav.data.PreferenceStore;

public class BarcodeProviderActivity extends Activity {

    PreferenceStore preferenceStore;

    LoginSession loginSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onStart, which reads preferenceStore and loginSession.
        SocialSavingsApplication.getAppComponent().inject(this);
        setContentView(R.layout.activity_barcode_provider);
    }

    @Override
    protected void onStart() {
        super.onStart();

        boolean callingPackageTrusted = isCallingPackageTrusted();
        if (callingPackageTrusted) {
            String barcodeNumber = preferenceStore.getString(PreferenceStore.BARCODE_NUMBER_KEY);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("barcodeNumber", barcodeNumber);
            // Signed-in users give getUserId and guests give the guestId field. Anyone else gets a
            // freshly created guest id that this code does not save, so two requests may return
            // different ids.
            String userId = loginSession.isSignedIn() ? loginSession.getUserId() :
                (loginSession.isGuest() ? loginSession.guestId : LoginSession.createGuestId());
            returnIntent.putExtra("userId", userId);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            // -2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
            // failed check from a plain cancel.
            setResult(-2);
            finish();
        }
    }

    /**
     * Checks that the calling package is com.elvivik.redperks and that its signatures match this app's.
     * @return true if the package name is valid and signature verification passed
     */
    @SuppressLint("PackageManagerGetSignatures")
    private boolean isCallingPackageTrusted() {
        boolean isTrusted = false;
        String callingPackage = getCallingPackage();

        // getCallingPackage is null unless the activity was started for a result, so a plain
        // startActivity call always fails the check.
        if (callingPackage != null && callingPackage.equals("com.elvivik.redperks")) {
            try {
                PackageInfo selfInfo = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
                PackageInfo callingInfo = getPackageManager().getPackageInfo(callingPackage, PackageManager.GET_SIGNATURES);
                isTrusted = PackageSignatureVerifier.verify(selfInfo, callingInfo);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package leaves isTrusted false, so onStart returns -2.
                e.printStackTrace();
            }
        }

        return isTrusted;
    }
}
