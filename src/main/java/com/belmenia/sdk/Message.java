package com.belmenia.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is an Object representation of a Carnival message. This class should not be created by the user but instead
 * are created by the Carnival SDK.
 */
public final class Message implements Parcelable, Comparable {
	/**
	 * Holds the last value given to updateUnreadCount, so a broadcast is sent only on a change.
	 */
	private static int			unreadMessageCount		= 0;                                     									// Count of unread messages.
	/**
	 * SimpleDateFormat keeps state while parsing, and this one instance is shared by every JSON
	 * constructor, so concurrent parsing needs outside coordination.
	 */
	private static SimpleDateFormat	DATE_FORMAT			= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);		// Format of the date we receive from the API.

	static {
		// Setting date formatter to UTC time zone.
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	String						title;																			// The title of the message.
	String						messageId;																		// The ID of the message.
	String						text;																			// The plain text of the message.
	private String				htmlText;																		// The HTML formatted text.
	private String				appId;																			// The ID of the application this message belongs to.
	String						type;																			// The type of the message, e.g. "text_message".
	String						url;																			// The URL of the message.
	String						cardImageUrl;																	// Main image or video thumbnail.
	String						cardMediaUrl;																	// Background image or link to a video.
	boolean						share;																			// Indicates if the message is shareable.
	String						foregroundColor;																// The font color of the text and title.
	String						backgroundColor;																// The background color.
	private ArrayList<String>	notificationIds;																// List of IDs of the notifications this message was created from.
	private Date				createdAt;																		// The date this message was created, set in UTC.
	private HashMap<String, String> customData;																	// Hashmap of custom fields that the message has

	// Creates messages from parcels.
	public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
		public Message createFromParcel(Parcel in) {
			return new Message(in);
		}

		public Message[] newArray(int size) {
			return new Message[size];
		}
	};
	boolean						read;																			// Read status of the message.

	/**
	 * Test defaults: customData is filled with two sample entries.
	 */
	private Message() {
		// This is here for test cases
		title = "";
		messageId = null;
		text = "";
		htmlText = "";
		appId = null;
		type = "text_message";
		url = null;
		cardImageUrl = null;
		cardMediaUrl = null;
		share = false;
		foregroundColor = "ffffff";
		backgroundColor = "000000";
		notificationIds = new ArrayList<String>();
		createdAt = new Date();
		customData = new HashMap<String, String>();
		customData.put("Test", "Test Value");
		customData.put("Test2", "Test Value 2");
	}

	/**
	 * text and html_text are checked with isNull first, so a missing or JSON null value becomes
	 * "". Other string fields use optString with a null fallback, so they are null only when the
	 * key is absent.
	 */
	protected Message(final JSONObject payload) {
		notificationIds = new ArrayList<String>();
		title = payload.optString("title", null);
		messageId = payload.optString("id", null);
		if (!payload.isNull("text")) {
			text = payload.optString("text");
		} else {
			text = "";
		}

		if (!payload.isNull("html_text")) {
			htmlText = payload.optString("html_text");
		} else {
			htmlText = "";
		}

		appId = payload.optString("app_id", null);
		type = payload.optString("type", null);
		url = payload.optString("url", null);
		cardImageUrl = payload.optString("card_image_url", null);
		cardMediaUrl = payload.optString("card_media_url", null);
		share = payload.optBoolean("share", false);
		foregroundColor = payload.optString("fg", null);
		backgroundColor = payload.optString("bg", null);
		read = payload.optBoolean("is_read");
		// A missing or non-object custom value leaves customData null for messages built here.
		parseCustomData(payload.optJSONObject("custom"));

		final String createdAtString = payload.optString("created_at", null);
		try {
			createdAt = DATE_FORMAT.parse(createdAtString);
		} catch (final ParseException e) {
			// Something went wrong set the date to being the oldest date
			// so we don't break anything and position it next to messages
			// that have the oldest dates.
			createdAt = new Date(0);
		}

		// Looping through notification Ids to build notificationIds list.
		final JSONArray notifications = payload.optJSONArray("notifications");
		// Ids are added in array order, with null for an entry that has no id.
		for (int j = 0; j < notifications.length(); j++) {
			notificationIds.add(notifications.optJSONObject(j).optString("id", null));
		}
	}

	/**
	 * Builds a {@link Message} from a {@link Parcel}.
	 *
	 * @param parcel the parcel we build the Message parts from.
	 */
	private Message(final Parcel parcel) {
		// The read order must match writeToParcel field for field. cardMediaUrl comes before
		// cardImageUrl on both sides.
		title = parcel.readString();
		messageId = parcel.readString();
		text = parcel.readString();
		htmlText = parcel.readString();
		appId = parcel.readString();
		type = parcel.readString();
		url = parcel.readString();
		cardMediaUrl = parcel.readString();
		cardImageUrl = parcel.readString();
		foregroundColor = parcel.readString();
		backgroundColor = parcel.readString();
		share = parcel.readByte() != 0;
		read = parcel.readByte() != 0;
		notificationIds = new ArrayList<String>();
		parcel.readStringList(notificationIds);
		createdAt = new Date(parcel.readLong());
		// writeMap writes a null map as a marker that readHashMap turns back into null.
		customData = parcel.readHashMap(String.class.getClassLoader());
	}

	/**
	 * Sorts by creation date.
	 *
	 * @see java.lang.Comparable#compareTo(Object)
	 */
	@Override
	public int compareTo(final Object another) {
		// Sorting is ascending, so older messages come first. A null date on either side compares
		// as equal. An argument that is not a Message throws ClassCastException.
		int returnValue = 0;

		final Message that = (Message) another;
		if (this.createdAt != null && that.createdAt != null) {
			returnValue = this.createdAt.compareTo(that.createdAt);
		}
		return returnValue;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Flatten this object in to a {@link Parcel}.
	 *
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(title);
		dest.writeString(messageId);
		dest.writeString(text);
		dest.writeString(htmlText);
		dest.writeString(appId);
		dest.writeString(type);
		dest.writeString(url);
		dest.writeString(cardMediaUrl);
		dest.writeString(cardImageUrl);
		dest.writeString(foregroundColor);
		dest.writeString(backgroundColor);
		dest.writeByte((byte) (share ? 1 : 0));
		dest.writeByte((byte) (read ? 1 : 0));
		dest.writeStringList(notificationIds);
		dest.writeLong(createdAt.getTime());
		dest.writeMap(customData);
	}

	/**
	 * Updates the unread count and broadcasts it when it changed.
	 *
	 * @param unreadCount
	 *          - The number to set the unread count to
	 */
	protected static void updateUnreadCount(final int unreadCount) {
		final Context context = Carnival.getInstance().appContext;
		// A broadcast is sent only when the value changes and an app context exists. The count is
		// stored either way, so a change made while the context is null is never broadcast later.
		if (unreadMessageCount != unreadCount && context != null) {
			final android.support.v4.content.LocalBroadcastManager broadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);

			final Intent refreshIntent = new Intent("com.belmenia.sdk.MESSAGE_COUNT_UPDATE");
			refreshIntent.putExtra("UNREAD_MESSAGE_COUNT", unreadCount);
			broadcastManager.sendBroadcast(refreshIntent);
		}
		unreadMessageCount = unreadCount;
	}

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public final boolean equals(final Object obj) {
		// Two messages are equal exactly when their hash codes match, and customData plays no part
		// in the hash.
		boolean equals = false;
		if (obj != null && obj instanceof Message) {
			if (obj == this) {
				equals = true;
			} else if (this.hashCode() == obj.hashCode()) {
				equals = true;
			}
		}
		return equals;
	}

	/**
	 * See {@link Object#hashCode()}.
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		// Fields are mixed in fixed order with a multiplier of 31. Null fields add 0, and booleans
		// add 1 or 0. The first step gives 31 * 17 = 527 plus the title hash, and int overflow
		// wraps silently.
		final int prime = 31;
		int result = 17;
		result = prime * result + (title == null ? 0 : title.hashCode());
		result = prime * result + (messageId == null ? 0 : messageId.hashCode());
		result = prime * result + (text == null ? 0 : text.hashCode());
		result = prime * result + (htmlText == null ? 0 : htmlText.hashCode());
		result = prime * result + (appId == null ? 0 : appId.hashCode());
		result = prime * result + (type == null ? 0 : type.hashCode());
		result = prime * result + (url == null ? 0 : url.hashCode());
		result = prime * result + (cardMediaUrl == null ? 0 : cardMediaUrl.hashCode());
		result = prime * result + (cardImageUrl == null ? 0 : cardImageUrl.hashCode());
		result = prime * result + (foregroundColor == null ? 0 : foregroundColor.hashCode());
		result = prime * result + (backgroundColor == null ? 0 : backgroundColor.hashCode());
		result = prime * result + (share ? 1 : 0);
		result = prime * result + (read ? 1 : 0);
		result = prime * result + (notificationIds == null ? 0 : notificationIds.hashCode());
		result = prime * result + (createdAt == null ? 0 : createdAt.hashCode());

		return result;
	}

	/**
	 * Takes the JSONObject and translates the meta data back and expects that the data coming in is a JSONObject. Does
	 * error checking to make sure if there is a problem parsing an item we just move on and do not stop the whole thing.
	 *
	 * @param jsonCustomData - the custom data to parse out
	 */
	private void parseCustomData(final JSONObject jsonCustomData) {
		// A null argument leaves customData as it was. getString stores numbers and other
		// non-string values as their text.
		if (jsonCustomData != null) {
			final HashMap<String,String> copy = new HashMap<String, String>();

			Iterator<String> iterator = jsonCustomData.keys();
			String key;
			String value;

			while (iterator.hasNext()) {
				key = iterator.next();
				try {
					value = jsonCustomData.getString(key);
					copy.put(key, value);
				} catch (JSONException e) {
					// Skip values that can't be read, the rest is still parsed
					e.printStackTrace();
				}
			}
			// The map is assigned only after the loop, so customData is replaced in one step.
			customData = copy;
		}
	}
}
