package com.elvivik.socsav.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.OnboardingPagerAdapter;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.view.ViewPagerIndicator;

import javax.inject.Inject;

/**
 * Onboarding pager with a page indicator. Skipping, or pressing next on the last page, marks
 * onboarding complete and returns RESULT_OK.
 */
public class OnboardingActivity extends AppCompatActivity
  implements ViewPager.OnPageChangeListener {

  @BindView(R.id.onboarding_pager)
  ViewPager            onboardingPager;
  @BindView(R.id.page_indicator)
  ViewPagerIndicator pageIndicator;
  @BindView(R.id.skip)
  Button               skipButton;
  @BindView(R.id.next)
  Button               nextButton;

  @Inject DataStore onboardingStore;

  private int pageCount;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_onboarding);
    SocialSavingsApplication.getAppComponent().inject(this);
    ButterKnife.bind(this);

    OnboardingPagerAdapter onboardingAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
    // This is fixed at 3 and not read from the adapter. It must match the adapter's page count, or
    // the done text and completion will never line up with the real last page.
    pageCount = 3; // Number of onboarding pages
    pageIndicator.setPageCount(pageCount);

    onboardingPager.setAdapter(onboardingAdapter);
    onboardingPager.addOnPageChangeListener(this);
  }

  // On-click handler for skip onboarding button
  @OnClick(R.id.skip)
  public void onSkipClicked(View v) {
    onboardingStore.setOnboardingComplete();
    setResult(RESULT_OK);
    finish();
  }

  // On-click handler for next/done onboarding button
  @OnClick(R.id.next)
  public void onNextClicked(View v) {
    int pos = onboardingPager.getCurrentItem();
    // With pageCount 3, positions 0 and 1 advance to the next page, and position 2 completes
    // onboarding.
    if (pos < pageCount - 1) {
      onboardingPager.setCurrentItem(pos + 1);  // Cycle to the next page of onboarding
    } else {
      onboardingStore.setOnboardingComplete();
      setResult(RESULT_OK);
      finish();  // Finish the activity
    }
  }

  // No-op
  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {  }

  // This callback is fired after an onboarding page is selected
  @Override
  public final void onPageSelected(int position) {
    // The skip button and the next text change only here. The first page therefore relies on the
    // layout's initial state, because ViewPager does not report the starting page as selected.
    pageIndicator.selectPage(position);
    if (position == pageCount - 1) {
      // If selected page is last page: hide skip button and show the done text on the next button
      skipButton.setVisibility(View.GONE);
      nextButton.setText(R.string.onboarding_done);
    } else {
      // Else: show skip button and show the next text on the next button
      skipButton.setVisibility(View.VISIBLE);
      nextButton.setText(R.string.onboarding_next);
    }
  }

  // No-op
  @Override
  public final void onPageScrollStateChanged(int state) {  }
}
