/*
 * An EditText that shows or hides a separate clear view depending on whether it holds any text.
 * Clicking that view clears the text. The resulting text change passes through onTextChanged,
 * which hides the view again.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class CustomEditText extends EditText {

    /**
     * Remembers whether text was present at the last check, so VISIBLE is set only when the text
     * goes from empty to non-empty.
     */
    private boolean hasText = false;
    private View clearView;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null detaches nothing from a previous view; it only stops later visibility updates.
     */
    public void setClearView(View clearView) {
        this.clearView = clearView;
        if (this.clearView != null) {
            this.clearView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text triggers onTextChanged, and that call hides the clear
                    // view.
                    setText(null);
                }
            });
        }
        // Synchronises the new view with the current text at the moment it is attached.
        updateClearViewVisibility();
    }

    private void updateClearViewVisibility() {
        if (getText().length() == 0) {
            hasText = false;
            // The clear view may not have been set yet when text changes arrive, so every access
            // is guarded.
            if (clearView != null) {
                clearView.setVisibility(View.GONE);
            }
        } else if (!hasText) {
            hasText = true;
            if (clearView != null) {
                clearView.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, so it overrides any select-all-on-focus setting from the layout
        // attributes.
        setSelectAllOnFocus(false);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearViewVisibility();
    }
}
