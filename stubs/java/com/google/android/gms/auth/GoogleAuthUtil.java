/*
 * Stand-in for Google Play services' com.google.android.gms.auth.GoogleAuthUtil (a program of the
 * device). The stand-ins make their tokens on the device and cache none here, so clearing a token
 * has nothing to forget.
 */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {}

    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
    }
}
