/*
 * Answers device and host-app queries for the AppInfo interface. It reads static Build fields, the
 * default Locale and the Bluetooth adapter, plus services, resources and permission checks reached
 * through the wrapped Context. Nothing is cached, so each call reflects the device state at that
 * moment.
 */
package com.elvivik.firefly.device;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.elvivik.firefly.Logger;

import java.util.Locale;

/**
 * Provides information about the current device. Exposed via AppInfo interface.
 */
@SuppressWarnings("deprecation")
public final class DeviceInfo implements AppInfo {

  /**
   * The only state; every package, resource, service and permission lookup goes through it.
   */
  private final Context context;

  public DeviceInfo(Context context) {
    this.context = context;
  }

  /**
   * Gets the host application version from the Package Manager.
   */
  @Override
  public final String getVersionName() {
    // Returned unchanged when the package lookup throws, so a missing package yields an empty
    // string instead of an exception.
    String versionName = "";

    try {
      versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Logger.error("Could not find application package name", e);
    }

    return versionName;
  }

  @Override
  public final String getManufacturer() {
    return Build.MANUFACTURER;
  }

  @Override
  public final String getModel() {
    return Build.MODEL;
  }

  @Override
  public final String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  @Override
  public final String getBuildDisplay() {
    return Build.DISPLAY;
  }

  @Override
  public final String getLocale() {
    return Locale.getDefault().toString();
  }

  @Override
  public final Utils.ScreenSize getScreenSize() {
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // getRealMetrics exists from API 17 and reports the full display, including areas used by
    // system bars. Older devices fall back to getMetrics, which may report a smaller usable area.
    if (Build.VERSION.SDK_INT >= 17) {
      windowManager.getDefaultDisplay().getRealMetrics(metrics);
    } else {
      windowManager.getDefaultDisplay().getMetrics(metrics);
    }
    // Density is the pixels-per-dp factor. For example, 1080 x 1920 at 3.0 gives a 360 dp smallest
    // side, which the tablet check in Utils compares with 600.
    return new Utils.ScreenSize(metrics.widthPixels, metrics.heightPixels, metrics.density);
  }

  @Override
  public final boolean isPortrait() {
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
  }

  @Override
  public final boolean isBluetoothEnabled() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    // A null default adapter means the device has no Bluetooth, which is reported as disabled.
    return adapter != null && adapter.isEnabled();
  }

  @Override
  public final boolean hasCameraPermission() {
    return android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public final boolean hasFineLocationPermission() {
    return android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public final boolean hasCoarseLocationPermission() {
    return android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public final boolean isLocationEnabled() {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // True if either the GPS or the network provider is on; this does not check whether the app
    // holds a location permission.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
  }
}
