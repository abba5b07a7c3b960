/*
 * Finds each offer row view by id, checks its type and assigns it to the holder, together with the
 * action width in pixels; a missing or mistyped view throws here. The container is taken as a
 * plain View. unbind nulls the view fields, throws on a second call, and leaves offerActionWidth
 * as it is.
 */
package com.elvivik.socsav.adapter.my_list;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class MyListOfferViewHolder_ViewBinding<T extends MyListOfferViewHolder> implements Unbinder {
  protected T target;

  public MyListOfferViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.offer_container, "field 'container'");
    target.image = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'image'", ImageView.class);
    target.exclusive = Utils.findRequiredViewAsType(source, R.id.offer_exclusive_text, "field 'exclusive'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.offer_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.offer_subtitle, "field 'subtitle'", TextView.class);
    target.expiration = Utils.findRequiredViewAsType(source, R.id.offer_expiration, "field 'expiration'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.offer_value, "field 'value'", TextView.class);
    // The stub is bound before inflation; inflating it replaces it in the view hierarchy, and from
    // then on the holder works with the inflated panel.
    target.backgroundActionsStub = Utils.findRequiredViewAsType(source, R.id.background_actions, "field 'backgroundActionsStub'", ViewStub.class);
    target.offerActionWidth = source.getResources().getDimensionPixelSize(R.dimen.my_list_offer_action_width);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.image = null;
    target.exclusive = null;
    target.title = null;
    target.subtitle = null;
    target.expiration = null;
    target.value = null;
    target.backgroundActionsStub = null;
  }
}
