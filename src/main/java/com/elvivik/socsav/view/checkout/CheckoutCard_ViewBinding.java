/*
 * Connects a CheckoutCard to the views inside it. The constructor looks each required view up in
 * source, stores it in the card's fields and routes header clicks to onHeaderClicked; unbind
 * clears those references again.
 */
package com.elvivik.socsav.view.checkout;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ViewPagerIndicator;

public class CheckoutCard_ViewBinding<T extends CheckoutCard> implements Unbinder {

    protected T target;

    /**
     * Kept so unbind can still remove the click listener after the card's own field is cleared.
     */
    private View headerClickView;

    public CheckoutCard_ViewBinding(final T target, final View source) {
        this.target = target;

        final View view;
        // findRequiredView fails with the given description when source holds no header view.
        view = Utils.findRequiredView(source, R.id.header, "field 'headerView' and method 'onHeaderClicked'");
        target.headerView = view;
        headerClickView = view;
        // Clicks pass through ButterKnife's DebouncingOnClickListener before reaching the card.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onHeaderClicked(p0);
            }
        });
        target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
        target.contentPager = Utils.findRequiredViewAsType(source, R.id.content_pager, "field 'contentPager'", ViewPager.class);
        target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerIndicator'",
                ViewPagerIndicator.class);
    }

    @Override
    public final void unbind() {
        final T target = this.target;
        // A second unbind throws, since the first one sets target to null at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.headerView = null;
        target.iconView = null;
        target.descriptionView = null;
        target.contentPager = null;
        target.pagerIndicator = null;

        headerClickView.setOnClickListener(null);
        headerClickView = null;

        this.target = null;
    }
}
