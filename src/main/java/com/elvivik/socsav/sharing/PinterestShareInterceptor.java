/*
 * Handles shares aimed at the package "com.pinterest" by building a pin with the PinIt SDK from
 * the share intent's extras, instead of launching that app directly. A "cartwheelUrl" extra is
 * required. The image falls back to a fixed default when "cartwheelImageUrl" is absent, and
 * "cartwheelMessage" becomes the description when present. An SDK exception or a missing URL
 * produces a short failure toast.
 */
package com.elvivik.socsav.sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import com.pinterest.pinit.PinIt;
import com.pinterest.pinit.PinItListener;
import com.elvivik.socsav.R;

import timber.log.Timber;

public class PinterestShareInterceptor extends ShareTargetInterceptor {
    private static final String tag = PinterestShareInterceptor.class.getSimpleName();

    @Override
    public final String getTargetPackage() {
        return "com.pinterest";
    }

    /**
     * Nothing is read from the parcel, so unparcelling yields a fresh interceptor. This lets
     * instances travel in a Bundle, as ShareDialogFragment does with its arguments.
     */
    public static final Parcelable.Creator<PinterestShareInterceptor> CREATOR = new Parcelable.Creator() {
        public PinterestShareInterceptor createFromParcel(Parcel pc) {
            return new PinterestShareInterceptor();
        }

        public PinterestShareInterceptor[] newArray(int size) {
            return new PinterestShareInterceptor[size];
        }
    };

    @Override
    public final void shareTo(Intent intent, final Context ctx) {
        // The partner id and debug mode are static SDK settings, and they are set again before
        // every pin.
        PinIt.setPartnerId(ctx.getString(R.string.pinterest_dev_id));
        PinIt.setDebugMode(false);
        PinIt pinIt = new PinIt();
        Bundle intentExtras = intent.getExtras();
        if (intentExtras.containsKey("cartwheelUrl")) {
            pinIt.setUrl(intentExtras.getString("cartwheelUrl"));
            String cartwheelImageUrl = intentExtras.getString("cartwheelImageUrl", null);
            if (cartwheelImageUrl != null) {
                pinIt.setImageUrl(cartwheelImageUrl);
            } else {
                pinIt.setImageUrl("https://images.example/assets/img/default-share-128.png");
            }
            if (intentExtras.containsKey("cartwheelMessage")) {
                pinIt.setDescription(intentExtras.getString("cartwheelMessage"));
            }
            pinIt.setListener(new PinItListener() {
                @Override
                public final void onException(Exception e) {
                    Toast.makeText(ctx, R.string.share_pinterest_failed, Toast.LENGTH_SHORT).show();
                    // After the toast, the exception is still passed on to the base listener.
                    super.onException(e);
                }
            });
            pinIt.doPinIt(ctx);
        } else {
            Toast.makeText(ctx, R.string.share_pinterest_failed, Toast.LENGTH_SHORT).show();
            Timber.e("Tried to share to Pinterest without a URL.");
        }
    }
}
