package com.elvivik.socsav.adapter.list_full;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.OfferAddedStateView;

public class ListFullOfferViewHolder_ViewBinding<T extends ListFullOfferViewHolder> implements Unbinder {
  protected T target;

  private View addedStateView;

  public ListFullOfferViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.image = b_2.a(source, R.id.offer_image, "field 'image'", ImageView.class);
    target.exclusive = b_2.a(source, R.id.offer_exclusive_text, "field 'exclusive'", TextView.class);
    target.title = b_2.a(source, R.id.offer_title, "field 'title'", TextView.class);
    target.expiration = b_2.a(source, R.id.offer_expiration, "field 'expiration'", TextView.class);
    target.value = b_2.a(source, R.id.offer_value, "field 'value'", TextView.class);
    View view;
    // One lookup serves both as the addedState field and as the click source.
    view = b_2.a(source, R.id.offer_added_state, "field 'addedState' and method 'onAddedStateClicked'");
    target.addedState = b_2.b(view, R.id.offer_added_state, "field 'addedState'", OfferAddedStateView.class);
    // Kept here so unbind can still detach the click listener after target is cleared.
    addedStateView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public final void a(View p0) {
        target.onAddedStateClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call throws.
    this.target = null;

    target.image = null;
    target.exclusive = null;
    target.title = null;
    target.expiration = null;
    target.value = null;
    target.addedState = null;

    // Detaching the listener stops taps from reaching a holder whose views are now null.
    addedStateView.setOnClickListener(null);
    addedStateView = null;
  }
}
