/*
 * Declares an abstract handler whose single method takes a context and an argument bundle and
 * returns a boolean.
 */
package com.belmenia.sdk;

import android.content.Context;
import android.os.Bundle;

public abstract class ActionHandler {

    public abstract boolean handle(Context context, Bundle arguments);

}
