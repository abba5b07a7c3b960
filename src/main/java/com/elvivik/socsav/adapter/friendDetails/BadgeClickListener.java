/*
 * Forwards a tap on any badge in the footer's milestone grid to the footer's
 * OnFooterActionListener, whichever badge was tapped.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.view.View;
import android.widget.AdapterView;

import com.elvivik.socsav.adapter.MilestoneAdapter;

final class BadgeClickListener implements AdapterView.OnItemClickListener {
    private final FriendDetailsFooter footer;
    private final MilestoneAdapter badgeAdapter;

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        this.badgeAdapter.getMilestone(position);
        this.footer.listener.onFooterAction();
    }

    private BadgeClickListener(FriendDetailsFooter footer, MilestoneAdapter badgeAdapter) {
        this.footer = footer;
        this.badgeAdapter = badgeAdapter;
    }

    /**
     * Instances come only from this factory because the constructor is private;
     * FriendDetailsAdapter creates a new one on every footer bind that has milestones.
     */
    public static AdapterView.OnItemClickListener create(FriendDetailsFooter footer, MilestoneAdapter badgeAdapter) {
        return new BadgeClickListener(footer, badgeAdapter);
    }
}
