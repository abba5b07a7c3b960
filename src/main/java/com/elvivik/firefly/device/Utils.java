package com.elvivik.firefly.device;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Utility methods that rely on how the host Android application presents itself to the user such
 * as orientation, screen size, device type, etc.
 */
public final class Utils {

  /**
   * ScreenSize data class.
   */
  public static final class ScreenSize {

    final int widthPixels;    // width in pixels
    final int heightPixels;   // height in pixels
    final float density;      // display density

    public ScreenSize(int widthPixels, int heightPixels, float density) {
      this.widthPixels = widthPixels;
      this.heightPixels = heightPixels;
      this.density = density;
    }
  }

  /**
   * Attempts to parse a number from the given string.
   *
   * @param value        String value to parse
   * @param defaultValue Value to use if unable to parse a number
   * @return The number represented by the string, or the default value
   */
  public static int parseIntOrDefault(String value, int defaultValue) {
    int result;
    try {
      // Null input, non-numeric text and values outside the int range all throw
      // NumberFormatException and yield defaultValue.
      result = Integer.parseInt(value);
    } catch (NumberFormatException e) {
      result = defaultValue;
    }
    return result;
  }

  /**
   * @param value String to check
   * @return True iff null or empty string
   */
  public static boolean isNullOrEmpty(String value) {
    return value == null || value.isEmpty();
  }

  /**
   * Produces a comma-separated list string representation of an object list.
   *
   * @param objects List of objects
   * @return Comma-separated list of string representations
   */
  public static String listToString(List<?> objects) {
    // A null list gives the text "null" and an empty list gives "[]". Elements must be non-null
    // because toString is called on each one.
    if (objects == null) {
      return "null";
    }

    StringBuilder result = new StringBuilder();
    for (Object obj : objects) {
      if (result.length() > 0) {
        result.append(",");
      }
      result.append(obj.toString());
    }
    // The brackets are added only after the loop because the separator check above treats any
    // existing text as a previous element.
    result.insert(0, '[');
    result.append(']');
    return result.toString();
  }

  /**
   * @return A randomly-generated ID as an uppercase hex string
   */
  public static String randomHexId() {
    Random rand = new Random();
    // The remainder is below 9007199243556120, so adding 11184840 keeps the value at most
    // 9007199254740959.
    return Long.toHexString(Math.abs(rand.nextLong()) % 9007199243556120L + 11184840).toUpperCase();
  }

  /**
   * Values for the fixed field of the visitor ID
   */
  private static final class Quarter {
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;

    @SuppressWarnings("unused")
    private static final int[] ALL_VALUES = new int[] { ONE, TWO, THREE, FOUR };

    protected Quarter() {
    }
  }

  /**
   * Values for the device type field of the visitor ID
   */
  private static final class Digit {
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;

    @SuppressWarnings("unused")
    private static final int[] ALL_VALUES = new int[] { ONE, TWO, THREE, FOUR, FIVE, SIX };

    protected Digit() {
    }
  }

