package com.elvivik.socsav.session;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.data.PreferenceStore;
import com.facebook.AccessToken;

import java.util.UUID;

/**
 * The in-memory sign-in state of the process: login type ("TGT", "FB", "GGL" or "invalid"), the
 * ids and tokens of the current login. SessionRestoreTask and SessionRefreshTask fill it again from
 * PreferenceStore, where the login calls keep it.
 */
public class LoginSession {

    private static LoginSession instance;

    public static String adId;

    /** "TGT", "FB", "GGL", or "invalid" once cleared. */
    public String loginType = "invalid";
    /** Cartwheel user id of the login. */
    public String userId;
    /** Cartwheel access token of the login. */
    public String token;
    public String guestId;

    public String googleId;
    public String googleToken;
    public String googleName;
    public String googleAccountName;
    public String googleCartwheelId;
    public String googleInvalidateToken;
    public String facebookId;
    public String email;

    /** The Google account being removed from the profile, and its token. */
    public String accountEmail;
    public String authToken;

    public long lastLoginCheck;
    public boolean adTrackingEnabled;

    public static synchronized LoginSession getInstance() {
        if (instance == null) {
            instance = new LoginSession();
        }
        return instance;
    }

    public static boolean isSignedIn() {
        LoginSession session = getInstance();
        return session.loginType != null && !session.loginType.equals("invalid") && session.getUserIdOfLogin() != null;
    }

    public static boolean isLoggedIn() {
        return isSignedIn();
    }

    /** Forgets the login in memory; the stored login stays and is read again by the next refresh. */
    public static void clearSession() {
        getInstance().clear(null);
    }

    /** The user turned the pending login down: it is forgotten. */
    public static void cancelLogin() {
        clearCredentials();
    }

    /** Forgets the login in memory and the stored one. */
    public static void clearCredentials() {
        LoginSession session = getInstance();
        session.clear(null);
        session.token = null;
        session.guestId = null;

        PreferenceStore store = new PreferenceStore(SocialSavingsApplication.getAppContext());
        store.putString(PreferenceStore.KEY_LOGIN_TYPE, null);
        store.putString(PreferenceStore.KEY_USER_ID, null);
        store.putString(PreferenceStore.KEY_ACCESS_TOKEN, null);
        store.putString(PreferenceStore.KEY_GOOGLE_USER_ID, null);
        store.putString(PreferenceStore.KEY_GOOGLE_ACCESS_TOKEN, null);
        store.putString(PreferenceStore.KEY_FACEBOOK_USER_ID, null);
    }

    public static String createGuestId() {
        return UUID.randomUUID().toString();
    }

    public static String getFacebookToken() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken == null ? null : accessToken.getToken();
    }

    public static String getFacebookUserId() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken == null ? null : accessToken.getUserId();
    }

    public static String getFacebookId() {
        return getFacebookUserId();
    }

    /** The id of the third kind of login, Facebook, whose token the Facebook SDK keeps. */
    public static String getDefaultId() {
        return getFacebookUserId();
    }

    /**
     * Forgets the login in memory: type, ids and Google token. The sign-in credentials (guest id
     * and token) stay for a new login.
     */
    public void clear(Context context) {
        loginType = "invalid";
        userId = null;
        googleId = null;
        googleToken = null;
        facebookId = null;
    }

    public boolean isTargetLogin() {
        return "TGT".equals(loginType);
    }

    public boolean isTgtLogin() {
        return isTargetLogin();
    }

    public boolean isGoogleLogin() {
        return "GGL".equals(loginType);
    }

    public boolean isGuest() {
        return guestId != null;
    }

    public boolean hasTargetSession() {
        return isTargetLogin() && getAccessToken() != null;
    }

    public boolean hasGoogleSession() {
        return isGoogleLogin() && googleId != null;
    }

    public boolean hasUserId() {
        return userId != null;
    }

    public boolean hasGoogleId() {
        return googleId != null;
    }

    public String getUserId() {
        return userId;
    }

    public String getTargetUserId() {
        return userId;
    }

    private String getUserIdOfLogin() {
        if (isTargetLogin()) {
            return userId;
        } else if (isGoogleLogin()) {
            return googleId;
        }
        return getFacebookUserId();
    }

    /**
     * The access token of the current login, read from the stored login when memory has none:
     * Target's and Google's from the Cartwheel login, Facebook's from the Facebook SDK.
     */
    public String getAccessToken() {
        if (isTargetLogin()) {
            if (token == null) {
                token = new PreferenceStore(SocialSavingsApplication.getAppContext()).getString(PreferenceStore.KEY_ACCESS_TOKEN);
            }
            return token;
        } else if (isGoogleLogin()) {
            return new PreferenceStore(SocialSavingsApplication.getAppContext()).getString(PreferenceStore.KEY_GOOGLE_ACCESS_TOKEN);
        } else if ("FB".equals(loginType)) {
            return getFacebookToken();
        }
        return null;
    }

    public String loadAccessToken() {
        return getAccessToken();
    }

    public String getSessionId() {
        return getAccessToken();
    }

    /**
     * Blocks: asks the device's account manager for the token of the Google account in
     * accountEmail. Null when there is none.
     */
    public String fetchAuthToken() {
        Context context = SocialSavingsApplication.getAppContext();
        try {
            return AccountManager.get(context).blockingGetAuthToken(
                    new Account(accountEmail, "com.google"), "oauth2:email", true);
        } catch (Exception e) {
            return null;
        }
    }

    /** True when the removed Google account is the one this device signed in with. */
    public boolean isMergeComplete() {
        String signedInAccount = new PreferenceStore(SocialSavingsApplication.getAppContext())
                .getString(PreferenceStore.GOOGLE_ACCOUNT);
        return accountEmail != null && accountEmail.equalsIgnoreCase(signedInAccount);
    }
}
