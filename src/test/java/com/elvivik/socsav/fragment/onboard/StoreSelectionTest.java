/*
 * Checks two ways of setting the user's preferred store from the settings screen, judging the
 * result both on screen and in the profile the server returns. openSettings reaches settings
 * through the profile tab's button list. myStoreRow reads the settings row's label, and
 * preferredStore reads preferredStoreId from the first entry of the profile JSON. One test picks a
 * store from a text search. The other fakes a GPS fix and lets the app choose the nearest store,
 * then walks back through the screens.
 */
package com.elvivik.socsav.fragment.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.main.SignedIn;
import com.elvivik.socsav.view.CustomEditTextControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing the user's store from settings: by searching, or the store the device is at. */
@RunWith(RobolectricTestRunner.class)
public class StoreSelectionTest {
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

    private void openSettings() throws Exception {
        SignedIn.click(main, R.id.tab_profile);
        SignedIn.waitFor("the profile", () -> main.findViewById(R.id.cwlist) != null);
        ListView buttons = main.findViewById(R.id.cwlist);
        // The second button of the profile's list opens settings.
        buttons.performItemClick(buttons.getChildAt(1), 1, 1);
        SignedIn.waitFor("the settings", () -> SignedIn.current(main) instanceof SettingsFragment);
    }

    private String myStoreRow() {
        return ((TextView) main.findViewById(R.id.settings_my_store).findViewById(R.id.label)).getText().toString();
    }

    private String preferredStore() throws Exception {
        // The server's copy of the profile, so a wait on it shows that the choice was saved, not
        // just shown.
        return SignedIn.get("myProfile").getAsJsonArray().get(0).getAsJsonObject().get("preferredStoreId").getAsString();
    }

    @Test
    public void aSearchedStoreBecomesMyStore() throws Exception {
        openSettings();
        SignedIn.click(main, R.id.settings_my_store);
        SignedIn.click(main, R.id.store_lookup);
        SignedIn.waitFor("the store search", () -> SignedIn.current(main) instanceof StoreSearchFragment);

        CustomEditTextControl query = main.findViewById(R.id.search_box);
        query.setText("Larkmoor");
        RecyclerView stores = main.findViewById(R.id.list);
        // The query "Larkmoor" is expected to match two stores; the first row picked below is
        // Larkmoor Square.
        SignedIn.waitFor("the stores", () -> stores.getChildCount() == 2);
        // A width above zero shows that layout gave the text field room beside its clear button.
        assertTrue("the query shows beside its clear button", query.getEditText().getWidth() > 0);
        stores.getChildAt(0).performClick();
        SignedIn.waitFor("the settings", () -> SignedIn.current(main) instanceof SettingsFragment);
        assertEquals(main.getString(R.string.settings_title_store) + " : Larkmoor Square", myStoreRow());
        // The profile update is asynchronous, so this waits until the server reports S21.
        SignedIn.waitFor("the profile", () -> "S21".equals(preferredStore()));
    }

    @Test
    public void theStoreTheDeviceIsAtBecomesMyStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Granting the permission on the shadow application lets the app read the location without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The fix is stamped with the current time and served as the GPS provider's last known
        // location once that provider is enabled.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.0010);
        here.setLongitude(-92.9990);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        openSettings();
        SignedIn.click(main, R.id.settings_my_store);
        // Opening the store row with a location available is expected to save S12, the store near
        // these coordinates.
        SignedIn.waitFor("the nearest store", () -> "S12".equals(preferredStore()));
        TextView name = main.findViewById(R.id.store_name);
        assertEquals("Quillton East", name.getText().toString());
        // The name's spoken description comes from a format string filled with the store name.
        assertEquals(main.getString(R.string.accessibility_in_store_map_select_store, "Quillton East"), name.getContentDescription());
        // Back from the store search that the name opens, the screen shows the store chosen before.
        SignedIn.click(name);
        SignedIn.waitFor("the store search", () -> SignedIn.current(main) instanceof StoreSearchFragment);
        main.onBackPressed();
        SignedIn.waitFor("my store", () -> SignedIn.current(main) instanceof StoreSettingsFragment);
        assertEquals("Quillton East", ((TextView) main.findViewById(R.id.store_name)).getText().toString());

        // A second back leaves the store screen for settings, whose row must now name the located
        // store.
        main.onBackPressed();
        SignedIn.waitFor("the settings", () -> SignedIn.current(main) instanceof SettingsFragment);
        assertEquals(main.getString(R.string.settings_title_store) + " : Quillton East", myStoreRow());
    }
}
