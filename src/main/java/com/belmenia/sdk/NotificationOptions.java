/*
 * Holds settings for a generated notification. Only priority has a setter here, and it returns the
 * same instance so calls can be chained.
 */
package com.belmenia.sdk;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.RemoteInput;

import java.util.HashMap;
import java.util.List;

/**
 * Class to configure and customise the generated notification from the SDK.
 */

public final class NotificationOptions {
	protected Uri uri;
	protected Intent intent;
	@Deprecated
	protected PendingIntent pendingIntent;
	protected int priority = 0;
	protected int defaults = 0;
	protected int color = 0;
	protected int visibility = 0;
	protected int flags = 0;
	protected int number = 0;
	protected int category = 0;
	/**
	 * Starts empty rather than null; each key maps to its own list of actions.
	 */
	protected HashMap<String, List<Action>> actions = new HashMap<String, List<Action>>();
	/**
	 * An empty pattern, not null, by default.
	 */
	protected long[] vibratePattern = new long[] {};

	public final NotificationOptions setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	/**
	 * One notification action: icon, label, intent, request code and optional reply input.
	 */
	protected final class Action {
		public int icon;

		public CharSequence label;

		public Intent intent;

		public int requestCode;

		public RemoteInput remoteInput;
	}

}
