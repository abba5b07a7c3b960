/*
 * Finds the collection header's hero image and description views in the row and stores them on the
 * holder; unbind clears them. A second unbind throws IllegalStateException, because the first call
 * clears target.
 */
package com.elvivik.socsav.adapter.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class CollectionDetailsAdapter$CollectionHeaderHolder_ViewBinding<T extends CollectionDetailsAdapter.CollectionHeaderHolder> implements Unbinder {
  protected T target;

  public CollectionDetailsAdapter$CollectionHeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.heroImage = Utils.findRequiredViewAsType(source, R.id.collection_hero_image, "field 'heroImage'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.collection_description, "field 'description'", TextView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heroImage = null;
    target.description = null;

    this.target = null;
  }
}
