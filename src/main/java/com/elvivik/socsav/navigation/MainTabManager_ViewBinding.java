package com.elvivik.socsav.navigation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.MainTabView;

/**
 * Assigns the six MainTabView fields of target and links each view's click to its handler. a()
 * undoes all of this.
 */
public class MainTabManager_ViewBinding<T extends MainTabManager> implements Unbinder {
  protected T target;

  private View offersTabView;
  private View myDealsTabView;
  private View checkoutTabView;
  private View profileTabView;
  private View dashboardTabView;
  private View perksTabView;

  public MainTabManager_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.tab_offers, "field 'offersTab' and method 'onOffersTabClicked'");
    target.offersTab = b_2.b(view, R.id.tab_offers, "field 'offersTab'", MainTabView.class);
    // Each view is kept so a() can detach its click listener later.
    offersTabView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onOffersTabClicked(clicked);
      }
    });
    // The R.id.tab_deals view fills myDealsTab and calls onMyListTabClicked; the names differ but
    // refer to the same tab.
    view = b_2.a(source, R.id.tab_deals, "field 'myDealsTab' and method 'onMyListTabClicked'");
    target.myDealsTab = b_2.b(view, R.id.tab_deals, "field 'myDealsTab'", MainTabView.class);
    myDealsTabView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onMyListTabClicked(clicked);
      }
    });
    view = b_2.a(source, R.id.tab_checkout, "field 'checkoutTab' and method 'onCheckoutTabClicked'");
    target.checkoutTab = b_2.b(view, R.id.tab_checkout, "field 'checkoutTab'", MainTabView.class);
    checkoutTabView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onCheckoutTabClicked(clicked);
      }
    });
    view = b_2.a(source, R.id.tab_profile, "field 'profileTab' and method 'onProfileTabClicked'");
    target.profileTab = b_2.b(view, R.id.tab_profile, "field 'profileTab'", MainTabView.class);
    profileTabView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onProfileTabClicked(clicked);
      }
    });
    view = b_2.a(source, R.id.tab_dashboard, "field 'dashboardTab' and method 'onDashboardTabClicked'");
    target.dashboardTab = b_2.b(view, R.id.tab_dashboard, "field 'dashboardTab'", MainTabView.class);
    dashboardTabView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onDashboardTabClicked(clicked);
      }
    });
    // Perks has its own view and handler, but that handler navigates to DASHBOARD.
    view = b_2.a(source, R.id.tab_perks, "field 'perksTab' and method 'onPerksTabClicked'");
    target.perksTab = b_2.b(view, R.id.tab_perks, "field 'perksTab'", MainTabView.class);
    perksTabView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onPerksTabClicked(clicked);
      }
    });
  }

  @Override
  public void a() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offersTab = null;
    target.myDealsTab = null;
    target.checkoutTab = null;
    target.profileTab = null;
    target.dashboardTab = null;
    target.perksTab = null;

    // Listeners are detached before the stored views are dropped; after nulling there is no
    // reference left to detach from.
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

    // Nulled last; this null is what makes a repeated a() call throw.
    this.target = null;
  }
}
