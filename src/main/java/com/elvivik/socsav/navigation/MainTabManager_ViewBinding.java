/*
 * Connects MainTabManager to its layout. For each of the six tab ids it finds the view under the
 * source root, casts it to MainTabView, stores it in the target's field and sends its clicks to
 * the matching handler. Each view is also kept here so that unbind can later detach its listener.
 * unbind clears the target's fields, the listeners and then the target, so a second call fails.
 */
package com.elvivik.socsav.navigation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.MainTabView;

public class MainTabManager_ViewBinding<T extends MainTabManager> implements Unbinder {
  protected T target;

  private View offersTabView;
  private View myDealsTabView;
  private View checkoutTabView;
  private View profileTabView;
  private View dashboardTabView;
  private View perksTabView;

  /**
   * findRequiredView throws when an id is missing from the source layout, using the description
   * string to name the field and method; castView throws likewise if the view is not a
   * MainTabView.
   */
  public MainTabManager_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_offers, "field 'offersTab' and method 'onOffersTabClicked'");
    target.offersTab = Utils.castView(view, R.id.tab_offers, "field 'offersTab'", MainTabView.class);
    offersTabView = view;
    // DebouncingOnClickListener drops further clicks until the pending one has been handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOffersTabClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_deals, "field 'myDealsTab' and method 'onMyListTabClicked'");
    target.myDealsTab = Utils.castView(view, R.id.tab_deals, "field 'myDealsTab'", MainTabView.class);
    myDealsTabView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMyListTabClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_checkout, "field 'checkoutTab' and method 'onCheckoutTabClicked'");
    target.checkoutTab = Utils.castView(view, R.id.tab_checkout, "field 'checkoutTab'", MainTabView.class);
    checkoutTabView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckoutTabClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_profile, "field 'profileTab' and method 'onProfileTabClicked'");
    target.profileTab = Utils.castView(view, R.id.tab_profile, "field 'profileTab'", MainTabView.class);
    profileTabView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfileTabClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_dashboard, "field 'dashboardTab' and method 'onDashboardTabClicked'");
    target.dashboardTab = Utils.castView(view, R.id.tab_dashboard, "field 'dashboardTab'", MainTabView.class);
    dashboardTabView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDashboardTabClicked(clicked);
      }
    });
    // The perks view gets its own field and listener, even though the manager treats it as the
    // DASHBOARD tab.
    view = Utils.findRequiredView(source, R.id.tab_perks, "field 'perksTab' and method 'onPerksTabClicked'");
    target.perksTab = Utils.castView(view, R.id.tab_perks, "field 'perksTab'", MainTabView.class);
    perksTabView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPerksTabClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, a call that reaches getTabView, such as selectTab, gets a null view back.
    target.offersTab = null;
    target.myDealsTab = null;
    target.checkoutTab = null;
    target.profileTab = null;
    target.dashboardTab = null;
    target.perksTab = null;

    // Listener removal uses the views kept in this class, because the target's fields were just
    // cleared.
    offersTabView.setOnClickListener(null);
    offersTabView = null;
    myDealsTabView.setOnClickListener(null);
    myDealsTabView = null;
    checkoutTabView.setOnClickListener(null);
    checkoutTabView = null;
    profileTabView.setOnClickListener(null);
    profileTabView = null;
    dashboardTabView.setOnClickListener(null);
    dashboardTabView = null;
    perksTabView.setOnClickListener(null);
    perksTabView = null;

    this.target = null;
  }
}
