/*
 * Connects a DashboardTabFragment to its layout: the constructor finds six views in the source
 * view, stores them in the fragment's fields and sends search box clicks to onSearchBoxClicked.
 * unbind undoes this by clearing those fields and the click listener, and can run only once.
 */
package com.elvivik.socsav.fragment.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.search.ui.SearchBox;
import com.elvivik.socsav.view.StoreInfoView;

public class DashboardTabFragment_ViewBinding<T extends DashboardTabFragment> implements Unbinder {
  protected T target;

  private View viewSearchBox;

  public DashboardTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.dashboardView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'dashboardView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
    target.errorStub = Utils.findRequiredViewAsType(source, R.id.rewards_load_error, "field 'errorStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.search_box, "field 'searchBox' and method 'onSearchBoxClicked'");
    target.searchBox = Utils.castView(view, R.id.search_box, "field 'searchBox'", SearchBox.class);
    viewSearchBox = view;
    // The debouncing listener drops taps that follow too soon after the last one, so the overlay
    // is not opened twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View source) {
        target.onSearchBoxClicked();
      }
    });
    target.storeInfo = Utils.findRequiredViewAsType(source, R.id.store_info, "field 'storeInfo'", StoreInfoView.class);
    target.locationButton = Utils.findRequiredView(source, R.id.location_button, "field 'locationButton'");
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dashboardView = null;
    target.loadingView = null;
    target.errorStub = null;
    target.searchBox = null;
    target.storeInfo = null;
    target.locationButton = null;

    // The listener is removed because it holds the fragment; otherwise a kept view would keep the
    // fragment reachable.
    viewSearchBox.setOnClickListener(null);
    viewSearchBox = null;

    this.target = null;
  }
}
