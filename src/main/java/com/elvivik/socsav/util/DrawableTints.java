/*
 * Loads a drawable resource tinted with a color resource, taking the framework path on API 23 and
 * up and the support-library path below that.
 */
package com.elvivik.socsav.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawableTints {
    public static Drawable tintedDrawable(Context context, int drawableId, int colorId) {
        int color = android.support.v4.content.ContextCompat.getColor(context, colorId);
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= 23) {
            // mutate keeps this tint from spreading to other drawables that share the resource's
            // state.
            drawable = context.getResources().getDrawable(drawableId, context.getTheme()).mutate();
            drawable.setTint(color);
        } else {
            Drawable x = android.support.graphics.drawable.VectorDrawableCompat.create(context.getResources(), drawableId, context.getTheme());
            drawable = tintDrawable(x, color);
        }
        return drawable;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // wrap lets setTint work on older platforms, and mutate is applied to the wrapper before
        // tinting.
        Drawable compatible = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
        compatible = compatible.mutate();
        android.support.v4.graphics.drawable.DrawableCompat.setTint(compatible, color);
        return compatible;
    }
}
