/*
 * Binds the ten header views of FriendDetailsHeader from the item view by id, and clears them
 * again in unbind, as ButterKnife's binding for that holder. Each lookup requires the view to
 * exist with the stated class. After unbind, the holder's fields are all null and this binding can
 * no longer be used.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

import butterknife.internal.Utils;

public class FriendDetailsHeader_ViewBinding<T extends FriendDetailsHeader> implements Unbinder {
    protected T target;

    public FriendDetailsHeader_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the given class; the
        // quoted field name appears in that error, so a layout missing any of these ids fails as
        // soon as the header is created.
        target.name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'name'", TextView.class);
        target.savingsDate = Utils.findRequiredViewAsType(source, R.id.saving_date, "field 'savingsDate'", TextView.class);
        target.savingsDateLabel = Utils.findRequiredViewAsType(source, R.id.saving_date_text, "field 'savingsDateLabel'",
                TextView.class);
        target.offersRedeemed = Utils.findRequiredViewAsType(source, R.id.offers_redeemed, "field 'offersRedeemed'",
                TextView.class);
        target.offersRedeemedLabel = Utils.findRequiredViewAsType(source, R.id.offers_redeemed_text, "field " +
                        "'offersRedeemedLabel'",
                TextView.class);
        target.friends = Utils.findRequiredViewAsType(source, R.id.friends, "field 'friends'", TextView.class);
        target.friendsLabel = Utils.findRequiredViewAsType(source, R.id.friends_text, "field 'friendsLabel'", TextView.class);
        target.totalSavings = Utils.findRequiredViewAsType(source, R.id.total_savings, "field 'totalSavings'", TextView.class);
        target.totalSavingsLabel = Utils.findRequiredViewAsType(source, R.id.total_savings_text, "field 'totalSavingsLabel'",
                TextView.class);
        // profilePic is bound last here but cleared last too, so bind and unbind cover the same
        // ten fields.
        target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", ImageView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears every bound view so the holder stops referring to the header layout's children.
        target.name = null;
        target.savingsDate = null;
        target.savingsDateLabel = null;
        target.offersRedeemed = null;
        target.offersRedeemedLabel = null;
        target.friends = null;
        target.friendsLabel = null;
        target.totalSavings = null;
        target.totalSavingsLabel = null;
        target.profilePic = null;

        // Dropping the target makes this binding single-use.
        this.target = null;
    }
}
