/*
 * Shows one fixed badge screen. It inflates the layout, binds the views with ButterKnife once the
 * view exists, and gives the toolbar an up arrow that goes back. It sets the toolbar title each
 * time the fragment resumes. The bound view fields are usable only between onViewCreated and
 * onDestroyView, where the bindings are released.
 */
package com.elvivik.socsav.fragment.profile.badges;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.BaseMainFragment;

public class StaticBadgesFragment extends BaseMainFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.badge_image)
    ImageView badgeImage;
    @BindView(R.id.lock_image)
    ImageView lockImage;
    @BindView(R.id.badge_title)
    TextView title;
    @BindView(R.id.badge_message)
    TextView message;
    @BindView(R.id.badge_status)
    TextView status;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With overlap off, the reenter transition of the screen coming back waits until this
        // fragment's return transition has finished.
        setAllowReturnTransitionOverlap(false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.badge_end_of_rainbow, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept so that onDestroyView can null the view fields and the fragment
        // stops holding a destroyed view hierarchy.
        unbinder = ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(NavigationClickListener.create(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not just the first, so the title is restored whenever the
        // screen comes back to the foreground.
        toolbarTitle.setText("badges");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onViewCreated never ran for this fragment, so there would be
        // nothing to release.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    public static StaticBadgesFragment newInstance() {
        return new StaticBadgesFragment();
    }
}
