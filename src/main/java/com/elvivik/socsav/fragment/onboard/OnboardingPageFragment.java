/*
 * Base page for onboarding screens. It inflates one shared layout with a hero image, a title and a
 * description, binds them with ButterKnife, and leaves subclasses to fill them through the three
 * protected setters. Whenever the page is visible to the user, from setUserVisibleHint or onStart,
 * it builds one spoken announcement from the title and description and sends it through
 * AccessibilityAnnouncer. The bound fields exist only between onViewCreated and onDestroyView, so
 * the setters must be called inside that window.
 */
package com.elvivik.socsav.fragment.onboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;

public abstract class OnboardingPageFragment extends Fragment {
    private Unbinder unbinder;

    @BindView(R.id.hero_image)
    ImageView heroImage;

    @BindView(R.id.page_title)
    TextView title;

    @BindView(R.id.page_description)
    TextView description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before the fragment is attached, so the announcement waits until it
        // is added. onStart announces again later, once the hint is already set.
        if (isVisibleToUser && isAdded()) {
            updateContentDescription();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        updateContentDescription();
    }

    private void updateContentDescription() {
        // title is null before binding and after unbind, and the hint check keeps pages not
        // visible to the user from announcing.
        if (title == null || !getUserVisibleHint()) {
            return;
        }

        // Each part uses the view's content description if it has one, and its text otherwise. A
        // title reading Save and a description reading Pick a store, neither with a content
        // description, give "Save. Pick a store".
        String announcementText = String.format(
            "%s. %s",
            title.getContentDescription() == null ? title.getText().toString() : title.getContentDescription(),
            description.getContentDescription() == null ? description.getText().toString() : description.getContentDescription()
        );

        AccessibilityAnnouncer.announce(description, announcementText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Like the other two setters, this dereferences a bound view, so it throws
     * NullPointerException before onViewCreated or after onDestroyView.
     */
    protected final void setHeroImage(int drawableId) {
        heroImage.setImageResource(drawableId);
    }

    protected final void setTitleText(int textId) {
        title.setText(textId);
    }

    protected final void setDescriptionText(int textId) {
        description.setText(textId);
    }
}
