/*
 * A two-state badge that shows whether an offer has been added. setAdded switches the icon, tint
 * and label between two looks, and isAdded reports the flag. The flag is parceled through
 * SavedState, and on restore it is replayed through setAdded, so the view's appearance is rebuilt
 * and not only the field.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

public class OfferAddedStateView extends LinearLayout {

    @BindView(R.id.offer_state_image)
    ImageView stateImage;

    @BindView(R.id.offer_state_text)
    TextView stateText;

    private boolean isAdded;

    public OfferAddedStateView(final Context context) {
        this(context, null);
    }


    public OfferAddedStateView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public OfferAddedStateView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this LinearLayout and then stacked vertically before the
        // child fields are bound.
        LayoutInflater.from(context).inflate(R.layout.view_offer_added_state, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this);
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState myState = new SavedState(superState);
        myState.added = isAdded;
        return myState;
    }


    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        if (state instanceof SavedState) {
            final SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            // Goes through setAdded rather than the field so that the icon, tint and label match
            // the restored flag.
            setAdded(ss.added);
        } else {
            super.onRestoreInstanceState(state);
        }
    }


    public boolean isAdded() {
        return isAdded;
    }


    /**
     * Both branches set the image resource and the color filter, so any sequence of calls ends in
     * a consistent look for the latest value.
     */
    public void setAdded(final boolean added) {
        isAdded = added;

        final Context context = stateImage.getContext();
        if (isAdded) {
            // The same dark gray tints both the label and the icon in the added state.
            final int darkGray = ContextCompat.getColor(context, R.color.turtlewax_dark_gray);
            stateText.setText(R.string.remove);
            stateText.setContentDescription(".");
            stateText.setVisibility(VISIBLE);
            stateText.setTextColor(darkGray);
            stateImage.setImageResource(R.drawable.ic_offer_added);
            stateImage.setColorFilter(darkGray);
        } else {
            // The label is cleared and set GONE, so in the vertical layout only the icon takes
            // space.
            stateText.setText(null);
            stateText.setVisibility(GONE);
            stateImage.setImageResource(R.drawable.ic_add_offer);
            stateImage.setColorFilter(ContextCompat.getColor(context, R.color.turtlewax_target_red));
        }
    }


    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(final Parcel source) {
                return new SavedState(source);
            }


            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }

        };

        boolean added;


        SavedState(final Parcelable superState) {
            super(superState);
        }


        private SavedState(final Parcel source) {
            super(source);
            // A byte of 1 reads as true and any other value as false. It is read after the parent
            // state, in the same order writeToParcel writes them.
            added = (source.readByte() == 1);
        }


        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte((byte) (added ? 1 : 0));
        }

    }

}
