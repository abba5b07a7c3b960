/*
 * Attaches MigrationFragment to its view tree. Each required view is found by id, cast to its
 * widget type and written into the fragment. The two buttons, the close text and the store image
 * get click listeners that call the matching fragment handler. unbind reverses this by clearing
 * fields and listeners, and throws if run a second time.
 */
package com.elvivik.socsav.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class MigrationFragment_ViewBinding<T extends MigrationFragment> implements Unbinder {
  protected T target;

  private View migButton1View;

  private View migButton2View;

  private View migCloseTextView;

  private View migPlayStoreImageView;

  /**
   * A missing id or a view of the wrong type makes the lookup throw here, so the layout must
   * contain all seven ids.
   */
  public MigrationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.migImageView = Utils.findRequiredViewAsType(source, R.id.mig_image, "field 'migImageView'", ImageView.class);
    target.migTitle = Utils.findRequiredViewAsType(source, R.id.mig_title, "field 'migTitle'", TextView.class);
    target.migBody = Utils.findRequiredViewAsType(source, R.id.mig_body, "field 'migBody'", TextView.class);
    // One local is reused for each clickable view because the view is needed both for the cast
    // into the fragment and for attaching the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mig_button1, "field 'migButton1' and method 'onButton1Clicked'");
    target.migButton1 = Utils.castView(view, R.id.mig_button1, "field 'migButton1'", Button.class);
    migButton1View = view;
    // The listener captures target, which is why unbind has to remove it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onButton1Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mig_button2, "field 'migButton2' and method 'onButton2Clicked'");
    target.migButton2 = Utils.castView(view, R.id.mig_button2, "field 'migButton2'", Button.class);
    migButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onButton2Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mig_close_text, "field 'migCloseText' and method 'onCloseTextClicked'");
    target.migCloseText = Utils.castView(view, R.id.mig_close_text, "field 'migCloseText'", TextView.class);
    migCloseTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCloseTextClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mig_playstore_image, "field 'migPlayStoreImage' and method 'onPlayStoreImageClicked'");
    target.migPlayStoreImage = Utils.castView(view, R.id.mig_playstore_image, "field 'migPlayStoreImage'", ImageView.class);
    migPlayStoreImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onPlayStoreImageClicked(v);
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so a second call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.migImageView = null;
    target.migTitle = null;
    target.migBody = null;
    target.migButton1 = null;
    target.migButton2 = null;
    target.migCloseText = null;
    target.migPlayStoreImage = null;

    // Listeners are removed through the saved views because the fragment fields were just set to
    // null.
    migButton1View.setOnClickListener(null);
    migButton1View = null;

    migButton2View.setOnClickListener(null);
    migButton2View = null;

    migCloseTextView.setOnClickListener(null);
    migCloseTextView = null;

    migPlayStoreImageView.setOnClickListener(null);
    migPlayStoreImageView = null;

    this.target = null;
  }
}
