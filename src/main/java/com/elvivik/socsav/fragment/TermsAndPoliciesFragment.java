/*
 * Shows a terms and policies screen with four rows. Each row is labelled from a string resource
 * and tied to a policy index from 0 to 3 that picks its click action. Indexes 0, 1 and 3 open a
 * web address outside the app through an ACTION_VIEW intent. Index 2 opens a web view fragment
 * inside the app through the activity's TabNavigator. The toolbar's up arrow acts as back.
 */
package com.elvivik.socsav.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.HttpRequest;
import com.elvivik.socsav.navigation.TabNavigator;

public class TermsAndPoliciesFragment extends BaseMainFragment {

    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.title)
    TextView title;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.privacy_policy, container, false);

        // Binds toolbar and title; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);

        // Rows are found by fixed ids, and the loop index becomes the policyType each row's click
        // listener keeps.
        View[] policyRows = new View[4];
        for (int i = 0; i < 4; i++) {
            View view = null;
            switch (i) {
                case 0:
                    view = v.findViewById(R.id.settings_privacy);
                    setupPolicyRow(view, R.string.settings_title_privacy_policy, i);
                    break;
                case 1:
                    view = v.findViewById(R.id.settings_ca_privacy);
                    setupPolicyRow(view, R.string.settings_title_ca_privacy_policy, i);
                    break;
                case 2:
                    view = v.findViewById(R.id.settings_terms);
                    setupPolicyRow(view, R.string.settings_title_terms_and_conditions, i);
                    break;
                case 3:
                    view = v.findViewById(R.id.settings_product_recalls);
                    setupPolicyRow(view, R.string.settings_title_recalls, i);
                    break;
            }
            // A row id missing from the layout leaves that array slot null.
            if (view != null) {
                policyRows[i] = view;
            }
        }

        return v;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The up arrow behaves like the back button of the hosting activity.
        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(navigationView -> getActivity().onBackPressed());

        title.setText(R.string.page_title_terms_policies);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before onCreateView ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * policyType is captured by the listener, so a row's action is fixed when it is set up; a
     * value outside 0 to 3 makes the row do nothing on click.
     */
    private void setupPolicyRow(final View row, @StringRes final int title, final int policyType) {
        TextView label = (TextView) row.findViewById(R.id.label);
        label.setText(title);
        label.setContentDescription(getString(title) + " link");
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switch (policyType ) {
                    case 0: // privacy policy
                        final Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/c/privacy-policy/-/N-4sr7p"));
                        startActivity(privacyIntent);
                        break;
                    case 1: // California privacy policy
                        final Intent caPrivacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.shop.example/c/california-residents-privacy-policy/-/N-m2wjt"));
                        startActivity(caPrivacyIntent);
                        break;
                    case 2: // terms and conditions
                        // Terms and conditions open inside the app, so the host activity must
                        // implement TabNavigator or this cast fails.
                        WebViewFragment fragment = WebViewFragment.newInstance(new HttpRequest("https://deals.shop.example/na/terms-n-conditions"));
                        ((TabNavigator) getActivity()).showFragment(fragment);
                        break;
                    case 3: // product recalls
                        final Intent productRecallsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://help.shop.example/help/productrecallpage?parentcat=News+%26+Safety&childcat=Product+recalls#&lnk=fnav_t_spc_1_26&intc=28073"));
                        startActivity(productRecallsIntent);
                        break;
                }
            }
        });
    }

    public static TermsAndPoliciesFragment newInstance() {
        return new TermsAndPoliciesFragment();
    }
}
