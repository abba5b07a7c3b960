/*
 * Binds the swipe actions panel. It finds the delete button, wires a debounced click on it to
 * onDeleteButtonClicked, and reads the sticky and swipe-delete distances in pixels from dimension
 * resources. unbind clears the button field and its listener, and leaves the two pixel fields as
 * they are.
 */
package com.elvivik.socsav.adapter.my_list;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public final class MyListOfferViewHolder$BackgroundActionsViewHolder_ViewBinding implements Unbinder {
  private MyListOfferViewHolder.BackgroundActionsViewHolder target;

  /**
   * Kept so that unbind can detach the click listener after target has been cleared.
   */
  private View deleteButtonView;

  public MyListOfferViewHolder$BackgroundActionsViewHolder_ViewBinding(final MyListOfferViewHolder.BackgroundActionsViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onDeleteButtonClicked'");
    target.deleteButton = view;
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onDeleteButtonClicked();
      }
    });
    // getDimensionPixelSize rounds each dimension to whole pixels, giving at least 1 pixel for any
    // non-zero size.
    Resources res = source.getResources();
    target.stickyPoint = res.getDimensionPixelSize(R.dimen.my_list_offer_sticky_point);
    target.swipeDeletePoint = res.getDimensionPixelSize(R.dimen.my_list_offer_swipe_delete_point);
  }

  @Override
  public final void unbind() {
    MyListOfferViewHolder.BackgroundActionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteButton = null;

    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
