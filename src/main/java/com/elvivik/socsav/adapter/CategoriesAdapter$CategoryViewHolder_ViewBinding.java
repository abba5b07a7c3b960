/*
 * Fills a category view holder's image and name fields by looking up views in the source view, and
 * clears them again on unbind. findRequiredViewAsType throws when a view is missing, so the layout
 * must contain both ids.
 */
package com.elvivik.socsav.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public class CategoriesAdapter$CategoryViewHolder_ViewBinding<T extends CategoriesAdapter.CategoryViewHolder>
    implements Unbinder {
    protected T target;

    public CategoriesAdapter$CategoryViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.image = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.category_image, "field 'image'", ImageView.class);
        target.name = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.category_name, "field 'name'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.name = null;

        // Nulling target marks the binding cleared; a second unbind then hits the check above and
        // throws.
        this.target = null;
    }
}
