/*
 * Click handler for dialog buttons that opens the system app-details settings screen for this
 * app's package, launched through the held activity. The dialog and the button index are ignored,
 * so every button it is attached to does the same thing.
 */
package com.elvivik.socsav.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/*package*/ final class OpenAppSettingsListener2 implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static DialogInterface.OnClickListener newInstance(final MainActivity activity) {
        return new OpenAppSettingsListener2(activity);
    }

    private OpenAppSettingsListener2(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final Intent appSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.elvivik.socsav"));
        this.activity.startActivity(appSettingsIntent);
    }
}
