/*
 * Connects OfferListViewHolder to its row: the constructor finds each required view by id, casts
 * it to the field's type and assigns it, and wires the add/remove toggle to
 * onOfferAddRemoveClicked. unbind reverses this, clearing the fields and the toggle's listener,
 * and can run only once.
 */
package com.elvivik.socsav.adapter.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.OfferAddedStateView;

public final class OfferListViewHolder_ViewBinding implements Unbinder {
  private OfferListViewHolder target;

  private View addedStateView;

  public OfferListViewHolder_ViewBinding(OfferListViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'image'", ImageView.class);
    target.exclusive = Utils.findRequiredViewAsType(source, R.id.offer_exclusive_text, "field 'exclusive'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.offer_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.offer_subtitle, "field 'subtitle'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.offer_value, "field 'value'", TextView.class);
    View view;
    // Throws if the id is missing; the string names the field and method for that error message.
    view =
        Utils.findRequiredView(source, R.id.offer_added_state, "field 'addedState' and method 'onOfferAddRemoveClicked'");
    target.addedState = Utils.castView(view, R.id.offer_added_state, "field 'addedState'", OfferAddedStateView.class);
    // The toggle view is also kept here so unbind can still detach its listener after the holder's
    // field is cleared.
    addedStateView = view;
    // ButterKnife's debouncing listener filters repeated clicks before calling the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOfferAddRemoveClicked(v);
      }
    });
    target.label = Utils.findRequiredViewAsType(source, R.id.offer_label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    OfferListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call throws instead of clearing twice.
    this.target = null;

    target.image = null;
    target.exclusive = null;
    target.title = null;
    target.subtitle = null;
    target.value = null;
    target.addedState = null;
    target.label = null;

    addedStateView.setOnClickListener(null);
    addedStateView = null;
  }
}
