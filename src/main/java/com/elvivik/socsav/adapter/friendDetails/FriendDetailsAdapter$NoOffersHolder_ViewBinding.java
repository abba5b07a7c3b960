/*
 * Binds the empty-state text view of the no-offers row into FriendDetailsAdapter.NoOffersHolder
 * and clears it again, as ButterKnife's binding for that holder.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

import butterknife.internal.Utils;

public class FriendDetailsAdapter$NoOffersHolder_ViewBinding<T extends FriendDetailsAdapter.NoOffersHolder> implements Unbinder {
  protected T target;

  public FriendDetailsAdapter$NoOffersHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if R.id.empty_text is missing or is not a TextView; the quoted field name appears in
    // that error.
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // unbind works once, because it nulls target at the end.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.emptyText = null;

    this.target = null;
  }
}
