package com.elvivik.socsav.events;

import android.content.Intent;

/**
 * A Google sign-in failure, with the intent that lets the user resolve it (may be null).
 */
public class GoogleSignInErrorEvent {

    public final Intent intent;

    public GoogleSignInErrorEvent(Intent intent) {
        this.intent = intent;
    }
}
