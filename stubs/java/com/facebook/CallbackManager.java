/*
 * Stand-in for the Facebook SDK's com.facebook.CallbackManager (Facebook sign-in, a service). The
 * real one routes the result of the Facebook login screen to the registered callback. The
 * stand-in login needs no screen (see login.LoginManager), so no activity result is Facebook's.
 */
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    private CallbackManager() {}

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