  /**
   * Generates a new visitor ID from the device type, the current time in milliseconds and random bits taken
   * from UUID.randomUUID().
   *
   * @param appInfo Device information used to build the ID
   * @return ID string for the device
   */
  public static String generateVisitorId(AppInfo appInfo) {
    // Random bits from a UUID
    long uuidBits = UUID.randomUUID().getLeastSignificantBits();

    // Timestamp
    long timestamp = System.currentTimeMillis();

    // Fixed value
    int unknownQuarter = Quarter.TWO;

    // Device type: FIVE = phone, SIX = tablet
    int deviceType = isTablet(appInfo) ? Digit.SIX : Digit.FIVE;

    // Combine fixed value and device digits
    int highOrderBits = ((unknownQuarter - 1) << 8) | (deviceType - 1);

    // Timestamp above the low 16 bits, which hold the fixed value and device type
    long result = (timestamp << 16) | highOrderBits;

    // Build final string as hex
    StringBuilder visitorId = new StringBuilder();
    // Layout example: phone gives highOrderBits ((2-1)<<8)|(5-1) = 0x104 and tablet gives 0x105.
    // With a timestamp of 0x1000 the result is 0x10000104, which is 8 hex digits. toHexString
    // drops leading zeros, so this part varies in length.
    visitorId.append(Long.toHexString(result));
    // randomUUID sets the variant bits, so the top bit of the low half is set. The long is
    // therefore negative and always prints as exactly 16 hex digits.
    visitorId.append(Long.toHexString(uuidBits));

    // Pad with zeroes on front if it's less than expected size
    while (visitorId.length() < 32) {
      // Both halves are at most 16 digits, so padding always yields 32 characters. With the
      // example above, 8 zeros are added, and the first 16 characters always hold the time and
      // type field.
      visitorId.insert(0, '0');
    }

    return visitorId.toString().toUpperCase();
  }

  /**
   * The timestamp formatter. This will generate a UTC-based thread-safe date string.
   */
  private static final ThreadLocal<SimpleDateFormat> utcDateFormat = new ThreadLocal<SimpleDateFormat>() {
    // SimpleDateFormat is not thread-safe, so each thread gets its own instance. The literal 'Z'
    // suffix is only correct because the zone is fixed to UTC below.
    @SuppressLint("SimpleDateFormat")
    @Override
    protected SimpleDateFormat initialValue() {
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
      return formatter;
    }
  };

  /**
   * @return Current system time formatted as a UTC date string
   */
  public static String nowTimestamp() {
    return utcDateFormat.get().format(new Date());
  }

  public static String getManufacturer(AppInfo appInfo) {
    return appInfo.getManufacturer();
  }

  public static String getModel(AppInfo appInfo) {
    return appInfo.getModel();
  }

  public static String getOsVersion(AppInfo appInfo) {
    return appInfo.getOsVersion();
  }

  public static String getBuildDisplay(AppInfo appInfo) {
    return appInfo.getBuildDisplay();
  }

  public static String getLocale(AppInfo appInfo) {
    return appInfo.getLocale();
  }

  public static String describeScreenSize(AppInfo appInfo) {
    ScreenSize size = appInfo.getScreenSize();
    // Reports raw pixels; density is not applied.
    return size.widthPixels + " x " + size.heightPixels;
  }

  public static String describeOrientation(AppInfo appInfo) {
    return appInfo.isPortrait() ? "portrait" : "landscape";
  }

  public static String describeDeviceType(AppInfo appInfo) {
    return isTablet(appInfo) ? "tablet" : "phone";
  }

  public static boolean isBluetoothEnabled(AppInfo appInfo) {
    return appInfo.isBluetoothEnabled();
  }

  public static boolean hasCameraPermission(AppInfo appInfo) {
    return appInfo.hasCameraPermission();
  }

  public static String describeLocationPermission(AppInfo appInfo) {
    // Fine takes precedence over coarse. The result reflects only permissions, not whether
    // location services are switched on.
    return appInfo.hasFineLocationPermission() ? "fine" :
        appInfo.hasCoarseLocationPermission() ? "coarse" : "disabled";
  }

  public static boolean isLocationEnabled(AppInfo appInfo) {
    return appInfo.isLocationEnabled();
  }

  private static boolean isTablet(AppInfo appInfo) {
    ScreenSize screenSize = appInfo.getScreenSize();
    final float dpiThreshold = 600.0f; // A smallest side of 600dp or more is a tablet
    // The shorter side is used so rotation does not change the result. For example, 1080 x 1920 at
    // density 3.0 gives 360dp (phone), and 1600 x 2560 at density 2.0 gives 800dp (tablet).
    float widthDpi = Math.min(screenSize.widthPixels, screenSize.heightPixels) / screenSize.density;
    return widthDpi >= dpiThreshold;
  }
}
