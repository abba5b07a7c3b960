package com.elvivik.socsav.fragment.perks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.ScanReceiptTask;
import com.elvivik.socsav.api.cartwheel.request.ScanReceiptRequestBody;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment;
import com.elvivik.socsav.fragment.dashboard.PerksFragment;
import com.elvivik.socsav.main.SignedIn;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** The perks tab of a user the first start enrolled: catalogue, choosing rewards, the celebration. */
@RunWith(RobolectricTestRunner.class)
public class PerksTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        main = SignedIn.welcomed().get();
    }

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    private RecyclerView rewards() {
        return main.findViewById(R.id.rewards_recycler_view);
    }

    /** The first reward under the points header, scrolled into view. */
    private View firstRow() {
        rewards().scrollToPosition(1);
        RecyclerView.ViewHolder holder = rewards().findViewHolderForAdapterPosition(1);
        return holder == null ? null : holder.itemView;
    }

    private String firstReward() {
        View row = firstRow();
        return row == null ? null : ((TextView) row.findViewById(R.id.reward_name)).getText().toString();
    }

    /**
     * True once no call of the app is out. The tab fetches the profile, then its catalog, each time it
     * starts; a choice made before those land is read against the catalog type they set.
     */
    private static boolean noCallOut() {
        Dispatcher calls = ((OkHttpClient) SocialSavingsApplication.getAppComponent().getRetrofit().callFactory()).dispatcher();
        return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
    }

    private void chooseFirstReward() {
        firstRow().performClick();
        SignedIn.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
    }

    private List<String> certificates() throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement c : SignedIn.get("myProfile/checkout").getAsJsonObject().getAsJsonArray("certificates")) {
            names.add(c.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** Two receipts reach the points goal while the welcome reward is still to be chosen. */
    private void earnASecondReward() {
        CartwheelService service = SocialSavingsApplication.getAppComponent().getCartwheelService();
        for (String receipt : new String[] {"4011-2233-0002", "4011-2233-0003"}) {
            new SessionRefreshTask(new ScanReceiptTask(service, new ScanReceiptRequestBody(receipt), 1L)).execute();
        }
        SignedIn.waitFor("the receipts", () -> SignedIn.get("myProfile/rewards/points").getAsJsonObject()
                .getAsJsonArray("availableRewardsFeed").size() == 2);
    }

    @Test
    public void welcomeRewardThenCelebrationThenRewardToCheckout() throws Exception {
        earnASecondReward();

        // The tab opens from the welcome page over it.
        SignedIn.click(main, R.id.tab_perks);
        SignedIn.waitFor("the welcome rewards", () -> rewards() != null && rewards().isShown()
                && "Welcome treat".equals(firstReward()) && noCallOut());

        // With a reward still to choose, choosing goes on to the celebration.
        chooseFirstReward();
        SignedIn.waitFor("the celebration", () -> SignedIn.current(main) instanceof PerksCelebrationFragment);
        SignedIn.click(main, R.id.select_perk);
        SignedIn.waitFor("the rewards", () -> SignedIn.current(main) instanceof PerksTabFragment
                && "$5 off your next trip".equals(firstReward()) && noCallOut());

        // With none left, choosing ends in the checkout, which holds both.
        chooseFirstReward();
        SignedIn.waitFor("the checkout", () -> SignedIn.current(main) instanceof CheckoutTabFragment);
        assertTrue(certificates().contains("Welcome treat"));
        assertTrue(certificates().contains("$5 off your next trip"));
        assertEquals(0, SignedIn.get("myProfile/rewards/points").getAsJsonObject().getAsJsonArray("availableRewardsFeed").size());
    }

    @Test
    public void dashboardPerksTakeTwoChoicesInARow() throws Exception {
        earnASecondReward();
        main.showFragment(new PerksFragment());
        SignedIn.waitFor("the welcome rewards", () -> SignedIn.current(main) instanceof PerksFragment
                && rewards() != null && rewards().isShown() && "Welcome treat".equals(firstReward()) && noCallOut());

        // The dashboard's perks stay after the first choice and offer the next reward's catalog.
        chooseFirstReward();
        SignedIn.waitFor("the rewards", () -> "$5 off your next trip".equals(firstReward()) && noCallOut());
        chooseFirstReward();
        SignedIn.waitFor("the checkout", () -> SignedIn.current(main) instanceof CheckoutTabFragment);
        assertTrue(certificates().contains("$5 off your next trip"));
    }
}
