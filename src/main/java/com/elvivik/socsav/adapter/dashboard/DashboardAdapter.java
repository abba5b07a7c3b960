/*
 * Drives the dashboard list, in which position 0 is always a header holding the points dial, the
 * stats and the perk-select button, and position p from 1 onward shows tiles.get(p - 1).
 * getItemViewType picks header (1), category (3, for tiles whose deep link is a CategoryDeepLink)
 * or plain tile (2). onCreateViewHolder inflates the matching holder and onBindViewHolder fills
 * it. The setters store state in fields and notify only the rows affected, so the header rebinds
 * from profile, savingsText and perksFilter while tile rows rebind from the list. Clicks leave
 * through the listeners given to the constructor.
 */
package com.elvivik.socsav.adapter.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.deeplink.CategoryDeepLink;
import com.elvivik.socsav.deeplink.FeaturedDeepLink;
import com.elvivik.socsav.fragment.perks.PerksFilter;
import com.elvivik.socsav.fragment.perks.PerksTabView;
import com.elvivik.socsav.model.DashboardTile;
import com.elvivik.socsav.model.UserPerksProfile;

import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * Main Dashboard screen adapter holding dashboard header with some tiles underneath.
 */
public final class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to every tile and category holder, which passes it the clicked DashboardTile.
     */
    private final DashboardTileListener tileListener;
    /**
     * Given to the header holder, whose dial animation calls refresh on it when it ends.
     */
    private final PerksTabView perksFragment;
    private final SelectPerkListener headerListener;
    /**
     * Attached to the inner dial each time the header is bound.
     */
    private final View.OnClickListener dialClickListener;

    /**
     * Starts empty, so getItemCount is 1 and only the header shows.
     */
    private List<DashboardTile> tiles;
    /**
     * Null until setProfile is called, and while null a header bind changes nothing on screen.
     */
    private UserPerksProfile profile;
    /**
     * One-shot flag set by setProfile and cleared at the end of the next header bind, so only that
     * one bind may start an animation.
     */
    private boolean animatePoints;
    /**
     * While null the header shows a hidden-savings string resource instead.
     */
    private String savingsText;
    /**
     * Only the three SELECT_PERK values show the select button in place of the lifetime-perks
     * stat.
     */
    private int perksFilter;

    /** Default constructor. */
    public DashboardAdapter(final DashboardTileListener tileListener, final PerksTabView perksFragment,
            final SelectPerkListener headerListener, final View.OnClickListener dialClickListener) {
        tiles = new ArrayList<>(0);
        this.tileListener = tileListener;
        this.perksFragment = perksFragment;
        this.headerListener = headerListener;
        this.dialClickListener = dialClickListener;
        perksFilter = PerksFilter.DEFAULT;
    }

    /** Notifies the tiles for adapter. */
    public void setTiles(final List<DashboardTile> tiles) {
        // Keeps the caller's list, not a copy. The rows both lists hold change from position 1,
        // e.g. 6 tiles over 4 change positions 1 to 4 and insert 5 and 6.
        final int oldCount = this.tiles.size();
        this.tiles = tiles;
        // update only the tiles, avoid header
        notifyItemRangeChanged(1, Math.min(oldCount, this.tiles.size()));
        if (this.tiles.size() > oldCount) {
            notifyItemRangeInserted(1 + oldCount, this.tiles.size() - oldCount);
        } else if (this.tiles.size() < oldCount) {
            // A shorter list removes the rows past its last tile, e.g. going from 5 tiles to 2
            // removes 3 rows starting at position 3.
            notifyItemRangeRemoved(1 + this.tiles.size(), oldCount - this.tiles.size());
        }
    }

    /** Updates the lifetime savings text shown in the header. */
    public void setSavingsText(final String savingsText) {
        this.savingsText = savingsText;
        // Only position 0 is rebound, so tile rows keep their images.
        notifyItemChanged(0);
    }

    /** Updates the adapter header depending on the dashboard perk filter. */
    public void setFilter(final int filter) {
        perksFilter = filter;
        notifyItemChanged(0);
    }

    /** Updates the adapter with a fresh profile. */
    public void setProfile(final UserPerksProfile profile, final boolean animate) {
        this.profile = profile;
        animatePoints = animate;
        // Rebinding the header applies the new profile, and with animate true the dial moves from
        // its current value to the new one.
        notifyItemChanged(0);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final RecyclerView.ViewHolder ret;
        switch (viewType) {
            // These type numbers must match what getItemViewType returns: 1 header, 2 tile, 3
            // category.
            case 1: { // header
                final View headerView = inflater.inflate(R.layout.dashboard_header, parent, false);
                // hide the header from accessibility services
                headerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                ret = new HeaderViewHolder(headerView, perksFragment, headerListener);
                break;
            }
            case 2: { // tile
                final View tileView = inflater.inflate(R.layout.dashboard_tile, parent, false);
                ret = new DashboardTileViewHolder(tileView, tileListener);
                break;
            }
            case 3: { // category
                final View view = inflater.inflate(R.layout.dashboard_category_item, parent, false);
                ret = new DashboardCategoryViewHolder(view, tileListener);
                break;
            }
            default: {
                // Reached only if getItemViewType returns a type with no case here.
                throw new IllegalArgumentException("Unsupported view type " + viewType);
            }
        }
        return ret;
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder v, final int position) {
        // Without a profile the header is left as it is. Savings or filter changes made earlier
        // show on the first bind after setProfile.
        if (v instanceof HeaderViewHolder && profile != null) {
            final HeaderViewHolder holder = (HeaderViewHolder) v;

            // update welcome text
            holder.welcomeHeader.setText(profile.getMessage());

            // update inner dial text
            final int currentPoints = profile.getCurrentPoints();
            final int pointsGoal = profile.getPointsGoal();
            holder.dialInner.setPoints(currentPoints, pointsGoal);

            // update lifetime points stat text
            holder.lifetimePerksStat.setValue(String.valueOf(profile.getLifetimeEarnedRewardsCount()));

            // animate points dial
            final float progress = (float) profile.getCurrentPoints() / profile.getPointsGoal();
            // An animation starts here only when none is running. For example, 500 of 1000 points
            // gives progress 0.5, and from a dial at 0 the duration is 0.5 * 1500 = 750 ms.
            if (holder.animator == null || !holder.animator.isRunning()) {
                if (animatePoints) {
                    // Stored as the target so a later bind can tell whether the value changed
                    // while this animation runs.
                    holder.progress = progress;
                    final float startProgress = holder.pointsDial.getProgress();
                    final int duration = (int) (Math.abs(progress - startProgress) * 1500);
                    // ObjectAnimator finds the setter by the property name "progress", so
                    // PointsDial needs a setProgress(float) for the dial to move.
                    holder.animator = ObjectAnimator.ofFloat(holder.pointsDial, "progress", startProgress, progress)
                            .setDuration(duration);
                    holder.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    holder.animator.start();
                    holder.animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            // Lets the perks tab update once the dial has reached its value.
                            holder.perksFragment.refresh();
                        }
                    });
                } else {
                    // Without animation the dial jumps straight to the new value, and the perks
                    // tab is not refreshed from here.
                    holder.pointsDial.setProgress(progress);
                }
            } else if (progress != holder.progress) {
                // A running animation toward a different target is cancelled and restarted from
                // the dial's current value, whatever animatePoints says. If the target is
                // unchanged, the running animation is left alone.
                holder.animator.cancel();
                holder.progress = progress;
                final float startProgress = holder.pointsDial.getProgress();
                final int duration = (int) (Math.abs(progress - startProgress) * 1500);
                holder.animator = ObjectAnimator.ofFloat(holder.pointsDial, "progress", startProgress, progress)
                        .setDuration(duration);
                holder.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                holder.animator.start();
                holder.animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        holder.perksFragment.refresh();
                    }
                });
            }

            // update savings text
            if (savingsText == null) {
                holder.lifetimeSavingsStat.setValue(R.string.friend_detail_hidden_savings);
            } else {
                holder.lifetimeSavingsStat.setValue(savingsText);
            }

            // The three select-perk filters swap the lifetime-perks stat for the select button.
            // Any other value, including the DEFAULT the adapter starts with, shows the stat
            // instead.
            int filter = perksFilter;
            // toggle button select perk
            if (filter == PerksFilter.SELECT_PERK_PRIMARY || filter == PerksFilter.SELECT_PERK_SECONDARY
                    || filter == PerksFilter.SELECT_PERK_TERTIARY) {
                holder.selectPerkButton.setVisibility(View.VISIBLE);
                holder.lifetimePerksStat.setVisibility(View.GONE);
            } else {
                holder.selectPerkButton.setVisibility(View.GONE);
                holder.lifetimePerksStat.setVisibility(View.VISIBLE);
            }

            // set the click listener
            final View.OnClickListener clickListener = dialClickListener;
            holder.dialInner.setOnClickListener(clickListener);

            // reset flag
            animatePoints = false;

        } else if (v instanceof DashboardCategoryViewHolder) { // category grid tiles view
            final DashboardTile tile = tiles.get(position - 1);   // -1 to account for header in position
            final DashboardCategoryViewHolder holder = (DashboardCategoryViewHolder) v;  // tile holder
            holder.tile = tile;
            // Recases the title so each word starts upper case and the rest is lower case, e.g.
            // "HOME goods" becomes "Home Goods".
            holder.name.setText(org.apache.commons.lang3.text.WordUtils.capitalizeFully(tile.title));

            // take into account the size of tile
            final int size = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dashboard_tile_size);
            // The requested width spans the tile's column count, e.g. a 100 px tile size with
            // imageColumnSize 2 asks for wid=200 and hei=100.
            final int width = size * tile.imageColumnSize;
            final HttpUrl url = HttpUrl.parse(tile.imageUrl)
                    .newBuilder()
                    .addQueryParameter("wid", String.valueOf(width))
                    .addQueryParameter("hei", String.valueOf(size))
                    .build();
            // The callback is null, so load success or failure is not observed.
            Picasso.with(holder.image.getContext()).load(url.toString()).into(holder.image, null);

            // accessibility label
            holder.image.setContentDescription(tile.title);

        } else if (v instanceof DashboardTileViewHolder) { // all other tiles view
            final DashboardTile tile = tiles.get(position - 1);   // -1 to account for header in position
            final DashboardTileViewHolder holder = (DashboardTileViewHolder) v;  // tile holder
            holder.tile = tile;
            // special case for Featured image which is 2 tiles wide and 1 tile tall.

            final boolean isFeatured = tile.getDeepLink() instanceof FeaturedDeepLink;

            // take into account the size of tile
            final int size = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dashboard_tile_size);
            final HttpUrl origin = HttpUrl.parse(tile.imageUrl);
            final HttpUrl resized;
            // Only a featured tile two columns wide gets the fixed _963x460 suffix on its image
            // URL. A featured tile of any other width gets the same wid/hei query as plain tiles.
            if (isFeatured && tile.imageColumnSize == 2) {
                resized = HttpUrl.parse(tile.imageUrl + "_963x460");
            } else {
                resized = origin
                        .newBuilder()
                        .addQueryParameter("wid", String.valueOf(size * tile.imageColumnSize))
                        .addQueryParameter("hei", String.valueOf(size))
                        .build();
            }

            Picasso.with(holder.image.getContext()).load(resized.toString()).into(holder.image, null);

            holder.image.setContentDescription(tile.title);
            // Single-column tiles get margin_medium padding on every side and wider tiles fill
            // their cell. Padding is set on both branches because a holder can be reused for a
            // tile of another width.
            if (tile.imageColumnSize == 1) {
                holder.image.setPadding(holder.margin, holder.margin, holder.margin, holder.margin);
            } else {
                holder.image.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always at least 1, so the header shows even with no tiles.
        return 1 + tiles.size(); // 1 = header
    }

    @Override
    public int getItemViewType(final int position) {
        final int ret;
        switch (position) {
            case 0: {
                ret = 1; // header
                break;
            }
            default: {
                // tile types: 3 = category, 2 = tile
                ret = tiles.get(position - 1).getDeepLink() instanceof CategoryDeepLink ? 3 : 2;
                break;
            }
        }
        return ret;
    }

}
