/*
 * Shows an alert for an earned badge. The accomplishment comes from the fragment arguments that
 * create writes, and the earned time comes from PreferenceStore. onCreateView fills the milestone
 * image, earned date, title and message. onCreate must run before onCreateView, because it sets
 * accomplishment and formattedDate, which the view code reads.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.model.Accomplishment;
import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.util.ImageUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BadgeEarnedAlertFragment extends Fragment {
  private PreferenceStore preferenceStore;
  private Accomplishment accomplishment;
  private String formattedDate;
  private long earnedTimeMillis;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (preferenceStore == null) {
      preferenceStore = new PreferenceStore(getActivity());
    }
    // The key must match the one create writes; a fragment built without create has no arguments,
    // and getArguments() returns null here.
    accomplishment = getArguments().getParcelable("keyAccomplishment");
    // When no earned time is stored, the fixed fallback millisecond value is used, so a date
    // string is always produced.
    earnedTimeMillis = preferenceStore.getLong(PreferenceStore.KEY_EARNED_TIME_MILLIS, 1425913034000L);
    Date date = new Date(earnedTimeMillis);
    // M/d/yy with Locale.US drops leading zeros and keeps a two-digit year, so the ninth day of
    // the third month prints as 3/9/ followed by the last two digits of the year.
    formattedDate = new SimpleDateFormat("M/d/yy", Locale.US).format(date);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.badge_earned_alert, container, false);

    ImageView imageView = (ImageView) view.findViewById(R.id.milestone_image);
    TextView milestoneEarnedDate = (TextView) view.findViewById(R.id.milestone_earned_date);
    TextView milestoneTitle = (TextView) view.findViewById(R.id.milestone_name);
    TextView milestoneMessage = (TextView) view.findViewById(R.id.milestone_message);

    // The image is requested at 248 by 248; a blank URL skips Picasso and leaves the image view as
    // inflated.
    String url = ImageUrls.buildSizedUrl(accomplishment.milestone.imageRequest, 248, 248);
    if (!AlertUtils.isBlank(url)) {
      com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(getActivity()).load(url);
      // fit() scales the image to the view's measured size, and centerCrop() fills the view,
      // cropping any overflow.
      request.fit();
      request.centerCrop().into(imageView, null);
    }

    if (formattedDate != null) {
      String dateString = getString(R.string.badge_earned_on, formattedDate);
      milestoneEarnedDate.setText(dateString);
    }
    milestoneTitle.setText(accomplishment.milestone.title);
    milestoneMessage.setText(accomplishment.message);

    return view;
  }

  public static BadgeEarnedAlertFragment create(Accomplishment accomplishment) {
    BadgeEarnedAlertFragment fragment = new BadgeEarnedAlertFragment();
    Bundle args = new Bundle();
    // Passing the accomplishment through arguments rather than a field lets Android restore it
    // when the fragment is recreated.
    args.putParcelable("keyAccomplishment", accomplishment);
    fragment.setArguments(args);
    return fragment;
  }
}
