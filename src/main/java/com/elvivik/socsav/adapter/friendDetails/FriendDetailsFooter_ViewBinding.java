/*
 * Binds the five footer views of FriendDetailsFooter from its item view by id, and clears them
 * again in unbind, as ButterKnife's binding for that holder.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ExpandableAdapterView;

import butterknife.internal.Utils;

public class FriendDetailsFooter_ViewBinding<T extends FriendDetailsFooter> implements Unbinder {
    protected T target;

    public FriendDetailsFooter_ViewBinding(final T target, final View source) {
        this.target = target;

        // Each lookup throws if its id is missing or belongs to a different view class; the quoted
        // field name is used in that error.
        target.milestonesLabel = Utils.findRequiredViewAsType(source, R.id.friend_milestones_label, "field 'milestonesLabel'",
                TextView.class);
        target.friendBadges = Utils.findRequiredViewAsType(source, R.id.friend_badges, "field 'friendBadges'",
                ExpandableAdapterView.class);
        target.mutualFriendsHeader = Utils.findRequiredViewAsType(source, R.id.mutual_friends_header, "field " +
                        "'mutualFriendsHeader'",
                TextView.class);
        target.facepile = Utils.findRequiredViewAsType(source, R.id.mutual_friends, "field 'facepile'", RecyclerView.class);
        target.facepileExpandControl = Utils.findRequiredViewAsType(source, R.id.mutual_expand_toggle, "field " +
                        "'facepileExpandControl'",
                TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // unbind works once: it nulls target at the end, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulls every bound view so the holder no longer refers to the item view's children after
        // unbinding.
        target.milestonesLabel = null;
        target.friendBadges = null;
        target.mutualFriendsHeader = null;
        target.facepile = null;
        target.facepileExpandControl = null;

        this.target = null;
    }
}
