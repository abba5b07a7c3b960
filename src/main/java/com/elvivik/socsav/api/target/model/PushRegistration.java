/*
 * Holds one push-notification registration as a Gson-mapped JSON object. Each field carries the
 * snake_case key it is read from and written to, and each starts as null, so any key missing from
 * the JSON stays null. equals, hashCode and toString all walk the same sixteen fields in the same
 * order. Two instances are equal exactly when every field matches, with null matching only null.
 * Fields are mutable and unsynchronized, so an instance used as a hash key must not change after
 * it is inserted.
 */
package com.elvivik.socsav.api.target.model;

import java.util.List;

/**
 * Final, so the getClass comparison in equals behaves the same as an instanceof check would.
 */
public final class PushRegistration {
  @com.google.gson.annotations.SerializedName("app_guest_id") public String appGuestId = null;

  /**
   * Private fields have no accessor in this class, but Gson still reads and writes them by
   * reflection, and equals, hashCode and toString include them.
   */
  @com.google.gson.annotations.SerializedName("app_guest_is_anonymous") private Boolean appGuestIsAnonymous = null;

  @com.google.gson.annotations.SerializedName("app_identifier") private String appIdentifier = null;

  @com.google.gson.annotations.SerializedName("app_name") public String appName = null;

  @com.google.gson.annotations.SerializedName("app_unique_id") public String appUniqueId = null;

  @com.google.gson.annotations.SerializedName("app_version") public String appVersion = null;

  /**
   * Boxed Integer, so an absent badge stays null and is not confused with a count of 0.
   */
  @com.google.gson.annotations.SerializedName("badge") private Integer badge = null;

  @com.google.gson.annotations.SerializedName("device_token") public String deviceToken = null;

  @com.google.gson.annotations.SerializedName("device_type") public String deviceType = null;

  @com.google.gson.annotations.SerializedName("locale_identifier") private String localeIdentifier = null;

  /**
   * Boxed Boolean: null (key absent), false and true are three distinct states for equals and
   * hashCode.
   */
  @com.google.gson.annotations.SerializedName("opt_in") public Boolean optIn = null;

  @com.google.gson.annotations.SerializedName("sdk_version") private String sdkVersion = null;

  /**
   * Compared with List.equals, so element order matters, and a null list is not equal to an empty
   * one.
   */
  @com.google.gson.annotations.SerializedName("segments") private List<String> segments = null;

  @com.google.gson.annotations.SerializedName("subscriptions") private List<String> subscriptions = null;

  @com.google.gson.annotations.SerializedName("time_zone") public String timeZone = null;

