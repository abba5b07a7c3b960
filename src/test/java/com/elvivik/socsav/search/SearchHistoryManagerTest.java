/*
 * Checks that SearchHistoryManager keeps a newest-first static history of at most ten distinct
 * terms and stores it through SearchHistoryRepository. recordSearch first loads the stored history
 * by posting to the main looper, so each test idles that looper before asserting. forgetHistory
 * clears the statics on both sides of each test, which also lets a test behave like a fresh
 * process with the stored history still in place.
 */
package com.elvivik.socsav.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryManagerTest {

  @Before
  @After // the history is kept in statics, which later tests would see
  public void forgetHistory() {
    // All three must be reset: with loaded and loading both false, the next recordSearch loads the
    // stored history again.
    SearchHistoryManager.history.clear();
    SearchHistoryManager.loaded = false;
    SearchHistoryManager.loading = false;
  }

  private static List<String> terms(List<SearchHistoryRecord> records) {
    List<String> terms = new ArrayList<>();
    for (SearchHistoryRecord record : records) {
      terms.add(record.getTerm());
    }
    return terms;
  }

  @Test
  public void keepsNewestTenTermsWithoutRepeats() {
    Application app = RuntimeEnvironment.getApplication();
    SearchHistoryManager manager = new SearchHistoryManager(app);

    manager.recordSearch("t1");
    shadowOf(Looper.getMainLooper()).idle(); // the stored history is loaded first
    // t2 to t12 give twelve terms in all. The repeated t5 then moves to the front instead of
    // appearing twice, and the two oldest, t2 and t1, fall off.
    for (int i = 2; i <= 12; i++) {
      manager.recordSearch("t" + i);
    }
    manager.recordSearch("t5");
    shadowOf(Looper.getMainLooper()).idle();

    List<String> expected = Arrays.asList("t5", "t12", "t11", "t10", "t9", "t8", "t7", "t6", "t4", "t3");
    assertEquals(expected, terms(SearchHistoryManager.history));
    // Storage is compared as a set, so its order is not checked; the size check below shows it
    // holds no repeats.
    assertEquals(new HashSet<>(expected),
        new HashSet<>(terms(new SearchHistoryRepository(app).loadHistory())));
    assertEquals(10, new SearchHistoryRepository(app).loadHistory().size());
  }

  @Test
  public void suggestionsLoadingTheHistoryWhileASearchIsRecordedAddItOnce() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    SearchHistoryManager manager = new SearchHistoryManager(app);
    manager.recordSearch("t1");
    shadowOf(Looper.getMainLooper()).idle();
    // Only the statics are reset; t1 stays in storage, so the next load will find it.
    forgetHistory(); // a new process, with t1 stored

    manager.recordSearch("t2"); // posts its load of the stored history
    // The suggestions' load runs on the test thread before the idle runs recordSearch's posted
    // load. The history being exactly t2, t1 shows t1 was added once, not by both loads.
    HistoryLoader.create(new SearchRequest(manager, null)).call(); // the suggestions' load, on their worker
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Arrays.asList("t2", "t1"), terms(SearchHistoryManager.history));
  }
}
