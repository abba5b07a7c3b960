/*
 * Builds a tab from an inflated icon and label, filled from the MainTabView styled attributes with
 * mainTabStyle as the default style. Selection swaps the label's text size and top padding between
 * the active and inactive dimensions. Each drawable state change recolors the icon from the
 * main_tab_selector color list, so a selected or pressed tab tints its icon without extra calls.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

public class MainTabView extends LinearLayout {

    @BindView(R.id.tab_icon)
    ImageView iconView;

    @BindView(R.id.tab_text)
    TextView textView;

    private final ColorStateList tintList;
    private final int paddingTopActive, paddingTopInactive;
    private final int textSizeActive, textSizeInactive;

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mainTabStyle);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_main_tab, this);
        // Binding must follow inflation, since it finds the icon and text views among the children
        // just added.
        ButterKnife.bind(this);

        // retrieve view properties
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainTabView, defStyle, 0);
        try {
            CharSequence label = typedArray.getText(0);
            // Resource id -1 marks a missing icon attribute; in that case the inflated image view
            // is left unchanged.
            int icon = typedArray.getResourceId(1, -1);
            textView.setText(label);
            if (icon != -1) iconView.setImageResource(icon);
        } finally {
            // always recycle typed array
            typedArray.recycle();
        }

        // other resources
        textSizeActive = getResources().getDimensionPixelSize(R.dimen.main_tab_text_active);
        textSizeInactive = getResources().getDimensionPixelSize(R.dimen.main_tab_text_inactive);
        paddingTopActive = getResources().getDimensionPixelSize(R.dimen.main_tab_padding_top_active);
        paddingTopInactive = getResources().getDimensionPixelSize(R.dimen.main_tab_padding_top_inactive);
        tintList = ContextCompat.getColorStateList(getContext(), R.color.main_tab_selector);

        // Applies the inactive size and padding. setSelected reads textView and the dimension
        // fields, so this call can only run after both the binding and the lookups above.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            // update text appearance
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeActive);
            setPadding(getPaddingLeft(), paddingTopActive, getPaddingRight(), getPaddingBottom());
        } else {
            // update text appearance
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInactive);
            setPadding(getPaddingLeft(), paddingTopInactive, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Falls back to color 0 when no state in the list matches the current drawable state.
        int color = tintList.getColorForState(getDrawableState(), 0);
        iconView.setColorFilter(color);
        iconView.invalidate();
    }

}
