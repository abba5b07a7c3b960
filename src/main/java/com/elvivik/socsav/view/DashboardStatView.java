/*
 * A frame that shows a value above a label, both inflated from a layout and bound through
 * ButterKnife. The initial value and label come from the styleable at indexes 1 and 0. Each setter
 * updates its TextView and then rebuilds the content description as "label value", so assistive
 * technology reads both together. The constructor sets the texts but does not build this
 * description.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

public class DashboardStatView extends FrameLayout {

    /**
     * Joins label and value with a space. A label "Savings" and a value "12" give "Savings 12".
     */
    private static final String CONTENT_DESCRIPTION_FORMAT = "%s %s";
    @BindView(R.id.stat_value)
    TextView valueView;
    @BindView(R.id.stat_label)
    TextView labelView;

    public DashboardStatView(Context context) {
        this(context, null);
    }

    public DashboardStatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardStatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_stat, this);
        // Binding must happen after inflation, because it looks up the inflated views by id.
        ButterKnife.bind(this);

        // A missing attribute yields null, which the TextViews show as empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashboardStatView, defStyle, 0);
        try {
            final String value = a.getString(1);
            final String label = a.getString(0);

            valueView.setText(value);
            labelView.setText(label);
        } finally {
            // Recycled even if reading or setting the text throws.
            a.recycle();
        }
    }

    /**
     * Sets the new label for the view
     *
     * @param labelRes The resource id of the label.
     */
    public void setLabel(int labelRes) {
        labelView.setText(labelRes);
        updateContentDescription();
    }

    /**
     * Sets the new value for the view
     *  @param value
     */
    public void setValue(CharSequence value) {
        valueView.setText(value);
        updateContentDescription();
    }

    /**
     * Sets the new value for the view
     *  @param value
     */
    public void setValue(int value) {
        // The int is passed to TextView.setText(int), which treats it as a string resource id and
        // not as a number to display.
        valueView.setText(value);
        updateContentDescription();
    }

    private void updateContentDescription() {
        final String contentDescription = String.format(CONTENT_DESCRIPTION_FORMAT,
                                                        labelView.getText().toString(),
                                                        valueView.getText().toString());
        setContentDescription(contentDescription);
    }
}
