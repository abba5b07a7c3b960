/*
 * A full-screen error page with the navigation bar hidden. Its only control is a tinted close icon
 * that sends a back press to the activity. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.util.DrawableTints;

public class ErrorFragment extends BaseMainFragment {

    @BindView(R.id.close)
    ImageView close;

    private Unbinder unbinder;

    public static ErrorFragment newInstance() {
        return new ErrorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SocialSavingsApplication.getAppComponent().inject(this);

        // Hidden in onCreate, before any view exists.
        setNavigationVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_error, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        close.setImageDrawable(DrawableTints.tintedDrawable(getActivity(), R.drawable.ic_action_close, R.color.turtlewax_dark_gray));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the activity's back handling instead of removing this fragment
                // directly.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
