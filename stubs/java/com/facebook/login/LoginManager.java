/*
 * Stand-in for the Facebook SDK's com.facebook.login.LoginManager (Facebook sign-in, a service).
 * A login always succeeds: the token is made on the device (random, valid for 60 days) for a user
 * id kept in the app's SharedPreferences, becomes the current AccessToken, and is delivered on the
 * main thread through the callback last registered, as the real one does when its screen returns.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {}

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        SecureRandom random = new SecureRandom();
        SharedPreferences prefs = activity.getSharedPreferences("com.facebook.login", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = String.valueOf(1000000000L + (random.nextLong() & Long.MAX_VALUE) % 9000000000L);
            prefs.edit().putString("user_id", userId).apply();
        }
        String token = new BigInteger(160, random).toString(36);
        Date expires = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60));
        final AccessToken accessToken = new AccessToken(token, userId, expires);
        AccessToken.setCurrentAccessToken(accessToken);

        final FacebookCallback<LoginResult> target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onSuccess(new LoginResult(accessToken)));
        }
    }
}