  /**
   * Uses the same JSON key as PushRegistrationResponse.pushRegistrationId.
   */
  @com.google.gson.annotations.SerializedName("push_registration_id") private String pushRegistrationId = null;

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Returns false for null and for any object of another class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PushRegistration other = (PushRegistration) o;
    // Each clause is true when one pair differs: a null field differs unless the other is also
    // null, and otherwise that field's equals decides. The || chain stops at the first difference,
    // so later fields are not compared.
    if ((this.appGuestId == null ? other.appGuestId != null : !this.appGuestId.equals(other.appGuestId)) || (this.appGuestIsAnonymous == null ? other.appGuestIsAnonymous != null : !this.appGuestIsAnonymous.equals(other.appGuestIsAnonymous)) || (this.appIdentifier == null ? other.appIdentifier != null : !this.appIdentifier.equals(other.appIdentifier)) || (this.appName == null ? other.appName != null : !this.appName.equals(other.appName)) || (this.appUniqueId == null ? other.appUniqueId != null : !this.appUniqueId.equals(other.appUniqueId)) || (this.appVersion == null ? other.appVersion != null : !this.appVersion.equals(other.appVersion)) || (this.badge == null ? other.badge != null : !this.badge.equals(other.badge)) || (this.deviceToken == null ? other.deviceToken != null : !this.deviceToken.equals(other.deviceToken)) || (this.deviceType == null ? other.deviceType != null : !this.deviceType.equals(other.deviceType)) || (this.localeIdentifier == null ? other.localeIdentifier != null : !this.localeIdentifier.equals(other.localeIdentifier)) || (this.optIn == null ? other.optIn != null : !this.optIn.equals(other.optIn)) || (this.sdkVersion == null ? other.sdkVersion != null : !this.sdkVersion.equals(other.sdkVersion)) || (this.segments == null ? other.segments != null : !this.segments.equals(other.segments)) || (this.subscriptions == null ? other.subscriptions != null : !this.subscriptions.equals(other.subscriptions)) || (this.timeZone == null ? other.timeZone != null : !this.timeZone.equals(other.timeZone)) || (this.pushRegistrationId == null ? other.pushRegistrationId != null : !this.pushRegistrationId.equals(other.pushRegistrationId))) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Starts at 17 and folds in each field as 31 * hash + fieldHash, with null counting as 0, and
    // int overflow simply wraps. For example, a null appGuestId makes the first step 31 * 17 + 0 =
    // 527.
    int hash = 17;
    hash = 31 * hash + (this.appGuestId == null ? 0 : this.appGuestId.hashCode());
    hash = 31 * hash + (this.appGuestIsAnonymous == null ? 0 : this.appGuestIsAnonymous.hashCode());
    hash = 31 * hash + (this.appIdentifier == null ? 0 : this.appIdentifier.hashCode());
    hash = 31 * hash + (this.appName == null ? 0 : this.appName.hashCode());
    hash = 31 * hash + (this.appUniqueId == null ? 0 : this.appUniqueId.hashCode());
    hash = 31 * hash + (this.appVersion == null ? 0 : this.appVersion.hashCode());
    hash = 31 * hash + (this.badge == null ? 0 : this.badge.hashCode());
    hash = 31 * hash + (this.deviceToken == null ? 0 : this.deviceToken.hashCode());
    hash = 31 * hash + (this.deviceType == null ? 0 : this.deviceType.hashCode());
    hash = 31 * hash + (this.localeIdentifier == null ? 0 : this.localeIdentifier.hashCode());
    hash = 31 * hash + (this.optIn == null ? 0 : this.optIn.hashCode());
    hash = 31 * hash + (this.sdkVersion == null ? 0 : this.sdkVersion.hashCode());
    hash = 31 * hash + (this.segments == null ? 0 : this.segments.hashCode());
    hash = 31 * hash + (this.subscriptions == null ? 0 : this.subscriptions.hashCode());
    hash = 31 * hash + (this.timeZone == null ? 0 : this.timeZone.hashCode());
    hash = 31 * hash + (this.pushRegistrationId == null ? 0 : this.pushRegistrationId.hashCode());
    return hash;
  }

  @Override
  public final String toString()  {
    // Writes one "name: value" line per field in declaration order, and StringBuilder.append
    // prints null fields as the text null.
    StringBuilder sb = new StringBuilder();
    sb.append("class PushRegistration {\n");
    sb.append("  appGuestId: ").append(this.appGuestId).append("\n");
    sb.append("  appGuestIsAnonymous: ").append(this.appGuestIsAnonymous).append("\n");
    sb.append("  appIdentifier: ").append(this.appIdentifier).append("\n");
    sb.append("  appName: ").append(this.appName).append("\n");
    sb.append("  appUniqueId: ").append(this.appUniqueId).append("\n");
    sb.append("  appVersion: ").append(this.appVersion).append("\n");
    sb.append("  badge: ").append(this.badge).append("\n");
    sb.append("  deviceToken: ").append(this.deviceToken).append("\n");
    sb.append("  deviceType: ").append(this.deviceType).append("\n");
    sb.append("  localeIdentifier: ").append(this.localeIdentifier).append("\n");
    sb.append("  optIn: ").append(this.optIn).append("\n");
    sb.append("  sdkVersion: ").append(this.sdkVersion).append("\n");
    sb.append("  segments: ").append(this.segments).append("\n");
    sb.append("  subscriptions: ").append(this.subscriptions).append("\n");
    sb.append("  timeZone: ").append(this.timeZone).append("\n");
    sb.append("  pushRegistrationId: ").append(this.pushRegistrationId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
