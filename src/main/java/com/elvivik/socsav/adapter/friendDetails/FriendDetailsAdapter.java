/*
 * Builds the single scrolling list of a friend's details screen. Row 0 is a header with the
 * friend's picture and stats, then come either one row per offer or a single no-offers row, and
 * the last row is a footer with mutual friends and milestone badges. Offer rows are created and
 * bound by an embedded OfferListAdapter2 that holds the same offers list, with positions shifted
 * by one for the header. friendDetails must be assigned before header, footer or no-offers rows
 * are bound, and setOffers refreshes both adapters.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.MilestoneAdapter;
import com.elvivik.socsav.adapter.TypedViewHolder;
import com.elvivik.socsav.adapter.offers.OfferListAdapter2;
import com.elvivik.socsav.adapter.offers.OfferListViewHolder;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.model.Friend;
import com.elvivik.socsav.model.FriendDetails;
import com.elvivik.socsav.model.ImageRequest;
import com.elvivik.socsav.model.Milestone;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.view.transform.CircleTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FriendDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; any other value makes onCreateViewHolder throw.
     */
    private static final int FRIEND_DETAIL_HEADER = 1;
    private static final int FRIEND_DETAIL_OFFER = 2;
    private static final int FRIEND_DETAIL_FOOTER = 3;
    private static final int FRIEND_DETAIL_NO_OFFERS = 4;
    private static final int FRIEND_DETAIL_SPACER = 5;

    /**
     * Its item count decides how many offer rows this adapter shows and where the footer lands.
     */
    public final OfferListAdapter2 offersAdapter;
    private final OnFooterActionListener footerListener;
    /**
     * Read without a null check by the header, footer and no-offers binds, so it must be set
     * before those rows are bound.
     */
    public FriendDetails friendDetails;
    /**
     * Indexed as position - 1 because of the header row; stays null until setOffers is called.
     */
    private List<Offer> offers;

    public FriendDetailsAdapter(final OnFooterActionListener listener, final OfferActionListener actionListener) {
        this.offersAdapter = new OfferListAdapter2(actionListener);
        this.footerListener = listener;
    }

    public final void setOffers(final List<Offer> offers) {
        this.offers = offers;
        this.offersAdapter.offers = offers;
        // Both adapters are refreshed, since a new list can move the footer and switch between
        // offer rows and the no-offers row.
        this.offersAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(final int position) {
        final int noOfferPos;
        final int footerPos;
        // An empty offer list still yields three rows (header, no-offers, footer), so the row
        // layout depends on this flag.
        final boolean showEmptyState = this.offersAdapter.getItemCount() == 0;

        // depending on whether we're showing the empty state or not, the footer position differs
        if (showEmptyState) {
            // Example: with 0 offers the rows are 0 header, 1 no-offers and 2 footer.
            noOfferPos = 1;
            footerPos = this.offersAdapter.getItemCount() + 2;
        } else {
            // Example: with 3 offers the rows are 0 header, 1 to 3 offers and 4 footer.
            footerPos = this.offersAdapter.getItemCount() + 1;
            noOfferPos = -1;    // this happens to not equal 0 or 1 so it's effectively unused
        }

        // The header is checked first, so row 0 is never read from the offers list.
        if (position == 0) {
            return FRIEND_DETAIL_HEADER;
        } else if (position == noOfferPos && showEmptyState) {
            return FRIEND_DETAIL_NO_OFFERS;
        } else if (position == footerPos) {
            return FRIEND_DETAIL_FOOTER;
        } else if (showEmptyState) {
            return FRIEND_DETAIL_NO_OFFERS;
        } else if (this.offers.get(position - 1).state == 333) {
            // offers in this state are shown as an empty spacer
            return FRIEND_DETAIL_SPACER;
        } else {
            return FRIEND_DETAIL_OFFER;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case FRIEND_DETAIL_OFFER:
                // Delegated to the inner adapter; onBindViewHolder checks for an
                // OfferListViewHolder before binding it.
                viewHolder = this.offersAdapter.createViewHolder(parent);
                break;
            case FRIEND_DETAIL_HEADER:
                View header = layoutInflater.inflate(R.layout.friend_details_header, parent, false);
                viewHolder = new FriendDetailsHeader(header);
                break;
            case FRIEND_DETAIL_NO_OFFERS:
                View noOffers = layoutInflater.inflate(R.layout.friend_details_no_offers, parent, false);
                viewHolder = new NoOffersHolder(noOffers);
                break;
            case FRIEND_DETAIL_FOOTER:
                View footer = layoutInflater.inflate(R.layout.friend_detail_footer, parent, false);
                // Each footer holder gets the listener passed to this adapter's constructor; badge
                // taps reach it through BadgeClickListener.
                viewHolder = new FriendDetailsFooter(footer, this.footerListener);
                break;
            case FRIEND_DETAIL_SPACER:
                // Spacer rows are a bare Space at its default size, and onBindViewHolder binds
                // nothing into them.
                final Space space = new Space(parent.getContext());
                viewHolder = new TypedViewHolder<Space>(space);
                break;
            default:
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Switches on the type recomputed from position, so the casts below rely on the holder
        // having been created for that same type.
        switch (getItemViewType(position)) {
            case FRIEND_DETAIL_OFFER:
                if (viewHolder instanceof OfferListViewHolder) {
                    OfferListViewHolder holder = (OfferListViewHolder) viewHolder;
                    // Shifted by one for the header: position 3 binds the inner adapter's item 2.
                    this.offersAdapter.bindViewHolder(holder, position - 1);
                }
                break;
            case FRIEND_DETAIL_HEADER: {
                FriendDetailsHeader header = (FriendDetailsHeader) viewHolder;
                FriendDetails details = this.friendDetails;
                Context context = header.profilePic.getContext();
                Model model = Model.getInstance();
                // The picture loads only in the social experience and only when an image URL
                // exists; otherwise the picture view is hidden.
                if (model != null && model.isSocialExperience() && details.imageRequest != null
                        && details.imageRequest.url != null) {
                    ImageRequest imageRequest = details.imageRequest;
                    String url = imageRequest.url == null ? null
                            : imageRequest.url.replace("${fbPictureType}", "large");
                    RequestCreator request = Picasso.with(context).load(url);
                    // fit() makes Picasso wait for the ImageView's measured size, which centerCrop
                    // needs to know what to crop to.
                    request.fit();
                    request.centerCrop().transform(new CircleTransformation()).into(header.profilePic, null);
                } else {
                    header.profilePic.setVisibility(View.GONE);
                }
                // startedUsing is used as epoch milliseconds and shown as a four-digit year with
                // Locale.US digits; for example 1435708800000 formats as 2015 in any time zone.
                String startedYear = new SimpleDateFormat("yyyy", Locale.US).format(new Date(details.startedUsing));
                if (!AlertUtils.isBlank(startedYear)) {
                    header.savingsDate.setText(startedYear);
                    header.savingsDate.setContentDescription(startedYear);
                } else {
                    header.savingsDate.setVisibility(View.GONE);
                    header.savingsDateLabel.setVisibility(View.GONE);
                }
                // Each stat and its label are hidden together when AlertUtils.isBlank judges the
                // value blank.
                if (!AlertUtils.isBlank(details.redeemCount)) {
                    header.offersRedeemed.setText(String.valueOf(details.redeemCount));
                } else {
                    header.offersRedeemed.setVisibility(View.GONE);
                    header.offersRedeemedLabel.setVisibility(View.GONE);
                }
                if (!AlertUtils.isBlank(details.totalFriends)) {
                    header.friends.setText(String.valueOf(details.totalFriends));
                } else {
                    header.friends.setVisibility(View.GONE);
                    header.friendsLabel.setVisibility(View.GONE);
                }
                // A blank total is not hidden; it is replaced by the hidden-savings string, with a
                // separate accessibility description.
                if (!AlertUtils.isBlank(details.totalSaved)) {
                    header.totalSavings.setText(details.totalSaved);
                } else {
                    header.totalSavings.setText(R.string.friend_detail_hidden_savings);
                    header.totalSavings.setContentDescription(
                            context.getString(R.string.friend_detail_hidden_savings_accessibility));
                }
                header.name.setText(details.name);
                break;
            }
            case FRIEND_DETAIL_FOOTER: {
                FriendDetailsFooter footer = (FriendDetailsFooter) viewHolder;
                FriendDetails details = this.friendDetails;
                // Stored on the footer so getExpandText can later compute how many friends are
                // hidden; a null or empty list counts as 0.
                if (details.mutualFriends != null && !details.mutualFriends.isEmpty()) {
                    footer.mutualFriendCount = details.mutualFriends.size();
                } else {
                    footer.mutualFriendCount = 0;
                }
                // only the first 14 friends are shown until the facepile is expanded
                if (footer.mutualFriendCount > 14) {
                    footer.facepileExpandControl.setVisibility(View.VISIBLE);
                    footer.facepileExpandControl.setText(footer.getExpandText());
                    // Example: with 20 mutual friends, 14 are shown and the expand text uses 20 -
                    // 14 = 6.
                    footer.facepileAdapter.visibleCount = 14;
                } else {
                    footer.facepileExpandControl.setVisibility(View.GONE);
                    footer.facepileAdapter.visibleCount = footer.mutualFriendCount;
                }
                if (footer.mutualFriendCount > 0) {
                    footer.mutualFriendsHeader.setVisibility(View.VISIBLE);
                    footer.facepile.setVisibility(View.VISIBLE);
                    Context context = footer.mutualFriendsHeader.getContext();
                    List<Friend> mutualFriends = details.mutualFriends;
                    if (mutualFriends == null) {
                        mutualFriends = new ArrayList<>(0);
                    }
                    int size = mutualFriends.size();
                    String count = Integer.toString(size);
                    // getQuantityString picks the plural form for size and formats size into it.
                    String headerText = context.getResources()
                            .getQuantityString(R.plurals.mutual_friend_header, size, Integer.valueOf(size));
                    SpannableStringBuilder builder = new SpannableStringBuilder(headerText);
                    // highlight the number of mutual friends inside the header text
                    int countStart = headerText.indexOf(count);
                    // indexOf finds the first place the digits occur; for example, in "3 mutual
                    // friends" the span covers characters 0 to 1. If the localized text lacks
                    // them, the header is shown unstyled.
                    if (countStart >= 0) {
                        builder.setSpan(new TextAppearanceSpan(context, R.style.turtlewax_profile_gray_value),
                                countStart, count.length() + countStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    footer.mutualFriendsHeader.setText(builder);
                    footer.facepileAdapter.setFriends(mutualFriends);
                    // Asks the facepile to lay out again so its height follows the new friend
                    // list.
                    footer.facepile.requestLayout();
                } else {
                    footer.mutualFriendsHeader.setVisibility(View.GONE);
                    footer.facepile.setVisibility(View.GONE);
                }
                // A new MilestoneAdapter and click listener are created on every bind of the
                // footer.
                if (details.milestones != null && !details.milestones.isEmpty()) {
                    footer.milestonesLabel.setVisibility(View.VISIBLE);
                    footer.friendBadges.setVisibility(View.VISIBLE);
                    MilestoneAdapter badgeAdapter = new MilestoneAdapter(footer.friendBadges.getContext());
                    List<Milestone> milestones = details.milestones;
                    footer.friendBadges.setHorizontalSpacing(3);
                    if (milestones != null) {
                        badgeAdapter.milestones = milestones;
                        footer.friendBadges.setAdapter(badgeAdapter);
                    }
                    footer.friendBadges.setOnItemClickListener(BadgeClickListener.create(footer, badgeAdapter));
                    // Leaving here skips the two hide steps below, which run only when there are
                    // no milestones.
                    break;
                }
                footer.milestonesLabel.setVisibility(View.GONE);
                footer.friendBadges.setVisibility(View.GONE);
                break;
            }
            case FRIEND_DETAIL_NO_OFFERS:
                NoOffersHolder holder = (NoOffersHolder) viewHolder;
                // Uses the part before the first space, so "Ann Lee" becomes "Ann" and a name
                // without a space is used whole; name must be non-null.
                String name = this.friendDetails.name.split(" ")[0];
                String emptyText = holder.emptyText.getContext().getString(R.string.friend_no_offers, name);
                holder.emptyText.setText(emptyText);
                break;
            case FRIEND_DETAIL_SPACER:
                break;
            default:
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Header and footer plus the offer rows, or one no-offers row when there are none: 0
        // offers give 3 rows and 4 offers give 6.
        return 2 + Math.max(this.offersAdapter.getItemCount(), 1);
    }

    /**
     * The offerId of the offer row at the given adapter position (the header is row 0, so the
     * offer is offers.get(position - 1)).
     */
    public final int getOfferId(final int position) {
        return this.offers.get(position - 1).offerId;
    }

    /**
     * Fired by the footer when a milestone badge is tapped, with no argument.
     */
    public interface OnFooterActionListener {
        void onFooterAction();
    }

    /**
     * Holds the no-offers row; onBindViewHolder fills its text using the friend's first name.
     */
    static class NoOffersHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_text) TextView emptyText;

        public NoOffersHolder(final View itemView) {
            super(itemView);
            // Fills emptyText through FriendDetailsAdapter$NoOffersHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
