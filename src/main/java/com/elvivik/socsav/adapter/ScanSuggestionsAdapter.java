/*
 * Lists offers in a RecyclerView using two row kinds. Most offers get a full row showing image,
 * title, discount, expiry, subtitle and whether the offer is already saved. Offers with state 333
 * get an empty Space row. Item ids come from offerId with stable ids on. Each bind also builds a
 * spoken description from the same fields it displays. Taps go to a listener built per row from
 * this adapter and the offer.
 */
package com.elvivik.socsav.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.service.images.ImageUrls;
import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.util.OfferFormatter;

import java.util.List;

public final class ScanSuggestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Picasso loads and string lookups use this constructor context, not each row's own context.
     */
    private Context context;
    /**
     * Held as passed in, so changes the caller makes to the list appear only after a notify call.
     */
    private List<Offer> offers;
    private final MyOffersRepository myOffersStore;

    OfferClickListener offerClickListener;

    public ScanSuggestionsAdapter(Context context, List<Offer> offers, OfferClickListener offerClickListener) {
        this.context = context;
        this.offers = offers;
        this.offerClickListener = offerClickListener;
        // Must come before the adapter is attached to a RecyclerView; getItemId supplies offerId,
        // which should be unique within the list.
        this.setHasStableIds(true);
        // Fetched once here, while contains is asked on every bind to choose the action icon.
        this.myOffersStore = SocialSavingsApplication.getAppComponent().getMyOffersRepository();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        // Type 1 inflates the full suggestion row and type 2 is a bare Space, so it draws nothing.
        // Any other type throws, but getItemViewType returns only 1 or 2.
        switch (viewType) {
            case 1: {
                final Context context = parent.getContext();
                final View view = LayoutInflater.from(context).inflate(R.layout.row_scan_suggest, parent, false);
                viewHolder = new SuggestionsViewHolder(view);
                break;
            }
            case 2: {
                viewHolder = new TypedViewHolder<>(new Space(parent.getContext()));
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Space rows fail this check and are left unbound.
        if (viewHolder instanceof SuggestionsViewHolder) {
            SuggestionsViewHolder holder = (SuggestionsViewHolder) viewHolder;
            // The row stores its own holder as its tag.
            holder.itemView.setTag(viewHolder);
            final Offer offer = offers.get(position);
            // Spoken text starts with a fixed prefix and gains each present field. For example,
            // title "Milk" and a formatted discount give the prefix, then "Milk", a space and the
            // discount text.
            String contentDescription = "cartwheel offer ";

            if (offer.imageRequest != null && holder.productImage != null) {
                ImageUrls.getInstance();
                // The URL is requested at size "160"; fit then waits for the view's measured size
                // and centerCrop fills it, trimming any overflow.
                final String url = ImageUrls.getSizedImageUrl("160", offer.imageRequest.url);
                RequestCreator request = Picasso.with(context).load(url);
                request.fit();
                request.centerCrop().into(holder.productImage, null);
            } else if (holder.productImage != null) {
                // Cancelling stops an earlier load on this recycled view from replacing the
                // placeholder later.
                Picasso.with(context).cancelRequest(holder.productImage);
                holder.productImage.setImageResource(R.drawable.offer_image_placeholder);
            }

            if (offer.title != null) {
                holder.productTitleText.setText(offer.title);
                contentDescription = contentDescription + offer.title;
            } else {
                // Each text field is cleared when its value is absent, so a recycled row never
                // keeps the previous offer's text.
                holder.productTitleText.setText(null);
            }
            if (offer.discount != null) {
                final String formattedDiscount = OfferFormatter.formatDiscount(context, offer.discount.value, offer.discount.type);
                holder.offerSavingsText.setText(formattedDiscount);
                contentDescription = contentDescription + " " + formattedDiscount;
                // For online offers the plain discount set just above is replaced by the
                // online_offer format wrapped around the same discount, and " redeem online" is
                // added to the spoken text.
                if (offer.redeemOnline) {
                    holder.offerSavingsText.setText(context.getString(R.string.online_offer, formattedDiscount));
                    contentDescription = contentDescription + " redeem online";
                }
            } else {
                holder.offerSavingsText.setText(null);
            }

            // Cleared first, so the date shows only when details exist and the short date string
            // is not blank.
            holder.expDateText.setText(null);
            if (offer.details != null) {
                final String expiryDate = offer.getShortExpirationDateString();
                if (!AlertUtils.isBlank(expiryDate)) {
                    final String expirationText;
                    // DMC offers use their own expiration string; all others share
                    // offer_expiration.
                    if (offer.isDMCOffer()) {
                        expirationText = context.getString(R.string.scan_offer_expiration_dmc, expiryDate);
                    } else {
                        expirationText = context.getString(R.string.offer_expiration, expiryDate);
                    }
                    holder.expDateText.setText(expirationText);
                    // Adds ", expires " and the short date, for example ", expires 5/1".
                    contentDescription = contentDescription + ", expires " + expiryDate;
                }
            }

            if (offer.subtitle != null) {
                // The subtitle is shown through offer_list_subtitle_format, but the raw subtitle
                // goes into the spoken text.
                final String productDescription =
                        context.getString(R.string.offer_list_subtitle_format, offer.subtitle);
                holder.productDescriptionText.setText(productDescription);
                contentDescription = contentDescription + " " + offer.subtitle;
            } else {
                holder.productDescriptionText.setText(null);
            }

            // A saved offer shows the check icon; any other offer shows the more icon.
            if (myOffersStore.contains(offer)) {
                holder.action.setImageResource(R.drawable.check_added_icon);
            } else {
                holder.action.setImageResource(R.drawable.more_icon);
            }
            // The description goes on the inner layout rather than on itemView.
            holder.holderLayout.setContentDescription(contentDescription);
            // Rebuilt on each bind, so the listener captures the offer at this position now.
            holder.itemView.setOnClickListener(ScanSuggestionClickListener.create(this, offer));
        }
    }

    @Override
    public long getItemId(final int position) {
        return this.offers.get(position).offerId;
    }

    @Override
    public int getItemCount() {
        return this.offers.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // State 333 maps to the empty Space type 2; every other state maps to the full row type 1.
        final int state = this.offers.get(position).state;
        if (state == 333) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * A single scan suggestion row.
     */
    static class SuggestionsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.productImage) public ImageView productImage;
        @BindView(R.id.offerSavingsText) public TextView offerSavingsText;
        @BindView(R.id.productTitleText) public TextView productTitleText;
        @BindView(R.id.productDescriptionText) public TextView productDescriptionText;
        @BindView(R.id.expDateText) public TextView expDateText;
        @BindView(R.id.action) public ImageView action;
        @BindView(R.id.parentLayout) public RelativeLayout holderLayout;

        public SuggestionsViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped offer; the instance passed to the constructor is kept in
     * offerClickListener.
     */
    public interface OfferClickListener {
        void onOfferClick(final Offer offer);
    }
}
