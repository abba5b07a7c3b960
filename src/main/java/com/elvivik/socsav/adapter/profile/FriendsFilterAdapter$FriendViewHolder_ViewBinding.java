/*
 * Binds FriendViewHolder's four view fields to child views by id. The constructor looks each one
 * up and fails if a view is missing or has the wrong type. unbind nulls those fields and drops the
 * target, so a binding can be cleared only once.
 */
package com.elvivik.socsav.adapter.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class FriendsFilterAdapter$FriendViewHolder_ViewBinding<T extends FriendsFilterAdapter.FriendViewHolder>
        implements Unbinder {
    protected T target;

    public FriendsFilterAdapter$FriendViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is not found, and the
        // quoted field name appears in that message.
        target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.savings = Utils.findRequiredViewAsType(source, R.id.savings, "field 'savings'", TextView.class);
        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of clearing fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.profilePic = null;
        target.name = null;
        target.savings = null;
        target.rank = null;

        this.target = null;
    }
}
