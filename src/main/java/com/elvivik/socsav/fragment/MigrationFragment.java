/*
 * Shows a migration notice built from a MigrationStatusResponse passed in through fragment
 * arguments. newInstance stores the response in a Bundle, onCreate reads it back into status, and
 * onViewCreated binds the views and fills or reveals them from its fields. Taps on the buttons,
 * close text and store image then use the same status to open a URL, hand off to the hosting
 * activity, or open the store listing. Most of these paths also finish the activity.
 */
package com.elvivik.socsav.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.api.cartwheel.response.MigrationStatusResponse;

public class MigrationFragment extends Fragment {

    private Unbinder unbinder;

    @BindView(R.id.mig_image)
    ImageView migImageView;

    @BindView(R.id.mig_title)
    TextView migTitle;

    @BindView(R.id.mig_body)
    TextView migBody;

    @BindView(R.id.mig_button1)
    Button migButton1;

    @BindView(R.id.mig_button2)
    Button migButton2;

    @BindView(R.id.mig_close_text)
    TextView migCloseText;

    @BindView(R.id.mig_playstore_image)
    ImageView migPlayStoreImage;

    /**
     * Filled in onCreate from the arguments. onViewCreated and the click handlers read its fields
     * directly, so the fragment must be created through newInstance with a non-null response.
     */
    private MigrationStatusResponse status = null;

    public static MigrationFragment newInstance(MigrationStatusResponse status) {
        MigrationFragment fragment = new MigrationFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onCreate. Keeping the status in the arguments lets
        // it survive the fragment being recreated.
        args.putParcelable("migration_status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        if (getArguments() != null) {
            status = getArguments().getParcelable("migration_status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_migration, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        String imageUrl = status.imageUrl;
        // Null and empty URLs are both skipped, which leaves the ImageView as it was inflated.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.with(getContext()).load(imageUrl).into(migImageView, null);
        }

        String headerCopy = status.headerCopy;
        if (headerCopy != null) {
            migTitle.setText(headerCopy);
        }

        String bodyCopy = status.bodyCopy;
        if (bodyCopy != null) {
            // The flags overload of Html.fromHtml exists only from API 24, so older devices use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                migBody.setText(Html.fromHtml(bodyCopy, Html.FROM_HTML_MODE_COMPACT));
            } else {
                migBody.setText(Html.fromHtml(bodyCopy));
            }
        }

        // A button is shown only when it has both a label and a URL to open; otherwise it keeps
        // its layout visibility.
        if (status.actionText != null && status.actionUrl != null) {
            migButton1.setVisibility(View.VISIBLE);
            migButton1.setText(status.actionText);
            migButton1.setContentDescription(status.actionText);
        }

        if (status.secondActionText != null && status.secondActionUrl != null) {
            migButton2.setVisibility(View.VISIBLE);
            migButton2.setText(status.secondActionText);
            migButton2.setContentDescription(status.secondActionText);
        }

        // Runs after the button checks, so the store badge replaces both buttons even when they
        // were just made visible.
        if (status.showAppStore) {
            migButton1.setVisibility(View.GONE);
            migButton2.setVisibility(View.GONE);
            migPlayStoreImage.setVisibility(View.VISIBLE);
        }

        if (status.isCloseable && status.closeText != null) {
            String closeText = status.closeText;
            migCloseText.setVisibility(View.VISIBLE);
            SpannableString content = new SpannableString(closeText);
            // Underlines the whole label; for example, a 7-character close text gets a span from 0
            // to 7.
            content.setSpan(new UnderlineSpan(), 0, closeText.length(), 0);
            migCloseText.setText(content);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the root view take focus even in touch mode, and does so each time the fragment
        // resumes.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if the view was destroyed before onViewCreated bound it.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.mig_close_text)
    public void onCloseTextClicked(View v) {
        ((LoginActivity) getActivity()).openMainActivity();
    }

    @OnClick(R.id.mig_button1)
    public void onButton1Clicked(View v) {
        openActionUrl(status.actionUrl);
    }

    @OnClick(R.id.mig_button2)
    public void onButton2Clicked(View v) {
        openActionUrl(status.secondActionUrl);
    }

    @OnClick(R.id.mig_playstore_image)
    public void onPlayStoreImageClicked(View v) {
        try {
            // Tries the store app's URI first. If no activity can handle it, the same listing is
            // opened as a web page, and the activity finishes afterwards.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elvivik.ui")));
        } catch (ActivityNotFoundException e) {
            // ...if Google Play is not installed
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elvivik.ui")));
        }
        getActivity().finish();
    }

    private void openActionUrl(String actionUrl) {
        // A null or empty URL does nothing, so a tap on a button without a URL is ignored.
        if (actionUrl != null && !actionUrl.isEmpty()) {
            Uri uri = Uri.parse(actionUrl);

            // Exact matches, ignoring case, are checked first. "/signin" and "/signup" hand off to
            // the login activity and pop the top back stack entry instead of finishing.
            if (actionUrl.equalsIgnoreCase("/signin")) {
                ((LoginActivity) getActivity()).signInWithTarget(true);
                getActivity().getSupportFragmentManager().popBackStack();

            } else if (actionUrl.equalsIgnoreCase("/signup")) {
                ((LoginActivity) getActivity()).createTargetAccount(true);
                getActivity().getSupportFragmentManager().popBackStack();

            } else if (actionUrl.toLowerCase().contains("cartwheel")) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                // setFlags replaces any existing flags, so it must come before the addFlags calls.
                // CLEAR_TASK works only together with NEW_TASK; it empties the task so
                // MainActivity becomes its root.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(uri);
                startActivity(intent);
                getActivity().finish();

            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }
}
