package com.elvivik.socsav.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Dialog button handler; which button was pressed is ignored.
 */
final class RequestCameraPermissionListener implements DialogInterface.OnClickListener {
  private final MainActivity activity;

  private RequestCameraPermissionListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory method to create an instance of this class.
   *
   * @param activity the captured value of this.activity
   */
  public static DialogInterface.OnClickListener create(MainActivity activity) {
    return new RequestCameraPermissionListener(activity);
  }

  /**
   * Requests the camera permission.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 117 comes back as requestCode in onRequestPermissionsResult and must differ from the
    // activity's other request codes.
    ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.CAMERA }, 117);
  }
}
