/*
 * Shows a perks welcome or info page with tab navigation hidden; its title depends on the
 * is_onboarding argument, and its close button acts as back. newInstance should be used to create
 * it, because onViewCreated reads the argument it sets.
 */
package com.elvivik.socsav.fragment.perks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.util.DrawableTints;

public class PerksWelcomeFragment extends BaseMainFragment {
    @BindView(R.id.close) Button close;
    @BindView(R.id.title) TextView title;

    private Unbinder unbinder;

    /**
     * The flag travels in the arguments bundle, so it survives recreation.
     */
    public static PerksWelcomeFragment newInstance(final boolean isOnboarding) {
        final Bundle args = new Bundle();
        args.putBoolean("is_onboarding", isOnboarding);
        final PerksWelcomeFragment fragment = new PerksWelcomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        // Hides the tab navigation while this page is shown.
        setNavigationVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perks_welcome, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // false selects the info title, which OpenWelcomeClickListener requests.
        final boolean isOnboarding = getArguments().getBoolean("is_onboarding");
        if (isOnboarding) {
            title.setText(R.string.perks_welcome_onboarding_title);
        } else {
            title.setText(R.string.perks_welcome_info_title);
        }
        DrawableTints.tintedDrawable(getActivity(), R.drawable.ic_action_close, R.color.turtlewax_dark_gray);
        // Close behaves like the back button, returning to whatever opened this page.
        close.setOnClickListener(v -> getActivity().onBackPressed());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields once the view is gone.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
