/*
 * Sets ScanActivity's toolbar, sliding panel, viewfinder and two receipt-hint text views from the
 * source view, each checked for its expected type. unbind nulls all five fields and the target.
 */
package com.elvivik.socsav.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.elvivik.socsav.R;
import com.elvivik.socsav.scan.ui.BarcodeScannerView;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  protected T target;

  public ScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // slidingPanelLayout is public on the activity, but it is bound the same way as the
    // package-private fields.
    target.slidingPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_panel_root, "field 'slidingPanelLayout'", SlidingUpPanelLayout.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", BarcodeScannerView.class);
    target.or = Utils.findRequiredViewAsType(source, R.id.or, "field 'or'", TextView.class);
    target.scanReceiptMessage = Utils.findRequiredViewAsType(source, R.id.scan_receipt_message, "field 'scanReceiptMessage'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.slidingPanelLayout = null;
    target.viewfinderView = null;
    target.or = null;
    target.scanReceiptMessage = null;

    this.target = null;
  }
}
