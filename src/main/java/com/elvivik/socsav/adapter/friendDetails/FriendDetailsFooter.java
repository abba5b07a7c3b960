/*
 * Holds the footer row's views and wires its mutual-friends facepile. The constructor binds the
 * views, attaches a CollapsibleFacepileAdapter whose friend taps go to FriendRequestClickListener,
 * sets an auto-fit grid layout, and hooks the expand toggle to ExpandToggleClickListener.
 * FriendDetailsAdapter sets mutualFriendCount and the adapter's friends on each bind, and
 * getExpandText reads that count.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.CollapsibleFacepileAdapter;
import com.elvivik.socsav.view.ExpandableAdapterView;
import com.elvivik.socsav.view.recyclerview.layoutmanager.AutoFitGridLayoutManager;

class FriendDetailsFooter extends RecyclerView.ViewHolder {
    @BindView(R.id.friend_milestones_label) TextView milestonesLabel;
    @BindView(R.id.friend_badges) ExpandableAdapterView friendBadges;
    @BindView(R.id.mutual_friends_header) TextView mutualFriendsHeader;
    @BindView(R.id.mutual_friends) RecyclerView facepile;
    @BindView(R.id.mutual_expand_toggle) TextView facepileExpandControl;

    /**
     * Created once per holder and kept across binds; the bind code sets visibleCount and the
     * expand toggle flips showAll.
     */
    CollapsibleFacepileAdapter facepileAdapter;
    final FriendDetailsAdapter.OnFooterActionListener listener;
    /**
     * Set on every footer bind; 0 when there are no mutual friends.
     */
    int mutualFriendCount;

    public FriendDetailsFooter(final View itemView, final FriendDetailsAdapter.OnFooterActionListener listener) {
        super(itemView);
        // The views must be bound before facepile and facepileExpandControl are used below.
        ButterKnife.bind(this, itemView);
        this.listener = listener;

        this.facepileAdapter = new CollapsibleFacepileAdapter(itemView.getContext(),
                new FriendRequestClickListener(this));
        this.facepile.setAdapter(this.facepileAdapter);
        this.facepile.setItemAnimator(new DefaultItemAnimator());
        this.facepile.setLayoutManager(new AutoFitGridLayoutManager(itemView.getContext()));
        this.facepileExpandControl.setOnClickListener(ExpandToggleClickListener.create(this));
    }

    /**
     * Meaningful only when mutualFriendCount exceeds 14: for 17 friends the expand string is
     * formatted with 3.
     */
    final String getExpandText() {
        // number of friends hidden beyond the first 14
        return this.facepileExpandControl.getContext()
                .getString(R.string.expand, Integer.valueOf(this.mutualFriendCount - 14));
    }
}
