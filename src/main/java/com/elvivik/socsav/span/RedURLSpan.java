/*
 * A link span whose text is drawn in the app's red colour resource and always underlined.
 */
package com.elvivik.socsav.span;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.URLSpan;

import com.elvivik.socsav.R;

public class RedURLSpan extends URLSpan {

    /**
     * Kept so the colour resource can be resolved each time the paint state is updated.
     */
    private Context context;

    public RedURLSpan(String url, Context context) {
        super(url);
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.eden_red));
        ds.setUnderlineText(true);
    }
}
