/*
 * Shows the signed-in user's profile tab: name, picture, savings statistics, an optional lifetime
 * points count and a three-row list that opens history, settings or badges. onCreate injects
 * dependencies and reads the points flag, onCreateView picks the savings layout from that flag,
 * and onViewCreated binds views and fills them from the profile cached in Model. onStart registers
 * on the event bus and requests profile data still missing; the two subscribers redraw the views
 * when results arrive. Deep links delivered to this tab become the matching child screen.
 */
package com.elvivik.socsav.fragment.profile;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.events.UserPerksEvent;
import com.elvivik.socsav.events.events.UserStatusResultEvent;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.fragment.profile.badges.StaticBadgesFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserPerksProfile;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.deeplink.AccountsSettingsDeepLink;
import com.elvivik.socsav.deeplink.BadgeDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.FriendDeepLink;
import com.elvivik.socsav.deeplink.HelpDeepLink;
import com.elvivik.socsav.deeplink.SettingsDeepLink;
import com.elvivik.socsav.view.transform.CircleTransformation;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileTabFragment extends BaseMainFragment {

    /**
     * Row order is position 0 history, 1 settings, 2 badges; getCount uses this length, so
     * tabTitles and the click handler must keep the same order and size.
     */
    private static final int[] tabIcons = new int[] {
            R.drawable.ic_history,
            R.drawable.ic_settings,
            R.drawable.ic_badges
    };

    private static final int[] tabTitles = new int[] {
            R.string.history,
            R.string.settings,
            R.string.badges
    };

    /**
     * Set by ButterKnife in onViewCreated and nulled by unbind in onDestroyView, so these views
     * may only be touched between those two calls.
     */
    @BindView(R.id.total_savings) TextView savings;
    @BindView(R.id.cwlist) ListView listView;
    @BindView(R.id.user_name) TextView name;
    @BindView(R.id.saving_date) TextView savingsDate;
    @BindView(R.id.saving_date_text) TextView savingsDateLabel;
    @BindView(R.id.offers_redeemed) TextView offersRedeemed;
    @BindView(R.id.offers_redeemed_text) TextView offersRedeemedLabel;
    @BindView(R.id.profile_pic) ImageView profilePic;
    /**
     * Bound as optional, so it stays null when the inflated layout has no points view.
     */
    @BindView(R.id.points) TextView points;

    Model model;

    PreferenceStore preferenceStore;

    CartwheelService cartwheelApi;

    EventBus eventBus;
    LoginSession loginSession;

    private Unbinder unbinder;

    // Whether the points section is shown next to the savings
    private boolean showPoints;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills model, preferenceStore and the other fields, so it has to run before the
        // flag is read below.
        SocialSavingsApplication.getAppComponent().inject(this);

        // Read once per fragment instance, so a preference change takes effect only when the
        // fragment is created again.
        showPoints = preferenceStore.getBoolean(PreferenceStore.SHOW_POINTS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        final View rootView = inflater.inflate(R.layout.fragment_profile_tab, container, false);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.savings_and_points_container);
        if(showPoints) {
            // Passing the container as root with no attach flag attaches the layout to it at once.
            inflater.inflate(R.layout.profile_savings_and_points, relativeLayout);
        } else {
            // Inflated with attachToRoot false so the container supplies
            // RelativeLayout.LayoutParams without adding the view; the centring rule goes onto
            // those params before addView.
            View parentView = inflater.inflate(R.layout.profile_just_savings, relativeLayout, false);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayout.addView(parentView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the fill methods below, which write into the bound views.
        unbinder = ButterKnife.bind(this, view);

        // These use only what is already cached; a missing profile leaves the views hidden or
        // unchanged until onProfileRetrieved runs.
        loadProfilePicture();
        showUserName();
        showSavingsStats();

        listView.setAdapter(new ProfileButtonAdapter(getContext()));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                if (i == 0) {
                    final HistoryFragment historyFragment = HistoryFragment.newInstance();
                    ((TabNavigator) getActivity()).showFragment(historyFragment);

                } else if (i == 1) {
                    final SettingsFragment settingsFragment = new SettingsFragment();
                    ((TabNavigator) getActivity()).showFragment(settingsFragment);
                } else if(i == 2) {
                    final StaticBadgesFragment staticBadgesFragment = StaticBadgesFragment.newInstance();
                    ((TabNavigator) getActivity()).showFragment(staticBadgesFragment);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering before the requests means results posted afterwards reach the subscribers
        // while the fragment is started.
        eventBus.register(this);

        // Perks are requested only when points are shown and none are cached; the profile below is
        // requested only when it is missing.
        if (model.getUserPerksProfile() == null && showPoints) {
            cartwheelApi.getPerksProfile();
        }

        if (model.getMyProfile() == null) {
            cartwheelApi.getMyProfile();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null when onViewCreated has not run for this view, so there is nothing to
        // unbind then.
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public final void deliverPending(final DeepLink link) {
        // All three settings-related links open a new SettingsFragment that carries the link, a
        // friend link that friend's details and a badge link the badges screen; other links are
        // ignored here.
        if (link instanceof AccountsSettingsDeepLink || link instanceof SettingsDeepLink || link instanceof HelpDeepLink) {
            final SettingsFragment fragment = new SettingsFragment();
            fragment.setPending(link);
            ((TabNavigator) getActivity()).showFragment(fragment);
        } else if (link instanceof FriendDeepLink) {
            ((TabNavigator) getActivity()).showFragment(FriendDetailsFragment.newInstance(((FriendDeepLink) link).friendId));
        } else if (link instanceof BadgeDeepLink) {
            ((TabNavigator) getActivity()).showFragment(StaticBadgesFragment.newInstance());
        }
    }

    private void showUserName() {
        // Shown only when the profile and both names exist, joined by one space, e.g. firstName
        // "A" and lastName "B" give "A B"; otherwise the view is set GONE.
        if (model.getMyProfile() != null && model.getMyProfile().firstName != null && model.getMyProfile().lastName != null) {
            final String fullName = model.getMyProfile().firstName + " " + model.getMyProfile().lastName;
            name.setText(fullName);
            name.setVisibility(View.VISIBLE);

        } else {
            name.setVisibility(View.GONE);
        }
    }

    private void loadProfilePicture() {
        // Tried in order: a social login, whose image URL is built from socialMergeId, a Google
        // login, whose stored URL is resized, and otherwise a bundled placeholder; in the first
        // two nothing loads when the id or URL is missing.
        if (model.isSocialExperience()) {
            if (model != null && model.getMyProfile() != null && model.getMyProfile().socialMergeId != null) {
                String imageUrl = "https://graph.facebook.com/"
                        + model.getMyProfile().socialMergeId
                        + "/picture?type=large";

                // Picasso fits the image to the view, crops it centred and makes it round; the
                // null callback means no success or error handling.
                RequestCreator request = Picasso.with(getActivity()).load(imageUrl);
                request.fit();
                request.centerCrop()
                        .transform(new CircleTransformation())
                        .into(profilePic, null);
            }

        } else if (model.isGoogleLogin()) {
            String imageUrl = model.getGoogleProfileImageUrl();
            if (imageUrl != null) {
                Resources resources = getResources();
                // Twice the dimension in pixels, e.g. 60 px gives 120; the next step then turns a
                // URL ending in 50 into one ending in 120, since exactly two trailing characters
                // are dropped.
                int size = resources.getDimensionPixelSize(R.dimen.profile_picture) * 2;

                // Replace the size suffix of the image URL with the wanted pixel size
                imageUrl = imageUrl.substring(0, imageUrl.length() - 2) + size;

                RequestCreator request = Picasso.with(getActivity()).load(imageUrl);
                request.fit();
                request.centerCrop()
                        .transform(new CircleTransformation())
                        .into(profilePic, null);
            }

        } else {
            profilePic.setImageResource(R.drawable.ic_profile_placeholder);
        }
    }

    private void showSavingsStats() {
        // With no cached profile nothing here changes until onProfileRetrieved calls this again.
        if (model.getMyProfile() != null) {
            String eDate;
            // userStartDate is read as epoch milliseconds and formatted as a four-digit year with
            // US digits in the device's default time zone.
            SimpleDateFormat eDate_dateFormat = new SimpleDateFormat("yyyy", Locale.US);
            Date eDateDate = new Date(model.getMyProfile().userStartDate);
            eDate = eDate_dateFormat.format(eDateDate);
            if(!AlertUtils.isBlank(eDate)) {
                savingsDate.setText(eDate);
                savingsDate.setContentDescription(eDate);
                savingsDate.setVisibility(View.VISIBLE);
                savingsDateLabel.setVisibility(View.VISIBLE);
            } else {
                savingsDate.setVisibility(View.GONE);
                savingsDateLabel.setVisibility(View.GONE);

            }

            if(!AlertUtils.isBlank(model.getMyProfile().redeemCount)) {
                offersRedeemed.setText(String.valueOf(model.getMyProfile().redeemCount));
                offersRedeemed.setVisibility(View.VISIBLE);
                offersRedeemedLabel.setVisibility(View.VISIBLE);
            } else {
                offersRedeemed.setVisibility(View.GONE);
                offersRedeemedLabel.setVisibility(View.GONE);
            }

            if(!AlertUtils.isBlank(model.getMyProfile().totalSaved)) {
                savings.setText(model.getMyProfile().totalSaved);
                // Clearing the description makes screen readers read the amount itself; the hidden
                // case sets its own spoken text.
                savings.setContentDescription(null);
            } else {
                savings.setText(R.string.friend_detail_hidden_savings);
                savings.setContentDescription(getActivity().getString(R.string.friend_detail_hidden_savings_accessibility));
            }

            // Needs a cached perks profile, the optional view and the flag; with US grouping 12345
            // lifetime points show as "12,345".
            if (model.getUserPerksProfile() != null) {
                if(points != null && showPoints) {
                    UserPerksProfile perksProfile = model.getUserPerksProfile();
                    String formattedPoints = NumberFormat.getNumberInstance(Locale.US).format(perksProfile.getLifetimePoints());
                    points.setText(formattedPoints);
                }
            }
        }
    }

    /**
     * Runs on the main thread because it writes to views; the whole stats block is redrawn for a
     * perks result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerksProfileRetrieved(UserPerksEvent event) {
        showSavingsStats();
    }

    /**
     * A profile result can change picture, name and statistics, so all three fill steps run again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileRetrieved(UserStatusResultEvent event) {
        loadProfilePicture();
        showUserName();
        showSavingsStats();
    }

    /**
     * Rows are identified only by position, so getItem and getItemId both return the position
     * itself.
     */
    public final class ProfileButtonAdapter extends BaseAdapter {

        private Context context;

        public ProfileButtonAdapter(final Context context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
            return tabIcons.length;
        }

        @Override
        public final Object getItem(int i) {
            return i;
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when none is recycled; its children are looked up once and
            // kept in a holder stored as the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.profile_button, parent, false);
                ButtonViewHolder holder = new ButtonViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.profile_btn_image);
                holder.title = (TextView) convertView.findViewById(R.id.profile_btn_title);
                holder.container = (LinearLayout) convertView.findViewById(R.id.profile_button_container);

                convertView.setTag(holder);
            }

            // Recycled rows reuse their tagged holder, so every field is set again for the current
            // position.
            ButtonViewHolder holder = (ButtonViewHolder) convertView.getTag();

            // As an inner class this uses the fragment's getText, so the label is the row title
            // followed by " button".
            holder.container.setContentDescription(getText(tabTitles[position]) + " button");
            holder.icon.setImageResource(tabIcons[position]);
            holder.title.setText(tabTitles[position]);

            return convertView;
        }

        private final class ButtonViewHolder {

            ImageView icon;
            TextView title;
            LinearLayout container;
        }
    }
}
