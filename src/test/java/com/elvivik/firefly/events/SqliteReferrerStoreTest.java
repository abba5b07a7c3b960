/*
 * Fills the referrer table directly and checks what SqliteReferrerStore reads back and deletes. It
 * should return only unexpired rows, with one value per attribution parameter. The table should be
 * empty once the expired rows and the named parameters are removed.
 */
package com.elvivik.firefly.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.elvivik.firefly.AttributionParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SqliteReferrerStoreTest {

  /**
   * Inserts a raw row without going through the store, so the test controls each expiry time.
   */
  private static void put(SQLiteDatabase db, AttributionParameter param, String value, long expires) {
    ContentValues row = new ContentValues();
    row.put(EventDatabaseHelper.COLUMN_PARAM_NAME, param.parameterName);
    row.put(EventDatabaseHelper.COLUMN_PARAM_VALUE, value);
    row.put(EventDatabaseHelper.COLUMN_EXPIRE_TIME, expires);
    db.insert(EventDatabaseHelper.TABLE_REFERRER, null, row);
  }

  @Test
  public void keepsUnexpiredParametersUntilRemoved() {
    EventDatabaseHelper helper = EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
    SQLiteDatabase db = helper.getWritableDatabase();
    long now = System.currentTimeMillis();
    put(db, AttributionParameter.CAMPAIGN_ID, "old", now + 60_000);
    // This is the same parameter a second time, and getParams below returns spring, the later
    // insert.
    put(db, AttributionParameter.CAMPAIGN_ID, "spring", now + 60_000);
    // This row expired a minute ago, so getParams leaves CLICK_ID out.
    put(db, AttributionParameter.CLICK_ID, "gone", now - 60_000);
    SqliteReferrerStore store = new SqliteReferrerStore(helper);

    Map<AttributionParameter, String> params = store.getParams();
    assertEquals(Collections.singletonMap(AttributionParameter.CAMPAIGN_ID, "spring"), params);

    store.removeExpired();
    store.removeParams(Collections.singleton(AttributionParameter.CAMPAIGN_ID));
    // removeExpired dropped the CLICK_ID row and removeParams dropped both CAMPAIGN_ID rows,
    // leaving none of the three.
    assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, EventDatabaseHelper.TABLE_REFERRER));
    assertTrue(store.getParams().isEmpty());
  }
}
