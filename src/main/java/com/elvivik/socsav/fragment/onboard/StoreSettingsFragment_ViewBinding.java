/*
 * ButterKnife binding that looks up StoreSettingsFragment's views by id in a source view, stores
 * them in the fragment's fields, and clears them again in unbind(). Every lookup is required: if
 * the layout lacks one of the ids, or holds a view of the wrong type there, the constructor throws
 * with the field named in the message.
 */
package com.elvivik.socsav.fragment.onboard;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;
import butterknife.internal.Utils;

public class StoreSettingsFragment_ViewBinding<T extends StoreSettingsFragment> implements Unbinder {
    /**
     * Null once unbind() has run; this is how a second unbind is detected.
     */
    protected T target;

    public StoreSettingsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
        target.storeNameView = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameView'", TextView.class);
        target.mapControlsContainer = Utils.findRequiredView(source, R.id.map_controls, "field 'mapControlsContainer'");
        target.floorSpinner = Utils.findRequiredViewAsType(source, R.id.floor_spinner, "field 'floorSpinner'", Spinner.class);
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorTextView'", TextView.class);
        target.locationOnboardStub = Utils.findRequiredViewAsType(source, R.id.location_onboard, "field 'locationOnboardStub'", ViewStub.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.loadingView = null;
        target.storeNameView = null;
        target.mapControlsContainer = null;
        target.floorSpinner = null;
        target.errorTextView = null;
        target.locationOnboardStub = null;
        target.title = null;
        target.toolbar = null;

        // Cleared last, so the views above are released first and a repeat call is caught by the
        // check above.
        this.target = null;
    }
}
