/*
 * Records one tracked event: a code, a timestamp, and an optional value plus message, notification
 * and session identifiers. It turns these into JSON for upload and into a comma-joined identifier
 * string, and it reports kind DisplayMode.FIRST, which places it in the "events" array of the
 * upload payload rather than in "custom_events". Equality and hashing both use the same six
 * fields.
 */
package com.belmenia.sdk;

import android.text.TextUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class CarnivalEvent implements Trackable {

  /**
   * Counts null, the empty string and the four-letter text "null" as empty.
   */
  static boolean isEmptyValue(final String value) {
    return TextUtils.isEmpty(value) || "null".equals(value);
  }

  private String code;

  private Date date;

  String messageId;

  Long value;

    String notificationId;

  String sessionHash;

  public CarnivalEvent(final String code) {

    this.code = code;
    // The time is taken when the event is built, so two events with the same code and fields made
    // in the same millisecond are equal.
    this.date = new Date(System.currentTimeMillis());
  }

    /**
     * Sets every field directly, including the date, so the current time is not read.
     */
    CarnivalEvent(String code, Date date, Long value, String messageId, String notificationId, String sessionHash) {
        this.code = code;
        this.date = date;
        this.value = value;
        this.messageId = messageId;
        this.notificationId = notificationId;
        this.sessionHash = sessionHash;
    }

    public final JSONObject toJson() {
    final JSONObject json = new JSONObject();

    try {
      json.put("code", code);
      // The date is sent in whole seconds, truncated, so 1500999 ms becomes 1500; org.json drops a
      // key whose put value is null, so unset fields are left out of the object.
      json.put("date", date.getTime() / 1000L);
      json.put("session_hash", sessionHash);
      json.put("value", value);
      json.put("message_id", messageId);
      json.put("notification_id", notificationId);
    } catch (final JSONException error) {
    }

    return json;
  }

  @Override
  public final String getId() {
    final StringBuilder buffer = new StringBuilder();
    // Unlike toJson, the date here is in milliseconds and nulls are written as "null"; code "open"
    // at 1000 ms with nothing else gives "session,open,1000,null,null,null,null".
    buffer.append("session").append(',')

    .append(code).append(',')

    .append(date.getTime()).append(',')

    .append(value).append(',')

    .append(messageId).append(',')

    .append(notificationId).append(',')

    .append(sessionHash);

    return buffer.toString();
  }

  @Override
  public final int getKind() {
    return DisplayMode.FIRST;
  }

  public final String toString() {
    return (toJson()).toString();
  }

  @Override
  public final boolean equals(final Object other) {
    boolean equals = null != other && other instanceof CarnivalEvent;

    if (equals) {
      final CarnivalEvent that = (CarnivalEvent) other;
      // Each field is compared with same(), so two nulls match and a null never matches a value.
      equals = other == this || (same(code, that.code) && same(date, that.date) && same(value, that.value)
          && same(messageId, that.messageId) && same(notificationId, that.notificationId)
          && same(sessionHash, that.sessionHash));
    }

    return equals;
  }

  private static boolean same(final Object a, final Object b) {
    return null == a ? null == b : a.equals(b);
  }

  @Override
  public final int hashCode() {
    // Mixes the same six fields that equals compares, so equal events always get equal hashes even
    // though the order differs.
    int hash = 12;

    hash = hash * 29 + (null != code ? code.hashCode() : 0);
    hash = hash * 29 + (null != messageId ? messageId.hashCode() : 0);
    hash = hash * 29 + (null != notificationId ? notificationId.hashCode() : 0);
    hash = hash * 29 + (null != sessionHash ? sessionHash.hashCode() : 0);
    hash = hash * 29 + (null != date ? date.hashCode() : 0);
    hash = hash * 29 + (null != value ? value.hashCode() : 0);
    return hash;
  }
}
