/*
 * Checks that a sort chosen through a browse-all deep link is saved and becomes the starting sort
 * of a newly created CategoryOfferListFragment. Both fragments build their own PreferenceStore on
 * the same Application, so the saved choice reaches the later list only through that store. The
 * test runs under a plain Application, and the fragments are never attached.
 */
package com.elvivik.socsav.fragment.offers.category;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.deeplink.BrowseAllDeepLink;
import com.elvivik.socsav.model.SortOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SortOptionPreferenceTest {

  /**
   * Builds a fresh list each time, so its sort can come only from the stored preference and not
   * from an earlier instance.
   */
  private static SortOption sortOfNewList(Application app) throws Exception {
    CategoryOfferListFragment list = new CategoryOfferListFragment();
    list.preferences = new PreferenceStore(app);
    // A page list without saved state takes its sort from the preference (onCreate -> restoreState).
    Method restoreState = CategoryOfferListFragment.class.getDeclaredMethod("restoreState", Bundle.class);
    // restoreState is private, so it is reached by reflection; an empty Bundle stands for "no
    // saved state".
    restoreState.setAccessible(true);
    restoreState.invoke(list, new Bundle());
    return list.sortOption;
  }

  @Test
  public void sortOfAListIsRemembered() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // With nothing stored yet, the list starts sorted by latest.
    assertEquals(SortOption.SORT_TYPE_LATEST, sortOfNewList(app));

    CategoryFragment category = new CategoryFragment();
    category.preferences = new PreferenceStore(app);
    // The sort=discount query is what gets stored; deliverPending is called directly on the
    // unattached fragment.
    category.deliverPending(new BrowseAllDeepLink(Uri.parse("https://example.com/browseall?sort=discount")));

    assertEquals(SortOption.SORT_TYPE_DISCOUNT, sortOfNewList(app));
  }
}
