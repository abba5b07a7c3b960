/*
 * Wires a HeaderViewHolder to its header layout. The constructor finds each required view by id,
 * assigns it to the matching field, and hooks the select_perk view to the holder's
 * onSelectPerkClicked. It keeps that view so unbind can detach the click listener after clearing
 * every field. unbind may run only once, since it nulls the target and throws if the target is
 * already cleared.
 */
package com.elvivik.socsav.adapter.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.DashboardStatView;
import com.elvivik.socsav.view.PointsDial;
import com.elvivik.socsav.view.PointsDialInnerView;

public class HeaderViewHolder_ViewBinding<T extends HeaderViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View selectPerkView;

  /**
   * target is final so the anonymous click listener below can call back into the holder.
   */
  public HeaderViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.welcomeHeader = Utils.findRequiredViewAsType(source, R.id.welcome_header, "field 'welcomeHeader'", TextView.class);
    target.pointsDial = Utils.findRequiredViewAsType(source, R.id.points_dial, "field 'pointsDial'", PointsDial.class);
    target.dialInner = Utils.findRequiredViewAsType(source, R.id.points_dial_inner, "field 'dialInner'", PointsDialInnerView.class);
    target.lifetimeSavingsStat = Utils.findRequiredViewAsType(source, R.id.stat_lifetime_savings, "field 'lifetimeSavingsStat'", DashboardStatView.class);
    target.lifetimePerksStat = Utils.findRequiredViewAsType(source, R.id.stat_lifetime_perks, "field 'lifetimePerksStat'", DashboardStatView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_perk, "field 'selectPerkButton' and method 'onSelectPerkClicked'");
    target.selectPerkButton = view;
    this.selectPerkView = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a quick
    // double tap calls onSelectPerk only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onSelectPerkClicked(view);
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.welcomeHeader = null;
    target.pointsDial = null;
    target.dialInner = null;
    target.lifetimeSavingsStat = null;
    target.lifetimePerksStat = null;
    target.selectPerkButton = null;

    // Removing the listener stops a later tap on the detached view from calling into the released
    // holder.
    this.selectPerkView.setOnClickListener(null);
    this.selectPerkView = null;

    this.target = null;
  }
}
