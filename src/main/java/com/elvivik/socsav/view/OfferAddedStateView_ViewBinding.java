/*
 * Connects OfferAddedStateView's image and label fields to their required child views under
 * source, and clears both fields on unbind.
 */
package com.elvivik.socsav.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class OfferAddedStateView_ViewBinding<T extends OfferAddedStateView> implements Unbinder {
  protected T target;

  public OfferAddedStateView_ViewBinding(T target, View source) {
    this.target = target;

    target.stateImage = Utils.findRequiredViewAsType(source, R.id.offer_state_image, "field 'stateImage'", ImageView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.offer_state_text, "field 'stateText'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stateImage = null;
    target.stateText = null;

    this.target = null;
  }
}
