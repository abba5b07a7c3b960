package com.elvivik.socsav;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.request.CartwheelLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.UpdateProfileRequestBody;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.session.LoginSession;

import java.util.function.BooleanSupplier;

/**
 * Test help: the seed user signed in against the stand-in through the app's own service call (the
 * retailer login the sign-in flow ends in), so the session the app keeps is the one sign-in makes.
 */
public final class SignIn {
    private SignIn() {
    }

    /** Signs the seed user in; returns once LoginSession and PreferenceStore hold the login. */
    public static void seedUser() {
        LoginSession.clearSession(); // the process may keep an earlier test's login
        CartwheelService service = SocialSavingsApplication.getAppComponent().getCartwheelApi();
        service.cartwheelLogin(new CartwheelLoginRequestBody("guest-1001", "token-of-the-sign-in-service"));
        await(LoginSession::isSignedIn, "the sign-in was not accepted");
    }

    /** Enrolls the signed-in user in perks, as the perks screen does. */
    public static void enrollInPerks() {
        CartwheelService service = SocialSavingsApplication.getAppComponent().getCartwheelApi();
        service.updateProfile(new UpdateProfileRequestBody.Builder().enrollRewards(true).build());
        PreferenceStore store = new PreferenceStore(SocialSavingsApplication.getAppContext());
        await(() -> store.getBoolean(PreferenceStore.KEY_REWARDS_ENROLLED), "the enrollment was not accepted");
    }

    /** Runs the main looper until the condition holds (requests run on other threads), up to 20 s. */
    public static void await(BooleanSupplier condition, String failure) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(failure);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
