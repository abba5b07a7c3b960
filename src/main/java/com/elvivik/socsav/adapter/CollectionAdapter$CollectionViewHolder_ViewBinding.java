/*
 * Sets a collection view holder's collectionImage field from the collection_image view in the
 * source view, and clears it on unbind. A missing view makes findRequiredViewAsType throw.
 */
package com.elvivik.socsav.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public class CollectionAdapter$CollectionViewHolder_ViewBinding<T extends CollectionAdapter.CollectionViewHolder>
    implements Unbinder {
    protected T target;

    public CollectionAdapter$CollectionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.collectionImage = butterknife.internal.Utils
            .findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'", ImageView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.collectionImage = null;

        // Nulling target makes any later unbind call throw IllegalStateException.
        this.target = null;
    }
}
