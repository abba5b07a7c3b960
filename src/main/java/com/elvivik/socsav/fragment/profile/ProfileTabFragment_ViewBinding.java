/*
 * Links a ProfileTabFragment's view fields to the views of its layout: the constructor looks up
 * each id under the given root view and stores it on the target, and unbind later clears those
 * fields and the target so the binding is released once.
 */
package com.elvivik.socsav.fragment.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class ProfileTabFragment_ViewBinding<T extends ProfileTabFragment> implements Unbinder {
    protected T target;

    public ProfileTabFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups throw an IllegalStateException naming the field when the id is absent
        // or the view has the wrong type.
        target.savings = Utils.findRequiredViewAsType(source, R.id.total_savings, "field 'savings'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.cwlist, "field 'listView'", ListView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'name'", TextView.class);
        target.savingsDate = Utils.findRequiredViewAsType(source, R.id.saving_date, "field 'savingsDate'", TextView.class);
        target.savingsDateLabel = Utils.findRequiredViewAsType(source, R.id.saving_date_text, "field 'savingsDateLabel'", TextView.class);
        target.offersRedeemed = Utils.findRequiredViewAsType(source, R.id.offers_redeemed, "field 'offersRedeemed'", TextView.class);
        target.offersRedeemedLabel = Utils.findRequiredViewAsType(source, R.id.offers_redeemed_text, "field 'offersRedeemedLabel'", TextView.class);
        target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", ImageView.class);
        // The points view is optional, so a layout without it leaves the field null instead of
        // failing.
        target.points = Utils.findOptionalViewAsType(source, R.id.points, "field 'points'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.savings = null;
        target.listView = null;
        target.name = null;
        target.savingsDate = null;
        target.savingsDateLabel = null;
        target.offersRedeemed = null;
        target.offersRedeemedLabel = null;
        target.profilePic = null;
        target.points = null;

        this.target = null;
    }
}
