/*
 * Shows newly earned badges in a swipeable dialog. showBadgeDialog packs an AccomplishmentsResult
 * into the arguments, and onCreate injects dependencies and pulls out its accomplishments list.
 * onViewCreated plays a sound, fills a ViewPager with one BadgeEarnedAlertFragment per
 * accomplishment, and wires a page indicator and two buttons. The later button only dismisses; the
 * badges button logs, posts a ShowBadgesEvent on the app event bus, then dismisses. View bindings
 * made in onCreateView are released in onDestroyView.
 */
package com.elvivik.socsav.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.events.navigation.ShowBadgesEvent;
import com.elvivik.socsav.fragment.BadgeEarnedAlertFragment;
import com.elvivik.socsav.model.Accomplishment;
import com.elvivik.socsav.model.AccomplishmentsResult;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.view.ViewPagerIndicator;

import java.util.Collections;
import java.util.List;

public class BadgeEarnedDialogFragment extends DialogFragment {
    /**
     * Used both as the tag the dialog is shown under and as the key for the duplicate check in
     * showBadgeDialog.
     */
    private static final String TAG = BadgeEarnedDialogFragment.class.getSimpleName();
    /**
     * Set in onCreate and not null afterwards. The pager adapter reads it for both its page count
     * and its page contents.
     */
    private List<Accomplishment> accomplishments;
    private Unbinder unbinder;
    @BindView(R.id.later_btn) Button laterBtn;
    @BindView(R.id.badges_btn) Button badgesBtn;
    /**
     * Package-private so the members injector can assign it; it must be set before onViewCreated
     * plays the sound.
     */
    SoundPlayer soundPlayer;

    public static void showBadgeDialog(FragmentManager fragmentManager, AccomplishmentsResult accomplishmentsResult) {
        // While a dialog with this tag is in the manager, a new result is dropped rather than
        // queued or merged.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        BadgeEarnedDialogFragment dialogFragment = new BadgeEarnedDialogFragment();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads back.
        args.putParcelable("accomplishment", accomplishmentsResult);
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, TAG);
    }

    public BadgeEarnedDialogFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here because onViewCreated, which runs later, calls soundPlayer.
        SocialSavingsApplication.getAppComponent().inject(this);

        Bundle args = getArguments();
        AccomplishmentsResult accomplishmentsResult = args.getParcelable("accomplishment");
        accomplishments = accomplishmentsResult.accomplishments;
        // A result without a list becomes an empty list, so the adapter's getCount returns 0
        // instead of failing, and the dialog closes itself. The state-loss variant of dismiss
        // avoids an exception if state has already been saved.
        if (accomplishments == null) {
            accomplishments = Collections.emptyList();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.badge_earned_dialog, container, false);
        // The Unbinder is kept so onDestroyView can clear the two button fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time a view is created for this fragment, so a recreated view plays the sound
        // again.
        soundPlayer.play(getActivity(), R.raw.crystal_clear);

        final ViewPager badgePager = (ViewPager) view.findViewById(R.id.badge_pager);

        // The child fragment manager makes the page fragments belong to this dialog rather than to
        // the host activity.
        PagerAdapter adapter = new BadgePagerAdapter(getChildFragmentManager());
        badgePager.setAdapter(adapter);

        final ViewPagerIndicator pageIndicator = (ViewPagerIndicator) view.findViewById(R.id.pageIndicator);
        // Only a count of exactly 1 hides the indicator. Example: with three badges,
        // setPageCount(3) runs, and swiping to the second page calls selectPage(1). A count of 0
        // also takes the else branch.
        if (adapter.getCount() == 1) {
            pageIndicator.setVisibility(View.GONE);
        } else {
            pageIndicator.setPageCount(adapter.getCount());
            pageIndicator.setContentDescription(getString(R.string.view_pager_indicator_swipe_instructions));
            badgePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public final void onPageScrollStateChanged(int position) { }
                @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
                // Only selection is forwarded; the scroll callbacks are left empty.
                @Override public final void onPageSelected(int position) { pageIndicator.selectPage(position); }
            });
        }

        laterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BadgeEarnedDialogFragment.this.dismiss();
            }
        });

        badgesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                com.crash.report.CrashReporter.log("Navigating to badges from badge earned dialog");
                ShowBadgesEvent event = new ShowBadgesEvent();
                // The badges button posts the navigation event first and then closes this dialog.
                SocialSavingsApplication.getAppComponent().getEventBus().post(event);
                BadgeEarnedDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged on every start, so a dialog that returns from the background logs again.
        com.crash.report.CrashReporter.log("Showed badge earned dialog fragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers a destroy of the view when bind was never reached. unbind itself throws
        // if it is called twice on the same binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The state-saving adapter destroys page fragments that go off screen and keeps their saved
     * state, so memory use does not grow with the number of badges.
     */
    private final class BadgePagerAdapter extends FragmentStatePagerAdapter {

        public BadgePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Positions run from 0 to accomplishments.size() - 1, as the pager bounds them by
            // getCount.
            return BadgeEarnedAlertFragment.create(accomplishments.get(position));
        }

        @Override
        public final int getCount() {
            return accomplishments.size();
        }
    }
}
