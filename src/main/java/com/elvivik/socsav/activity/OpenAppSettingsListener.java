/*
 * Handles a dialog click, whatever button was pressed, by opening the system app details settings
 * screen for the package named in the URI.
 */
package com.elvivik.socsav.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
  private final LoginActivity activity;

  private OpenAppSettingsListener(LoginActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory method to create an instance of this class.
   *
   * @param activity the captured value of this.activity
   */
  public static DialogInterface.OnClickListener create(LoginActivity activity) {
    return new OpenAppSettingsListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LoginActivity activity = this.activity;
    // ACTION_APPLICATION_DETAILS_SETTINGS expects the package: scheme. The package name is written
    // out here rather than taken from the context, so it must match the app's application id.
    Uri uri = Uri.parse("package:com.elvivik.socsav");
    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
  }
}
