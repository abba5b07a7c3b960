/*
 * Inflates a ViewStub found under a given view the first time it is shown, then only toggles the
 * inflated view's visibility.
 */
package com.elvivik.socsav.view;

import android.view.View;
import android.view.ViewStub;

public final class ViewStubInflater {

  private final ViewStub viewStub;
  private View inflatedView;

  public ViewStubInflater(final View view, final int viewStubId) {
    viewStub = (ViewStub) view.findViewById(viewStubId);
    // Fails at construction when the id is not found under view.
    if (viewStub == null) {
      throw new IllegalStateException("Error ViewStub does not exist.");
    }
  }

  public void show() {
    // The first show inflates the stub, which makes its content visible. Later calls only change
    // visibility, and hide does nothing before the first show.
    if (inflatedView != null) {
      inflatedView.setVisibility(View.VISIBLE);
    } else {
      inflatedView = viewStub.inflate();
    }
  }

  public void hide() {
    if (inflatedView != null) {
      inflatedView.setVisibility(View.GONE);
    }
  }
}
