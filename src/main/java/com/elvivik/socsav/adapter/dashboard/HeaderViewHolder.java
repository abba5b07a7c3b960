/*
 * Holds the dashboard header's views, which DashboardAdapter writes on each bind. Besides the
 * bound views it keeps the dial's animation state, which persists across rebinds of the same
 * holder. A tap on the select-perk button goes through onSelectPerkClicked to the
 * SelectPerkListener.
 */
package com.elvivik.socsav.adapter.dashboard;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.perks.PerksTabView;
import com.elvivik.socsav.view.DashboardStatView;
import com.elvivik.socsav.view.PointsDial;
import com.elvivik.socsav.view.PointsDialInnerView;

/**
 * Header displayed at the top of the Dashboard with the welcome message, the points dial and the lifetime stats.
 * It is shown as the first item of the RecyclerView/{@link DashboardAdapter}.
 */
class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.points_dial) PointsDial pointsDial;
    @BindView(R.id.points_dial_inner) PointsDialInnerView dialInner;
    @BindView(R.id.stat_lifetime_savings) DashboardStatView lifetimeSavingsStat;
    @BindView(R.id.stat_lifetime_perks) DashboardStatView lifetimePerksStat;
    @BindView(R.id.welcome_header) TextView welcomeHeader;
    @BindView(R.id.select_perk) View selectPerkButton;

    /**
     * The adapter's animation listener calls refresh on this when a dial animation ends.
     */
    final PerksTabView perksFragment;

    private final SelectPerkListener selectPerkListener;

    /**
     * Last animation target. The adapter compares it with the newly computed progress to decide
     * whether a running animation must restart.
     */
    float progress;
    /**
     * Current or last dial animation, or null before the first animated bind.
     */
    Animator animator;

    public HeaderViewHolder(final View view, final PerksTabView perksFragment,
            final SelectPerkListener selectPerkListener) {
        super(view);
        ButterKnife.bind(this, view);
        this.selectPerkListener = selectPerkListener;
        this.perksFragment = perksFragment;
    }

    @OnClick
    void onSelectPerkClicked(final View view) {
        selectPerkListener.onSelectPerk();
    }

}
