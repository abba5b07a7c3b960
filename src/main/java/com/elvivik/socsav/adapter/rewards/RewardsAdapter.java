/*
 * Drives a two-type RecyclerView where position 0 is always the header and position n shows reward
 * n-1 of the current catalog. setCatalog and setRewardState rebind every row, while setProfile
 * rebinds only the header. The header sizes the dial from the profile's current points divided by
 * its goal and may animate toward that value. When an animation ends, the perks view refreshes.
 * Reward taps reach the listener only while canSelect holds at the moment of the tap.
 */
package com.elvivik.socsav.adapter.rewards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.perks.PerksFilter;
import com.elvivik.socsav.fragment.perks.PerksTabView;
import com.elvivik.socsav.model.Reward;
import com.elvivik.socsav.model.UserPerksProfile;
import com.elvivik.socsav.view.PointsDial;
import com.elvivik.socsav.view.PointsDialInnerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The perks list: a header at position 0 (points dial, the profile's message, a select-perk button
 * and an about-perks link), then the rewards of the catalog. Rewards can be picked only while the
 * reward state offers a choice (any state but PerksFilter.NONE).
 */
public final class RewardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Told which reward the user tapped.
     */
    public interface RewardClickListener {
        void onRewardClicked(Reward reward);
    }

    private final PerksTabView perksView;
    private final View.OnClickListener selectPerkListener;
    private final View.OnClickListener infoListener;
    private final RewardClickListener rewardListener;
    /**
     * False where the screen shows the points dial elsewhere (the dashboard's perks list).
     */
    private final boolean showPointsDial;

    /**
     * Starts empty, so before setCatalog the list holds just the header row.
     */
    private List<Reward> rewards = new ArrayList<>(0);
    /**
     * Stays null until setProfile, and until then the header binds without a message or dial
     * values.
     */
    private UserPerksProfile profile;
    /**
     * Set by setProfile and cleared after the header binds, so only that bind animates the dial.
     */
    private boolean animatePoints;
    /**
     * Starting at NONE hides the select-perk button and ignores reward taps until a state is set.
     */
    private int rewardState = PerksFilter.NONE;

    public RewardsAdapter(final PerksTabView perksView, final View.OnClickListener selectPerkListener,
            final View.OnClickListener infoListener, final RewardClickListener rewardListener,
            final boolean showPointsDial) {
        this.perksView = perksView;
        this.selectPerkListener = selectPerkListener;
        this.infoListener = infoListener;
        this.rewardListener = rewardListener;
        this.showPointsDial = showPointsDial;
    }

    /** Keeps the caller's list, not a copy. */
    public void setCatalog(final List<Reward> rewards) {
        this.rewards = rewards;
        notifyDataSetChanged();
    }

    /** The header's button and the rows' clicks follow the state. */
    public void setRewardState(final int rewardState) {
        this.rewardState = rewardState;
        notifyDataSetChanged();
    }

    /**
     * With animate, the dial moves from where it stands to the new points and then tells the perks
     * view to refresh; without, it is set at once.
     */
    public void setProfile(final UserPerksProfile profile, final boolean animate) {
        this.profile = profile;
        animatePoints = animate;
        // Only the header row is rebound, so the reward rows keep their bindings.
        notifyItemChanged(0);
    }

    private boolean canSelect() {
        return rewardState != PerksFilter.NONE;
    }

    @Override
    public int getItemCount() {
        // For example, 3 rewards give 4 items: the header at 0 and rewards 0 to 2 at positions 1
        // to 3.
        return 1 + rewards.size();
    }

    // View types: 1 header, 2 reward
    @Override
    public int getItemViewType(final int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            final HeaderHolder header = new HeaderHolder(inflater.inflate(R.layout.rewards_header, parent, false));
            // showPointsDial is final, so the dial's visibility is decided once, when the header
            // is created.
            header.dialContainer.setVisibility(showPointsDial ? View.VISIBLE : View.GONE);
            header.selectPerk.setOnClickListener(selectPerkListener);
            header.info.setOnClickListener(infoListener);
            return header;
        }
        final RewardViewHolder holder = new RewardViewHolder(inflater.inflate(R.layout.reward_item, parent, false));
        // canSelect is checked when the tap happens, not when the row was bound, so a later
        // setRewardState takes effect even in rows that have not yet been rebound.
        holder.itemView.setOnClickListener(view -> {
            if (canSelect()) {
                rewardListener.onRewardClicked(holder.reward);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof HeaderHolder) {
            final HeaderHolder header = (HeaderHolder) viewHolder;
            // Bound on every header bind, so setRewardState's full refresh shows or hides the
            // button.
            header.selectPerk.setVisibility(canSelect() ? View.VISIBLE : View.GONE);
            if (profile != null) {
                header.message.setText(profile.getMessage());
                header.dialInner.setPoints(profile.getCurrentPoints(), profile.getPointsGoal());
                // The progress is a fraction of the goal; for example, 250 points of a 1000-point
                // goal give 0.25.
                bindDial(header, (float) profile.getCurrentPoints() / profile.getPointsGoal());
            }
        } else {
            final RewardViewHolder holder = (RewardViewHolder) viewHolder;
            // The index is shifted by one because the header occupies position 0.
            final Reward reward = rewards.get(position - 1);
            holder.reward = reward;
            holder.name.setText(reward.getRewardName());
            holder.description.setText(reward.getDescription());
            holder.endDate.setText(holder.endDate.getContext().getString(R.string.reward_end_date, reward.getEndDate()));
            holder.selectedMark.setVisibility(reward.isSelected() ? View.VISIBLE : View.GONE);
            // Besides this flag, the click listener checks canSelect again, so both agree on NONE.
            holder.itemView.setClickable(canSelect());
            // The same pixel dimension is passed as both width and height for the image request.
            final int size = holder.image.getResources().getDimensionPixelSize(R.dimen.reward_image_size);
            Picasso.with(holder.image.getContext())
                    .load(reward.getImageUri(size, size))
                    .placeholder(R.drawable.offer_image_placeholder)
                    .into(holder.image, null);
        }
    }

    /**
     * Animates as DashboardAdapter does: 1500 ms for a full sweep, scaled by the distance.
     */
    private void bindDial(final HeaderHolder header, final float progress) {
        // Cancelling a running animation stops two animators from driving the same dial. On
        // Android, cancel also delivers onAnimationEnd, so the previous listener still refreshes
        // the perks view.
        if (header.animator != null && header.animator.isRunning()) {
            header.animator.cancel();
        }
        // When the dial is hidden, it never animates: the progress is set directly and no refresh
        // is requested.
        final boolean animate = animatePoints && showPointsDial;
        animatePoints = false;
        if (!animate) {
            header.pointsDial.setProgress(progress);
            return;
        }
        // Starting from the dial's present progress lets a new animation continue from wherever a
        // cancelled one stopped.
        final float startProgress = header.pointsDial.getProgress();
        // For example, moving from 0.25 to 0.75 takes 0.5 × 1500 = 750 ms, and an unchanged value
        // takes 0 ms.
        header.animator = ObjectAnimator.ofFloat(header.pointsDial, "progress", startProgress, progress)
                .setDuration((long) (Math.abs(progress - startProgress) * 1500));
        header.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        header.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // The refresh happens only on the animated path, after the dial reaches its
                // target.
                perksView.refresh();
            }
        });
        header.animator.start();
    }

    /**
     * Header row (layout rewards_header).
     */
    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final View dialContainer;
        final PointsDial pointsDial;
        final PointsDialInnerView dialInner;
        final TextView message;
        final View selectPerk;
        final View info;
        /**
         * Kept on the holder so that a later bind of the same header can cancel a running
         * animation.
         */
        Animator animator;

        HeaderHolder(final View itemView) {
            super(itemView);
            dialContainer = itemView.findViewById(R.id.rewards_dial_container);
            pointsDial = (PointsDial) itemView.findViewById(R.id.points_dial);
            dialInner = (PointsDialInnerView) itemView.findViewById(R.id.points_dial_inner);
            message = (TextView) itemView.findViewById(R.id.rewards_message);
            selectPerk = itemView.findViewById(R.id.select_perk);
            info = itemView.findViewById(R.id.rewards_info);
        }
    }
}
