/*
 * Wires a StoreInfoView's child views and click handlers from an inflated layout, and undoes that
 * wiring on unbind. The constructor looks up each required view under source, assigns it to the
 * target's fields, and attaches debouncing click listeners that call back into the target. unbind
 * clears those fields and listeners, and it can run only once.
 */
package com.elvivik.socsav.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elvivik.socsav.R;

public class StoreInfoView_ViewBinding<T extends StoreInfoView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewCollapsedContainer;

  /**
   * The map button has no field on the target, so this reference is the only way unbind can reach
   * it.
   */
  private View viewStoreMapButton;

  public StoreInfoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the error raised when the id is not present under
    // source.
    view = Utils.findRequiredView(source, R.id.collapsed_container, "field 'collapsedContainer' and method 'onCollapsedContainerClicked'");
    target.collapsedContainer = view;
    viewCollapsedContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollapsedContainerClicked();
      }
    });
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.store_distance, "field 'distanceView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'nameView'", TextView.class);
    target.hoursView = Utils.findRequiredViewAsType(source, R.id.store_hours, "field 'hoursView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.store_map_button, "method 'onStoreMapButtonClicked'");
    viewStoreMapButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreMapButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collapsedContainer = null;
    target.distanceView = null;
    target.nameView = null;
    target.hoursView = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // target.
    viewCollapsedContainer.setOnClickListener(null);
    viewCollapsedContainer = null;
    viewStoreMapButton.setOnClickListener(null);
    viewStoreMapButton = null;

    this.target = null;
  }
}
