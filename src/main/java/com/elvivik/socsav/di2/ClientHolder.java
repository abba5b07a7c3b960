/*
 * Carries a Context, AppPreferences and CartwheelService in public fields that
 * ClientHolderMembersInjector fills.
 */
package com.elvivik.socsav.di2;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.settings.AppPreferences;

public final class ClientHolder {
    public Context context;
    public AppPreferences prefs;
    public CartwheelService api;
}
