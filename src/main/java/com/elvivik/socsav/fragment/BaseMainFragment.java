package com.elvivik.socsav.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.util.DrawableTints;
import com.elvivik.socsav.deeplink.DeepLink;

/**
 * Tracks whether the fragment is started, so deep links can wait until it can handle them. It also
 * keeps the activity's shared navigation bar in line with this fragment's own setting.
 */
public abstract class BaseMainFragment extends Fragment {
  private DeepLink pendingData;
  private boolean started;
  private boolean navigationVisible = true;

  @Override
  public void onStart() {
    super.onStart();
    started = true;

    // The setting is reapplied on every start because the navigation bar belongs to the activity
    // and other fragments may have changed it.
    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).setNavigationVisible(navigationVisible);
    }

    // A pending link is delivered once and then cleared, so a later restart does not repeat it.
    if (pendingData != null) {
      deliverPending(pendingData);
      pendingData = null;
    }
  }

  /**
   * This default does nothing, so links given to a subclass that does not override it are dropped.
   */
  public void deliverPending(DeepLink data) {
    // Override in subclass to deliver pending data.
  }

  @Override
  public void onStop() {
    super.onStop();
    started = false;

    // Navigation is restored only if this fragment hid it, so leaving the fragment never leaves
    // the bar hidden.
    if (!navigationVisible && getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).setNavigationVisible(true);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    com.crash.report.CrashReporter.log(String.format("%s resumed", this.getClass().getSimpleName()));
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    com.crash.report.CrashReporter.log(String.format("%s set user visible to %b", this.getClass().getSimpleName(), isVisibleToUser));
  }

  @Override
  public void onPause() {
    super.onPause();
    com.crash.report.CrashReporter.log(String.format("%s paused", this.getClass().getSimpleName()));
  }

  /**
   * The flag is stored so onStart reapplies it. It takes effect at once only when the host is a
   * MainActivity.
   */
  public final void setNavigationVisible(boolean visible) {
    navigationVisible = visible;

    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).setNavigationVisible(navigationVisible);
    }
  }

  public final Drawable createUpIcon() {
    android.support.graphics.drawable.VectorDrawableCompat upIcon = android.support.graphics.drawable.VectorDrawableCompat.create(getActivity().getResources(), R.drawable.ic_action_up, getActivity().getTheme());
    DrawableTints.tintDrawable(upIcon, android.support.v4.content.ContextCompat.getColor(getContext(), R.color.turtlewax_dark_gray));
    return upIcon;
  }

  public final ViewGroup getSnackbarHost() {
    // This cast throws if the host is not a MainActivity.
    return ((MainActivity) getActivity()).snackbarHost;
  }

  /**
   * Handles incoming deep links, which may launch while the fragment isn't ready to process them. This method will
   * deliver the deep link once the fragment is back in a state that can process it.
   *
   * @param data deep link data
   */
  public final void setPending(DeepLink data) {
    // Before start only the latest link is kept, and an earlier unsent one is replaced.
    pendingData = data;

    if (started) {
      deliverPending(data);
      pendingData = null;
    }
  }

  public final void showErrorFragment() {
    // The host activity must implement TabNavigator or this cast throws.
    ErrorFragment errorFragment = ErrorFragment.newInstance();
    ((TabNavigator) getActivity()).showFragment(errorFragment);
  }
}
