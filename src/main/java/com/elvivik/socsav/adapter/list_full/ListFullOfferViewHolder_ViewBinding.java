/*
 * Looks up each offer row view by id, checks its type and assigns it to the holder, throwing if
 * any view is missing or of the wrong type. The added-state view also gets a debounced click
 * listener that calls the holder's onAddedStateClicked. unbind nulls the fields and detaches that
 * listener, and it may run only once.
 */
package com.elvivik.socsav.adapter.list_full;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.OfferAddedStateView;

public class ListFullOfferViewHolder_ViewBinding<T extends ListFullOfferViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target so that unbind can still detach the click listener after target has
   * been cleared.
   */
  private View addedStateView;

  public ListFullOfferViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'image'", ImageView.class);
    target.exclusive = Utils.findRequiredViewAsType(source, R.id.offer_exclusive_text, "field 'exclusive'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.offer_title, "field 'title'", TextView.class);
    target.expiration = Utils.findRequiredViewAsType(source, R.id.offer_expiration, "field 'expiration'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.offer_value, "field 'value'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.offer_added_state, "field 'addedState' and method 'onAddedStateClicked'");
    // A single lookup serves both the field and the click method, and castView checks that the
    // view has the expected type.
    target.addedState = Utils.castView(view, R.id.offer_added_state, "field 'addedState'", OfferAddedStateView.class);
    addedStateView = view;
    // The debouncing listener ignores further clicks until a re-enable task posted to the main
    // thread has run, so a quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onAddedStateClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.exclusive = null;
    target.title = null;
    target.expiration = null;
    target.value = null;
    target.addedState = null;

    addedStateView.setOnClickListener(null);
    addedStateView = null;
  }
}
