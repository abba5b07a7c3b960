/*
 * Binds the overlay background and search box into the controller. Clicks on the background and on
 * the search box's state icon go to the controller's handlers. For the state icon only the
 * listener is kept, with no field in the controller. unbind nulls the fields, detaches both
 * listeners and throws if called twice.
 */
package com.elvivik.socsav.search.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class SearchOverlayController_ViewBinding<T extends SearchOverlayController> implements Unbinder {
    protected T target;

    private View backgroundView;

    private View stateIconView;

    public SearchOverlayController_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.overlay_background, "field 'overlayBackground' and method 'onOverlayBackgroundClicked'");
        target.overlayBackground = view;
        backgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onOverlayBackgroundClicked();
            }
        });
        target.overlaySearchBox = Utils.castView(Utils.findRequiredView(source, R.id.search_box, "field 'overlaySearchBox'"), R.id.search_box, "field 'overlaySearchBox'", SearchBox.class);
        // The state icon is found by id within the overlay view, which includes the SearchBox's
        // own layout, so the click lands on the icon inside the overlay box.
        view = Utils.findRequiredView(source, R.id.search_box_state_icon, "method 'onOverlayStateIconClicked'");
        stateIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onOverlayStateIconClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.overlayBackground = null;
            t.overlaySearchBox = null;


            backgroundView.setOnClickListener(null);
            backgroundView = null;
            stateIconView.setOnClickListener(null);
            stateIconView = null;
            target = null;
        }
    }
}
