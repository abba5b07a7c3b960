package com.elvivik.socsav.sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A share target app whose share is handled by the app itself instead of by forwarding the
 * intent. Interceptors hold no state: they travel in ShareDialogFragment's argument bundle, and
 * each subclass supplies a CREATOR that makes a new instance.
 */
public abstract class ShareTargetInterceptor implements Parcelable {

    /**
     * The package of the app this interceptor shares to.
     */
    public abstract String getTargetPackage();

    /**
     * Shares the content of the given share intent to the target app.
     */
    public abstract void shareTo(Intent intent, Context context);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // no state to write
    }
}
