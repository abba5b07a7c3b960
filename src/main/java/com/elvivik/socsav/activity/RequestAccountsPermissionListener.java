package com.elvivik.socsav.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Dialog button handler asking for GET_ACCOUNTS; which button was pressed is ignored.
 */
final class RequestAccountsPermissionListener implements DialogInterface.OnClickListener {
  private final LoginActivity activity;

  private RequestAccountsPermissionListener(LoginActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory method to create an instance of this class.
   *
   * @param activity the captured value of this.activity
   */
  public static DialogInterface.OnClickListener create(LoginActivity activity) {
    return new RequestAccountsPermissionListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 111 comes back as requestCode in onRequestPermissionsResult, and the result handling must
    // test for this same value.
    ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.GET_ACCOUNTS }, 111);
  }
}
