/*
 * Binds one Offer into a list row: title, subtitle, discount, exclusive badge, image, an optional
 * expiry label and an add/remove toggle. The toggle's saved state is read from MyOffersRepository
 * on each bind, and applyChange can switch it later without a full rebind. Row clicks go to
 * OfferClickListener, and toggle clicks go to the OfferActionListener with the offer and the
 * adapter position. The offer field holds the last bound offer, so click handling needs bind to
 * have run.
 */
package com.elvivik.socsav.adapter.offers;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.span.CircleBadgeSpan;
import com.elvivik.socsav.span.ExpiresTodaySpan;
import com.elvivik.socsav.util.ImageUrls;
import com.elvivik.socsav.util.OfferFormatter;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferLabelType;
import com.elvivik.socsav.model.OfferStatus;
import com.elvivik.socsav.view.OfferAddedStateView;

import java.util.Locale;

public final class OfferListViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.offer_image)
  ImageView image;
  @BindView(R.id.offer_exclusive_text)
  TextView exclusive;
  @BindView(R.id.offer_title)
  TextView title;
  @BindView(R.id.offer_subtitle)
  TextView subtitle;
  @BindView(R.id.offer_value)
  TextView value;
  @BindView(R.id.offer_added_state)
  OfferAddedStateView addedState;

  @BindView(R.id.offer_label)
  TextView label;

  Offer offer;

  private final MyOffersRepository offerManager;
  private final OfferActionListener listener;

  public OfferListViewHolder(View rowView, OfferActionListener listener) {
    super(rowView);

    ButterKnife.bind(this, rowView);

    // Fetched from the app component once per holder and read on each bind for the saved state.
    offerManager = SocialSavingsApplication.getAppComponent().getMyOffersRepository();
    this.listener = listener;

    rowView.setOnClickListener(OfferClickListener.create(this, listener));
  }

  public void bind(Offer offer) {
    this.offer = offer;
    title.setText(org.apache.commons.lang3.text.WordUtils.capitalize(offer.title));
    // The visible subtitle goes through a format string, but the content description uses the raw
    // subtitle.
    String expTemplate = itemView.getContext().getString(R.string.offer_list_subtitle_format, offer.subtitle);
    subtitle.setText(expTemplate);
    subtitle.setContentDescription(offer.subtitle);
    value.setText(
        OfferFormatter.formatDiscount(value.getContext(), offer.discount.value, offer.discount.type));

    if (offer.personalized) {
      exclusive.setVisibility(View.VISIBLE);
    } else {
      exclusive.setVisibility(View.GONE);
    }

    boolean saved = offerManager.isSaved(offer);
    updateAddedState(saved);

    // The upper-cased text is what is displayed; the type is parsed from the original label.
    String offerLabel = offer.label.toUpperCase(Locale.US);
    OfferLabelType type = OfferLabelType.fromLabel(offer.label);
    switch (type) {
      case EXPIRES_TODAY:
        // Both shown cases set visibility explicitly because holders are recycled; other types
        // hide the label.
        label.setText(buildLabelText(type, offerLabel), TextView.BufferType.SPANNABLE);
        label.setVisibility(View.VISIBLE);
        break;
      case DAYS_LEFT:
        label.setText(buildLabelText(type, offerLabel));
        label.setVisibility(View.VISIBLE);
        break;
      default:
        label.setVisibility(View.GONE);
        break;
    }

    String url = ImageUrls.getImageUrl(offer.imageRequest);
    Picasso.with(image.getContext())
           .load(url)
           .placeholder(R.drawable.offer_image_placeholder)
           .noFade()
           .into(image, null);

    // Hide the add/remove toggle for expired, unavailable or state 333 offers
    if ((offer.isExpired() && !offer.offerStatus.equals(OfferStatus.ACTIVE)) || offer.isUnavailable()
        || offer.state == 333) {
      // An expired offer whose status is still ACTIVE keeps its toggle visible.
      addedState.setVisibility(View.GONE);
    } else {
      addedState.setVisibility(View.VISIBLE);
    }
  }

  /**
   * EXPIRES_TODAY spans the whole text including the leading space, e.g. a 13-character label is
   * covered from 0 to 14; DAYS_LEFT styles only index 1 to 2, the first visible character, in bold
   * inside a circle badge.
   */
  private SpannableString buildLabelText(OfferLabelType labelType, String formattedText) {
    Context context = itemView.getContext();
    int red = ContextCompat.getColor(context, R.color.turtlewax_target_red);
    int white = ContextCompat.getColor(context,
        R.color.eden_white);

    // The text starts with a zero-width space, so the span offsets below are shifted by one.
    SpannableString formattedString = new SpannableString("\u200b" + formattedText);

    switch (labelType) {
      case EXPIRES_TODAY:
        ExpiresTodaySpan labelSpan = new ExpiresTodaySpan(red, white);
        formattedString.setSpan(labelSpan, 0, formattedText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        break;
      case DAYS_LEFT:
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        formattedString.setSpan(bold, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CircleBadgeSpan daysLeftSpan = new CircleBadgeSpan(red, white);
        formattedString.setSpan(daysLeftSpan, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        break;
      default:
        break;
    }

    return formattedString;
  }

  /**
   * Sets the toggle and its accessibility text together; the text names offer.title, so bind must
   * run first.
   */
  private void updateAddedState(boolean saved) {
    Context context = addedState.getContext();

    addedState.setAdded(saved);

    if (saved) {
      addedState.setContentDescription(context.getString(R.string.offer_remove_accessibility, offer.title));
    } else {
      addedState.setContentDescription(context.getString(R.string.offer_add_accessibility, offer.title));
    }
  }

  public void applyChange(OfferAddRemoveChange change) {
    // Changes only the toggle; the rest of the row keeps its last bind.
    switch (change) {
      case ADDED:
        updateAddedState(true);
        break;
      case REMOVED:
        updateAddedState(false);
        break;
    }
  }

  @OnClick(R.id.offer_added_state)
  final void onOfferAddRemoveClicked(View v) {
      // getAdapterPosition returns RecyclerView.NO_POSITION when the row has no current adapter
      // position, such as during removal or a pending layout.
      listener.onOfferUnsaved(offer, getAdapterPosition());
  }
}
