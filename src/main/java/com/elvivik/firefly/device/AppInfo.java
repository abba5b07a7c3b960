package com.elvivik.firefly.device;

/**
 * What the SDK reads about the host application and the device it runs on. DeviceInfo reads it
 * from the system.
 */
public interface AppInfo {

  /**
   * The host application's version name.
   */
  String getVersionName();

  String getManufacturer();

  String getModel();

  String getOsVersion();

  String getBuildDisplay();

  String getLocale();

  Utils.ScreenSize getScreenSize();

  boolean isPortrait();

  boolean isBluetoothEnabled();

  boolean hasCameraPermission();

  boolean hasFineLocationPermission();

  boolean hasCoarseLocationPermission();

  boolean isLocationEnabled();
}
