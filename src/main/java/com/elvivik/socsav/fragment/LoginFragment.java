/*
 * Builds the login screen inside LoginActivity. onCreateView inflates the layout, installs the
 * toolbar as the action bar with an up arrow, and turns the terms and privacy labels into tappable
 * links. onActivityCreated then wires the four sign-in buttons to methods and flags on the hosting
 * LoginActivity. The buttons are found in onCreateView and only get their listeners in
 * onActivityCreated, so that order is required. Up presses go to the activity's back handling.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.span.RedURLSpan;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

public final class LoginFragment extends Fragment {

  /**
   * These fields are package-private so the injector in this package can assign them; the app
   * component's inject call in onCreate fills them.
   */
  CartwheelService cartwheelApi;
  EventBus eventBus;
  LoginSession sessionManager;

  private Button createAccountButton;
  private Button facebookLoginButton;
  private Button targetLoginButton;
  private Button googleLoginButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SocialSavingsApplication.getAppComponent().inject(this);

    // Without this, the fragment would not receive the home item in onOptionsItemSelected.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_login, container, false);
    createAccountButton = (Button) rootView.findViewById(R.id.create_account_btn);
    targetLoginButton = (Button) rootView.findViewById(R.id.target_login_btn);
    facebookLoginButton = (Button) rootView.findViewById(R.id.facebook_login_btn);
    googleLoginButton = (Button) rootView.findViewById(R.id.google_btn);
    Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

    ((android.support.v7.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    final android.support.v7.app.ActionBar actionBar = ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
    // Showing the up arrow is what produces the android.R.id.home item handled in
    // onOptionsItemSelected.
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);

    // Linkify 'Terms' and 'Privacy' Links.
    final TextView termsLink = (TextView) rootView.findViewById(R.id.target_terms_link);
    final TextView privacyLink = (TextView) rootView.findViewById(R.id.target_privacy_link);
    final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    // Each label gets one RedURLSpan running from index 0 to its full length, so the whole text
    // acts as a single link.
    final Spannable redSpannableTerms = spannableFactory.newSpannable(getString(R.string.login_target_terms));
    final Spannable redSpannablePrivacy = spannableFactory.newSpannable(getString(R.string.login_target_privacy));

    // Add RedURLSpan to the texts and set them to the corresponding links.
    redSpannableTerms.setSpan(new RedURLSpan("https://retailer.example/terms-n-conditions",
        getActivity()), 0, redSpannableTerms.length(), 0);
    redSpannablePrivacy.setSpan(new RedURLSpan("https://retailer.example/privacy-policy",
        getActivity()), 0, redSpannablePrivacy.length(), 0);
    termsLink.setText(redSpannableTerms);
    termsLink.setContentDescription(getString(R.string.login_target_terms_accessibility));
    // LinkMovementMethod lets the TextView pass taps to its clickable spans; without it, the link
    // would only change how the text looks.
    termsLink.setMovementMethod(LinkMovementMethod.getInstance());
    privacyLink.setText(redSpannablePrivacy);
    privacyLink.setContentDescription(getString(R.string.login_target_privacy_accessibility));
    privacyLink.setMovementMethod(LinkMovementMethod.getInstance());

    return rootView;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // User selected to 'up' home (the back/arrow button).
      getActivity().onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Every listener casts the host to LoginActivity, so this fragment works only inside that
    // activity.
    createAccountButton.setOnClickListener(v -> {
      ((LoginActivity) getActivity()).createTargetAccount(false);
    });
    targetLoginButton.setOnClickListener(v -> {
      ((LoginActivity) getActivity()).signInWithTarget(false);
    });
    facebookLoginButton.setOnClickListener(v -> {
      LoginActivity activity = (LoginActivity) getActivity();
      // The flag is set before the branch, so it is true whether login continues directly or goes
      // through LoginManager.
      activity.userInitiatedSignin = true;
      if (AccessToken.getCurrentAccessToken() != null) {
        // We already have an access token for the client. Skip re-authorization.
        activity.continueLogin();
      } else {
        // Requests the email and user_friends read permissions and passes the hosting activity to
        // start the login flow.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "user_friends"));
      }
    });
    googleLoginButton.setOnClickListener(v -> {
      LoginActivity activity = (LoginActivity) getActivity();
      // resolveOnConnect acts as a guard: while it is true, taps on this button do nothing.
      if (!activity.resolveOnConnect) {
        activity.resolveOnConnect = true;
        activity.userInitiatedSignin = true;
        // When isConnecting() is true this branch does nothing more. resolveConnectionFailure runs
        // only when a connectionResult is stored and isConnecting() is false.
        if (activity.connectionResult != null || activity.googleApiClient.isConnecting()) {
          if (!activity.googleApiClient.isConnecting()) {
            activity.resolveConnectionFailure();
          }
        } else {
          // Reached only when no connectionResult is stored and no connection is in progress: an
          // existing connection is handled directly, and otherwise the accounts permission is
          // checked first.
          if (activity.googleApiClient.isConnected()) {
            activity.handleGoogleConnected();
          } else {
            activity.checkAccountsPermission();
          }
        }
      }
    });
  }
}
