/*
 * Shows the settings layout as a fragment. Its model, service and event bus fields are not set
 * here; the matching members injector assigns them from outside.
 */
package com.elvivik.socsav.fragment.profile.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.model.Model;

import org.greenrobot.eventbus.EventBus;

public class SettingsHelpFragment extends BaseMainFragment {
    /**
     * These fields are package-private so that the injector class in the same package can assign
     * them directly.
     */
    Model model;
    CartwheelService cartwheelApi;
    EventBus eventBus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view to the container.
        return inflater.inflate(R.layout.settings, container, false);
    }
}
