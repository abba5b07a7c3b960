/*
 * Shows one offer in a small card by copying the offer's image, title, discount and expiration
 * into child views that are found by id after view_map_offer_info is inflated. bindOffer fills
 * those views and keeps the offer, which getOffer then returns. Across instance-state saving, the
 * offer is parceled by the nested SavedState next to the parent's state. Restoring only puts the
 * offer back in the field; the child views are filled by bindOffer.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.service.images.ImageUrls;
import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.util.OfferFormatter;

public class MapOfferInfoView extends RelativeLayout {

    @BindView(R.id.aisle_badge)
    AisleBadgeView aisleBadge;

    @BindView(R.id.offer_expiration)
    TextView expirationDateText;

    @BindView(R.id.offer_image)
    ImageView productImage;

    @BindView(R.id.offer_value)
    TextView savingsText;

    @BindView(R.id.offer_title)
    TextView titleText;

    private Offer offer;

    public MapOfferInfoView(final Context context) {
        this(context, null);
    }


    public MapOfferInfoView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MapOfferInfoView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching the layout as children of this view has to come before bind, because the
        // binding looks up the ids among those children.
        LayoutInflater.from(context).inflate(R.layout.view_map_offer_info, this);

        // Fills the @BindView fields; the binding class treats every listed id as required.
        ButterKnife.bind(this);
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // The parent's state is wrapped inside ours so the framework can still restore its own
        // part of the view.
        final SavedState myState = new SavedState(superState);
        myState.offer = offer;
        return myState;
    }


    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // Any state that is not our SavedState goes to the parent unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final SavedState ss = (SavedState) state;
        // The parent gets back exactly the slice it produced before the offer field is restored.
        super.onRestoreInstanceState(ss.getSuperState());
        offer = ss.offer;
    }


    /**
     * Needs a non-null offer. Each section is skipped when its source field is null, and the
     * matching child view then keeps whatever it showed before.
     */
    public void bindOffer(final Offer offer, final Location location) {
        this.offer = offer;

        // Offer image
        if (offer.imageRequest != null && productImage != null) {
            ImageUrls.getInstance();
            // Asks ImageUrls for a "160"-sized version of the offer's image URL.
            final String imageUrl = ImageUrls.getSizedImageUrl("160", offer.imageRequest.url);
            final RequestCreator requestCreator = Picasso.with(getContext()).load(imageUrl);
            requestCreator.fit();
            // fit plus centerCrop fills the ImageView's measured size and crops any overflow; the
            // placeholder shows while loading, and noFade swaps the image in without animation.
            requestCreator.centerCrop().placeholder(R.drawable.offer_image_placeholder).noFade().into(productImage, null);
        }

        // Offer title
        if (offer.title != null) {
            titleText.setText(offer.title);
        }

        // Offer Discount
        if (offer.discount != null) {
            String discountText = OfferFormatter.formatDiscount(getContext(), offer.discount.value, offer.discount.type);
            savingsText.setText(discountText);
            // For online-redeemable offers, the formatted discount is inserted into the
            // online_offer string, and that result replaces the plain text set just above.
            if (offer.redeemOnline) {
                discountText = getContext().getString(R.string.online_offer, discountText);
                savingsText.setText(discountText);
            }
        }

        // Offer expiration date
        if (offer.details != null) {
            final String expires = offer.getShortExpirationDateString();
            // A blank expiration string leaves the previous expiration text in place.
            if (!AlertUtils.isBlank(expires)) {
                final String distanceAndExpiration = getContext().getString(R.string.offer_expiration, expires);
                expirationDateText.setText(distanceAndExpiration);
            }
        }
    }


    public Offer getOffer() {
        return offer;
    }


    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(final Parcel source) {
                return new SavedState(source);
            }


            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }


        };

        Offer offer;


        SavedState(final Parcelable superState) {
            super(superState);
        }


        private SavedState(final Parcel source) {
            super(source);
            // Uses Offer's class loader so the Parcel can create the Offer. The read order must
            // match writeToParcel: parent state first, then the offer.
            offer = source.readParcelable(Offer.class.getClassLoader());
        }


        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(offer, flags);
        }

    }

}
