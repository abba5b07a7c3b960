/*
 * Carries a Context and a DataStore session in public fields for injection.
 */
package com.elvivik.socsav.di2;

import android.content.Context;

import com.elvivik.socsav.data.DataStore;

public final class ContextSessionHolder {
    public Context context;
    public DataStore session;
}
