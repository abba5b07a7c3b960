/*
 * Finds the barcode image, number text, try-again button and divider in the fragment's layout and
 * assigns them to its fields. The divider is taken as a plain View and the other three are checked
 * against their types, so a missing or mistyped view fails at bind time. unbind sets all four
 * fields and the target to null, and throws IllegalStateException if it is called a second time.
 */
package com.elvivik.socsav.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivik.socsav.R;

public class ThrottleDetailsFragment_ViewBinding<T extends ThrottleDetailsFragment> implements Unbinder {
  protected T target;

  public ThrottleDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_image, "field 'barcodeView'", ImageView.class);
    target.barcodeNumber = Utils.findRequiredViewAsType(source, R.id.barcode_id, "field 'barcodeNumber'", TextView.class);
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.try_again, "field 'tryAgain'", Button.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barcodeView = null;
    target.barcodeNumber = null;
    target.tryAgain = null;
    target.divider = null;

    this.target = null;
  }
}
