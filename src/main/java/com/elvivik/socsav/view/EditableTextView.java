/*
 * An email field that switches between a read-only TextView and an EditText using one image
 * button. In display mode the button enters edit mode. In edit mode the button validates the input
 * as an email address; if it is valid, the text is copied back to the TextView and the view
 * returns to display mode. If it is not valid, an error is shown on the EditText and edit mode
 * stays on. The button icon and its accessibility text always follow the current mode.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvivik.socsav.R;

public class EditableTextView extends RelativeLayout {

    private static final int DRAWABLE_EDIT = R.drawable.ic_action_edit;
    private static final int DRAWABLE_SAVE = R.drawable.ic_action_save;
    private TextView textView;
    private EditText editText;
    private ImageButton imagebutton;
    private boolean isInEditMode;
    private OnSaveListener listener;

    public EditableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.editable_textview, this, true);

        textView = (TextView) findViewById(R.id.text);
        editText = (EditText) findViewById(R.id.edittext);
        imagebutton = (ImageButton) findViewById(R.id.action_button);
        imagebutton.setOnClickListener(actionClickListener);

        // Every instance starts in display mode.
        setIsInEditMode(false);
    }

    // == EditableTextView particular methods

    public void setIsInEditMode(boolean isInEditMode) {
        this.isInEditMode = isInEditMode;
        if (this.isInEditMode) {
            textView.setVisibility(GONE);
            editText.setVisibility(VISIBLE);

            imagebutton.setImageResource(DRAWABLE_SAVE);
            imagebutton.setContentDescription(getContext().getString(R.string.save_email_accessibility));
            // Focus is requested before showing the soft keyboard, so the keyboard attaches to the
            // EditText.
            editText.requestFocus();
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            editText.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            imagebutton.setImageResource(DRAWABLE_EDIT);
            imagebutton.setContentDescription(getContext().getString(R.string.edit_email_accessibility));
        }
    }

    // == EditText & TextView particular methods
    public void setText(CharSequence text) {
        // Both views get the same text, so entering edit mode starts from the displayed value.
        textView.setText(text);
        editText.setText(text);
    }

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isInEditMode) {
                Editable encoderText = editText.getText();
                // Invalid input leaves the view in edit mode with the error from isInputValid
                // shown.
                if (isInputValid(encoderText)) {
                    // Only validated text reaches the read-only view.
                    textView.setText(encoderText);
                    setIsInEditMode(false);
                    if (listener != null)
                        EditableTextView.this.getId();
                }
            } else {
                setIsInEditMode(true);
            }
        }
    };

    public void setEditableTextSavedListener(OnSaveListener listener) {
        this.listener = listener;
    }

    public interface OnSaveListener {
    }

    private boolean isInputValid(CharSequence input) {
        boolean isValid = false;
        if (input.length() == 0) {
            editText.setError(getContext().getString(R.string.accounts_error_email_blank));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
            editText.setError(getContext().getString(R.string.accounts_error_email_invalid));
        } else {
            isValid = true;
        }
        return isValid;
    }
}
