/*
 * Gives subclasses an application context cached in a static field, plus shared preferences looked
 * up through it.
 */
package com.belmenia.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SdkBase {
	private static Context appContext;

	private SharedPreferences prefs;

	/**
	 * Copies the context from the singleton on first use and never refreshes it; until that
	 * context is set, every call throws IllegalStateException.
	 */
	protected static Context getAppContext() {

		if (null == appContext) {
			Context ctx = Carnival.getInstance().appContext;
			if (null != ctx) {
				appContext = ctx;
			} else {
				throw new IllegalStateException("Carnival has not been initialised. Make sure startEngine() is being called from your Application#onCreate() method");
			}
		}
		return appContext;
	}

	protected final SharedPreferences getPrefs() {
		Context ctx = getAppContext();

		if (prefs == null) {
			// Opens the private preferences file once per instance and reuses it.
			prefs = ctx.getSharedPreferences("CorePushPrefs", Context.MODE_PRIVATE);
		}

		return prefs;
	}

	protected static SharedPreferences getDefaultPrefs() {
		// Looked up again on every call.
		return PreferenceManager.getDefaultSharedPreferences(getAppContext());
	}
}
