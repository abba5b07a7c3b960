/*
 * Manages one swipeable offer row: a foreground container that slides sideways over a background
 * actions panel, which is inflated from a ViewStub the first time it is shown. A caller shows the
 * panel with setBackgroundActionsVisible(true) and then passes each horizontal offset to
 * applySwipeOffset. The offset moves the container and, once it passes the sticky point, widens
 * the delete button and sets actionState. Taps on the row and on delete both go to the same
 * OfferActionListener, with the offer most recently stored in offer.
 */
package com.elvivik.socsav.adapter.my_list;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Offer;

public class MyListOfferViewHolder extends RecyclerView.ViewHolder {
  private final OfferActionListener listener;

  @BindView(R.id.offer_container) public View container;
  @BindView(R.id.offer_image) ImageView image;
  @BindView(R.id.offer_exclusive_text) TextView exclusive;
  @BindView(R.id.offer_title) TextView title;
  @BindView(R.id.offer_subtitle) TextView subtitle;
  @BindView(R.id.offer_expiration) TextView expiration;
  @BindView(R.id.offer_value) TextView value;
  @BindView(R.id.background_actions) ViewStub backgroundActionsStub;

  @BindDimen(R.dimen.my_list_offer_action_width) int offerActionWidth;

  Offer offer;

  private BackgroundActionsViewHolder backgroundActions;

  public MyListOfferViewHolder(View v, OfferActionListener listener) {
    super(v);
    ButterKnife.bind(this, v);
    this.listener = listener;
    // The row click reads holder.offer at the time of the click, so it reports whichever offer is
    // bound then.
    v.setOnClickListener(OfferClickListener.create(this, listener));
  }

  public final void resetBackground() {
    container.setBackgroundResource(R.color.eden_white);
  }

  public final void setBackgroundActionsVisible(boolean visible) {
    if (visible) {
      // A ViewStub can be inflated only once, so the panel holder is created on first show and
      // reused after that.
      if (backgroundActions == null) {
        backgroundActions = new BackgroundActionsViewHolder(backgroundActionsStub.inflate());
      }

      backgroundActions.itemView.setVisibility(View.VISIBLE);
    } else if (backgroundActions != null) {
      backgroundActions.itemView.setVisibility(View.GONE);
    }
  }

  public final void applySwipeOffset(float offsetX) {
    ViewCompat.setTranslationX(container, offsetX);
    if (backgroundActions != null) {
      // overscroll is how far the swipe has gone past the sticky point, never below zero. With
      // stickyPoint 100 px, an offset of -140 gives 40 and an offset of -60 gives 0.
      backgroundActions.overscroll = Math.abs(offsetX) - backgroundActions.stickyPoint;
      backgroundActions.overscroll = Math.max(0, backgroundActions.overscroll);

      if (backgroundActions.overscroll > 0) {
        backgroundActions.updateDeleteButton();
        // For example, with swipeDeletePoint 200 px, an |offset| of 250 sets the state to 2 and an
        // |offset| of 150 sets it to 1.
        if (Math.abs(offsetX) > backgroundActions.swipeDeletePoint) {
          backgroundActions.actionState = 2;
        } else {
          backgroundActions.actionState = 1;
        }
      } else { // sticky
        // Inside the sticky zone, overscroll is 0, so the delete button is set back to
        // offerActionWidth plus baseOffset.
        backgroundActions.actionState = 0;
        if (backgroundActions.baseOffset > 0) {
          backgroundActions.baseOffset = 0;
          backgroundActions.overscroll = 0;
          backgroundActions.updateDeleteButton();
        }
        backgroundActions.updateDeleteButton();
      }
    }
  }

  final class BackgroundActionsViewHolder {
    final View itemView;
    // 0: within the sticky point, 1: past it, 2: past the swipe delete point
    int actionState;
    @BindView(R.id.delete_button) View deleteButton;
    /**
     * stickyPoint and swipeDeletePoint are pixel distances set by the generated binding; the
     * button starts widening after stickyPoint.
     */
    @BindDimen(R.dimen.my_list_offer_sticky_point) int stickyPoint;
    @BindDimen(R.dimen.my_list_offer_swipe_delete_point) int swipeDeletePoint;
    float baseOffset;
    float overscroll;

    BackgroundActionsViewHolder(View v) {
      itemView = v;
      actionState = 0;
      ButterKnife.bind(this, v);
    }

    @OnClick final void onDeleteButtonClicked() {
      // A negative adapter position means the holder is not bound to an item at that moment, so
      // the tap is ignored.
      if (getAdapterPosition() < 0) {
        return;
      }
      listener.onOfferDeleted(offer, getAdapterPosition());
    }

    final void updateDeleteButton() {
      // The cast drops any fraction. Width and right padding grow by the same amount, so the
      // content area stays offerActionWidth wide: with a base of 80 px and an offset of 40, the
      // width is 120 with 40 px of padding. setPadding requests the layout pass that applies the
      // changed width.
      int offset = (int)(overscroll + baseOffset);
      backgroundActions.deleteButton.getLayoutParams().width = offerActionWidth + offset;
      backgroundActions.deleteButton.setPadding(0, 0, offset, 0);
    }
  }
}
