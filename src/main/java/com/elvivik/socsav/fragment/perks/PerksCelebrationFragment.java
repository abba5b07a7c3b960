/*
 * Shows the celebration video screen with a toolbar whose scan action posts a NavigateScanEvent.
 * On view creation it hands the TextureView to a CelebrationVideoController, which starts playback
 * when the surface appears, and onDestroyView stops and releases that controller's player. Tapping
 * select-perk marks the target fragment that opened it, pops the back stack and, when that target
 * is the dashboard tab, opens PerksFragment.
 */
package com.elvivik.socsav.fragment.perks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.wrappers.NavigateScanEvent;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.dashboard.DashboardTabFragment;
import com.elvivik.socsav.fragment.dashboard.PerksFragment;
import com.elvivik.socsav.navigation.TabNavigator;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class PerksCelebrationFragment extends BaseMainFragment implements Toolbar.OnMenuItemClickListener {
    @Inject EventBus eventBus;

    @BindView(R.id.celebration) TextureView celebrationView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title) TextView title;

    private Unbinder unbinder;
    private CelebrationVideoController videoController;

    public static PerksCelebrationFragment newInstance() {
        return new PerksCelebrationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills eventBus before any menu click can post to it.
        SocialSavingsApplication.getAppComponent().inject(this);
        setNavigationVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perks_celebration, container, false);
        // The unbinder is kept for onDestroyView, which clears the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title.setText(R.string.perks_title);

        toolbar.inflateMenu(R.menu.perks);
        toolbar.setOnMenuItemClickListener(this);

        videoController = new CelebrationVideoController(getContext(), celebrationView);
        // The controller does nothing until the TextureView reports its surface.
        celebrationView.setSurfaceTextureListener(videoController);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and releases the player and nulls the shared field; if the controller's destroy
        // callback runs afterwards, it finds the field null and only frees its Surface.
        if (videoController.mediaPlayer != null) {
            videoController.mediaPlayer.stop();
            videoController.mediaPlayer.release();
            videoController.mediaPlayer = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        // Returns true only for the scan item, leaving other items unhandled.
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_scan: {
                eventBus.post(new NavigateScanEvent());
                result = true;
                break;
            }
        }
        return result;
    }

    @OnClick(R.id.select_perk) void onSelectPerkClicked() {
        final Fragment target = getTargetFragment();
        // The flag is set on the target before popping back to it;
        // PerksTabFragment.showCelebration checks celebrationShown and will not reopen this
        // screen.
        if (target != null && target instanceof DashboardTabFragment) {
            ((DashboardTabFragment) target).celebrationBlocked = true;
        } else if (target != null && target instanceof PerksTabFragment) {
            ((PerksTabFragment) target).celebrationShown = true;
        }
        // Removes this celebration screen from the back stack.
        getActivity().getSupportFragmentManager().popBackStack();
        // Only the dashboard path moves on to PerksFragment; a PerksTabFragment target is simply
        // returned to.
        if (target != null && target instanceof DashboardTabFragment) {
            final DashboardTabFragment tabFragment = (DashboardTabFragment) target;
            ((TabNavigator) tabFragment.getActivity()).showFragment(new PerksFragment());
        }
    }
}
