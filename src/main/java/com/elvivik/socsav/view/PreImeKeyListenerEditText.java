/*
 * Lets a single registered listener see key events before the input method handles them.
 */
package com.elvivik.socsav.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that gives hooks into some keyboard events
 */
public class PreImeKeyListenerEditText extends EditText {

    private PreImeKeyListener preImeKeyListener;

    public PreImeKeyListenerEditText(final Context context) {
        super(context);
    }


    public PreImeKeyListenerEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    public PreImeKeyListenerEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The four-argument parent constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreImeKeyListenerEditText(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // The listener gets the event first. If it returns true, the event is consumed and the
        // default handling is skipped; otherwise, or when no listener is set, the parent handles
        // it.
        return (preImeKeyListener != null && preImeKeyListener.onEditTextKeyPreIme(keyCode, event)) || super.onKeyPreIme(keyCode, event);
    }


    /**
     * Holds one listener at a time; passing null brings back the default behavior.
     */
    public void setPreImeKeyListener(final PreImeKeyListener preImeKeyListener) {
        this.preImeKeyListener = preImeKeyListener;
    }


    public interface PreImeKeyListener {
        boolean onEditTextKeyPreIme(final int keyCode, final KeyEvent event);
    }

}
