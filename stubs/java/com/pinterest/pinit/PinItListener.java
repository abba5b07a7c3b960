/*
 * Stand-in for the Pinterest SDK's com.pinterest.pinit.PinItListener (social sharing): told when
 * a pin cannot be made. By default the failure is logged.
 */
package com.pinterest.pinit;

import android.util.Log;

public abstract class PinItListener {
    public void onException(Exception e) {
        Log.w("PinIt", "Pin failed", e);
    }
}
