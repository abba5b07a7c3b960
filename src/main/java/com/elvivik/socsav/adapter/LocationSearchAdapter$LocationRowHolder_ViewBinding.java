/*
 * Sets a location row's name and address text views by looking up location_name and
 * location_address in the source view, and nulls them on unbind. A missing id makes the
 * constructor throw.
 */
package com.elvivik.socsav.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public class LocationSearchAdapter$LocationRowHolder_ViewBinding<T extends LocationSearchAdapter.LocationRowHolder>
    implements Unbinder {
    protected T target;

    public LocationSearchAdapter$LocationRowHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.name = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.location_name, "field 'name'", TextView.class);
        target.address = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.location_address, "field 'address'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.address = null;

        // Once target is null, a second unbind fails the check above.
        this.target = null;
    }
}
