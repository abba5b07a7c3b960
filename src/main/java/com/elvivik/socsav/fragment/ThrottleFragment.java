/*
 * Fragment that hides the main navigation and hosts a CheckoutCard, whose pages come from a
 * ThrottleDetailsPagerAdapter on the child fragment manager. Dependencies are injected in
 * onCreate. Views are bound after the layout is inflated and unbound when the view is torn down.
 * If the host activity implements ThrottleListener, it is told when the fragment itself is
 * destroyed.
 */
package com.elvivik.socsav.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.ThrottleDetailsPagerAdapter;
import com.elvivik.socsav.view.checkout.CheckoutCard;

public class ThrottleFragment extends BaseMainFragment {

    public interface ThrottleListener {
        void onDestroyed();
    }

    @BindView(R.id.cartwheel_card)
    CheckoutCard throttleCard;

    private Unbinder unbinder;
    private ThrottleListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        setNavigationVisible(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            // An activity that does not implement ThrottleListener leaves listener null; the cast
            // failure is swallowed so that attaching still succeeds.
            try {
                this.listener = (ThrottleListener) activity;
            } catch (ClassCastException e) {
                //Didn't apply
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_throttle, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        throttleCard.setContentAdapter(new ThrottleDetailsPagerAdapter(getChildFragmentManager()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where onDestroyView runs without onViewCreated having bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This fires in onDestroy, not onDestroyView, so rebuilding the view does not notify the
        // host.
        if (listener != null) {
            listener.onDestroyed();
        }
    }

    public static ThrottleFragment newInstance() {
        return new ThrottleFragment();
    }
}
