/*
 * Shows custom-view toasts built on the application context with a Holo light dialog theme: error
 * toasts with a title and an optional message, rate-limited through static timestamps, and short
 * or long success toasts with one line of text. Each public method inflates a layout and hands it
 * to showToast, which centers it at the bottom, raised by the toast_y_offset dimension.
 */
package com.elvivik.socsav.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;

/**
 * Standardized user notifications in the form of pop-up toasts.
 */
public final class Toasts {

    /**
     * Minimum gap between error toasts; success toasts ignore it.
     */
    private static long minIntervalMs = 2000L;
    /**
     * Time the last error toast was shown; zero lets the first one through, and being static it is
     * shared by all callers.
     */
    private static long lastShownMs = 0;

    public static void showNoNetworkError() {
        showErrorToast(R.string.no_network_error_title, R.string.no_network_error_message);
    }

    public static void showErrorTitle(int errorTitle) {
        // A message id of 0 hides the message line.
        showErrorToast(errorTitle, 0);
    }

    public static void showErrorToast(int errorTitle, int errorMessage) {
        // An error toast within 2000 ms of the last one is dropped, not queued: after one at
        // t=10000, a call at t=12000 is skipped and one at t=12001 shows.
        if (lastShownMs + minIntervalMs < System.currentTimeMillis()) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
                    SocialSavingsApplication.getAppContext(), android.R.style.Theme_Holo_Light_Dialog);

            View contentView = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.error_toast, null);
            ((TextView) contentView.findViewById(R.id.error_toast_title)).setText(errorTitle);

            TextView messageView = (TextView) contentView.findViewById(R.id.error_toast_message);

            // The message view is GONE when there is no message, so it takes no space.
            if (errorMessage != 0) {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(errorMessage);
            } else {
                messageView.setVisibility(View.GONE);
            }

            // Set only when a toast is actually shown, so dropped calls do not extend the quiet
            // period.
            lastShownMs = System.currentTimeMillis();
            showToast(contextThemeWrapper, contentView, Toast.LENGTH_LONG);
        }
    }

    @SuppressLint("InflateParams")
    public static void showSuccess(String message) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
                SocialSavingsApplication.getAppContext(), android.R.style.Theme_Holo_Light_Dialog);

        // The root of the success_toast layout is cast to TextView, so it must itself be a
        // TextView.
        View contentView = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.success_toast, null);
        ((TextView) contentView).setText(message);

        showToast(contextThemeWrapper, contentView, Toast.LENGTH_SHORT);
    }

    @SuppressLint("InflateParams")
    public static void showLongSuccess(String message) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
                SocialSavingsApplication.getAppContext(), android.R.style.Theme_Holo_Light_Dialog);

        View contentView = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.success_toast, null);
        ((TextView) contentView).setText(message);

        showToast(contextThemeWrapper, contentView, Toast.LENGTH_LONG);
    }

    private static void showToast(Context contextThemeWrapper, View contentView, int toastLength) {
        Resources resources = contextThemeWrapper.getResources();
        int yOffset = resources.getDimensionPixelOffset(R.dimen.toast_y_offset);

        Toast toast = new Toast(contextThemeWrapper);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        toast.setView(contentView);
        toast.setDuration(toastLength);
        toast.show();
    }
}
