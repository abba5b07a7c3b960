/*
 * Displays the bundled license text under a toolbar with an up button. The text is read line by
 * line into a StringBuilder in onCreate and then set on the bound TextView each time a view is
 * created. Views are bound in onCreateView and released in onDestroyView.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseFragment extends BaseMainFragment {
    private StringBuilder licenseText;
    private Unbinder unbinder;

    @BindView(R.id.license)
    TextView license;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    public static LicenseFragment newInstance() {
        return new LicenseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);

        // Read on the main thread during onCreate. Each line is stored with a trailing '\n'. After
        // a read error, licenseText keeps whatever lines were read before it.
        final InputStream rawLicense = getResources().openRawResource(R.raw.license_apache);
        // Without a charset, InputStreamReader uses the platform default.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(rawLicense));
        this.licenseText = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                licenseText.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the underlying raw resource stream.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.license_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (license != null && licenseText != null) {
            license.setText(licenseText);
        }
        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        // The up button is handled by LicenseBackListener, built for this fragment.
        toolbar.setNavigationOnClickListener(LicenseBackListener.create(this));

        title.setText(R.string.license_screen_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
