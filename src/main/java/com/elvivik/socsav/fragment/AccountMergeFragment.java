/*
 * Displays the linked sign-in accounts and preferred email of the current profile held in the
 * injected Model, and reacts to event-bus results for account removal and profile updates.
 * onCreate injects the dependencies and fetches an inflater, onCreateView binds the views, and
 * onViewCreated fills the account rows only if the profile is already present. The fragment
 * receives bus events only between onStart and onStop. Tapping a row opens a removal dialog, and
 * the RemoveAccountEvent that follows starts AccountRemoveTask and then either redraws the rows or
 * posts FlagHolder(false).
 */
package com.elvivik.socsav.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.config.AppConfig;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.FlagHolder;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.RemoveAccountEvent;
import com.elvivik.socsav.events.events.UserStatusEvent;
import com.elvivik.socsav.model.Account;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.session.AccountRemoveTask;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.util.ProgressDialogHelper;
import com.elvivik.socsav.util.Toasts;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountMergeFragment extends BaseMainFragment {
    /**
     * A view intent for a web page whose query ends with the value returned by
     * AppConfig.getSettingValue(). It is built once, when the class is loaded.
     */
    private static final Intent facebookPermissionsIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://m.facebook.com/privacy/touch/apps/permissions/?appid=" + AppConfig.getSettingValue()));
    /**
     * Fields marked with BindView are assigned when onCreateView binds the layout, and unbind in
     * onDestroyView sets them back to null.
     */
    @BindView(R.id.active_accounts_holder)
    LinearLayout activeAccountsLayout;
    /**
     * The unannotated fields here and below are filled by the inject call in onCreate, so they are
     * null until it runs.
     */
    CartwheelService cartwheelApi;
    LoginSession loginSession;
    EventBus eventBus;
    @BindView(R.id.merge_progress)
    ProgressBar mainProgress;
    Model model;
    @BindView(R.id.preferred_email)
    TextView preferredEmail;
    PreferenceStore dataStore;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private LayoutInflater layoutInflater;
    private Unbinder unbinder;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before anything else touches model, eventBus, loginSession or
        // the other injected fields.
        SocialSavingsApplication.getAppComponent().inject(this);
        // Kept for showActiveAccounts, which inflates one row per account. getActivity() must be
        // non-null at this point.
        this.layoutInflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
    }

    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so none of the subscriber methods below runs while the
        // fragment is stopped.
        this.eventBus.register(this);
    }

    /**
     * The fragment saves nothing of its own, because the rows and email are rebuilt from the model
     * whenever the view is created.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.account_merge_fragment, container, false);
        // The returned Unbinder is kept so that onDestroyView can null the bound views.
        this.unbinder = ButterKnife.bind(this, root);
        return root;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.toolbar.setNavigationIcon(createUpIcon());
        this.toolbar.setNavigationContentDescription(R.string.action_up_description);
        this.toolbar.setNavigationOnClickListener(AccountMergeBackListener.create(this));
        this.title.setText(R.string.page_title_accounts);
        // Without a loaded profile, the progress bar keeps its layout visibility and the rows and
        // email stay empty.
        if (this.model != null && this.model.getMyProfile() != null) {
            showActiveAccounts();
            this.mainProgress.setVisibility(View.GONE);
            this.preferredEmail.setText(this.model.getMyProfile().getPreferredEmail());
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    public void onStop() {
        super.onStop();
        this.eventBus.unregister(this);
    }

    private void showActiveAccounts() {
        // Removing the old rows first lets this run again after a removal without duplicating
        // entries.
        this.activeAccountsLayout.removeAllViews();
        List<Account> activeAccounts = this.model.getMyProfile().activeAccounts;
        if (activeAccounts != null && !activeAccounts.isEmpty()) {
            for (Account account : activeAccounts) {
                int accountImage;
                String str;
                // Matching ignores case, so "tgt" and "TGT" both take the first branch. Any type
                // other than the first two codes is shown as a Facebook account.
                if (account.type.equalsIgnoreCase("TGT")) {
                    accountImage = R.drawable.account_target;
                    str = "Target.com";
                } else if (account.type.equalsIgnoreCase("GGL")) {
                    accountImage = R.drawable.account_google;
                    str = "Google";
                } else {
                    accountImage = R.drawable.account_fb;
                    str = "Facebook";
                }
                // The row is inflated with the holder as parent but is not attached, so it gets
                // the holder's layout parameters. addView below attaches it.
                RelativeLayout item = (RelativeLayout) this.layoutInflater.inflate(R.layout.account_merge_textview, this.activeAccountsLayout, false);
                TextView accountName = (TextView) item.findViewById(R.id.account_name);
                accountName.setText(account.email);
                // Screen readers hear the provider name before the email, since the icon alone
                // carries no text.
                accountName.setContentDescription(str + " " + account.email);
                accountName.setCompoundDrawablesWithIntrinsicBounds(accountImage, 0, 0, 0);
                // A tap on an account asks whether to remove it.
                item.setOnClickListener(v -> com.elvivik.socsav.dialog.RemoveAccountDialogFragment.showRemoveDialog(getFragmentManager(), account));
                this.activeAccountsLayout.addView(item);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAccountComplete(RemoveAccountEvent event) {
        ProgressDialogHelper.dismiss();
        new AccountRemoveTask(this.loginSession).execute();
        if (this.model.getMyProfile().activeAccounts.size() != 1 && !this.loginSession.isMergeComplete()) {
            showActiveAccounts();
        } else {
            SocialSavingsApplication.getAppComponent().getEventBus().post(new FlagHolder(false));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileComplete(UserStatusEvent event) {
        // Reads the email back from the model rather than from the event, so the profile must be
        // non-null here.
        ProgressDialogHelper.dismiss();
        Toasts.showLongSuccess("Email updated.");
        this.preferredEmail.setText(this.model.getMyProfile().getPreferredEmail());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // Only the two message strings below are handled; failures of any other call fall to
        // default and are ignored.
        switch (event.message) {
            case "com.elvivik.socsav.updateProfile":
                // Resets the field to the model's stored email, replacing whatever was shown
                // before the failed update, then continues into the shared handling below.
                if (this.model.getMyProfile() != null) {
                    this.preferredEmail.setText(this.model.getMyProfile().getPreferredEmail());
                }
                // falls through to the shared failure handling
            case "com.elvivik.socsav.postRemoveAccount":
                ProgressDialogHelper.dismiss();
                ErrorResponse errorResponse = event.error;
                // Category 5 switches to the error fragment. Otherwise, errors with no server
                // message get a short snackbar (duration -1 is Snackbar.LENGTH_SHORT), and errors
                // with one show the server's text in a dialog.
                if (event.statusCategory() == 5) {
                    showErrorFragment();
                } else if (errorResponse == null || errorResponse.errorMessage == null) {
                    Snackbar.make(this.toolbar, R.string.generic_api_error, -1).show();
                } else {
                    AlertUtils.showAlert(getContext(), errorResponse.errorMessage, R.string.error_title_uh_oh);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes no arguments, since everything the fragment shows comes from the injected model.
     */
    public static AccountMergeFragment newInstance() {
        return new AccountMergeFragment();
    }
}
