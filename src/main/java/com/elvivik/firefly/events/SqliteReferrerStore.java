/*
 * Reads and deletes attribution parameters kept in the referrer table of the shared helper
 * database. Each row has a name, a value and an expiry in epoch milliseconds. getParams returns
 * only rows whose expiry is still in the future, keyed by the matching AttributionParameter, while
 * removeExpired deletes rows already past. Database errors are logged and swallowed, so reads fall
 * back to an empty or partial map and deletes leave the table unchanged.
 */
package com.elvivik.firefly.events;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvivik.firefly.AttributionParameter;
import com.elvivik.firefly.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Manages storing/retrieving referrer parameters from the Firefly sqlite database.
 */
public final class SqliteReferrerStore implements ReferrerStore {

  private final EventDatabaseHelper database;

  public SqliteReferrerStore(EventDatabaseHelper database) {
    this.database = database;
  }

  @Override
  public final Map<AttributionParameter, String> getParams() {
    Cursor cursor = null;
    Map<AttributionParameter, String> params = new HashMap<>();
    try {
      SQLiteDatabase db = database.getReadableDatabase();

      // Get the parameters that have not expired
      String[] columns = { EventDatabaseHelper.COLUMN_PARAM_NAME, EventDatabaseHelper.COLUMN_PARAM_VALUE };
      // Uses strictly greater than now. A row expiring exactly at the current millisecond is
      // neither returned here nor deleted by removeExpired, which uses strictly less than.
      String where = EventDatabaseHelper.COLUMN_EXPIRE_TIME + " > ?";
      String[] whereArgs = { String.valueOf(System.currentTimeMillis()) };
      cursor = db.query(EventDatabaseHelper.TABLE_REFERRER, columns, where, whereArgs, null, null, null, null);

      // Build and return list of parameter key/value pairs
      if (cursor.getCount() > 0) {
        int keyIndex = cursor.getColumnIndex(EventDatabaseHelper.COLUMN_PARAM_NAME);
        int valIndex = cursor.getColumnIndex(EventDatabaseHelper.COLUMN_PARAM_VALUE);
        while (cursor.moveToNext()) {
          // Rows whose name maps to no AttributionParameter, or whose value is null, are skipped,
          // so the map holds only known parameters.
          AttributionParameter paramKey = AttributionParameter.fromParameterName(cursor.getString(keyIndex));
          String paramVal = cursor.getString(valIndex);
          if (paramKey != null && paramVal != null) {
            params.put(paramKey, paramVal);
          }
        }
      }
    } catch (Exception e) {
      Logger.logError("Error getting referrer parameters");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return params;
  }

  @Override
  public final void removeParams(Set<AttributionParameter> params) {
    // An empty set deletes nothing and never opens the writable database.
    if (params.size() > 0) {
      // Names are inlined as escaped, quoted literals rather than bound arguments; for example, a
      // set {a, b} becomes 'a','b' inside the parentheses.
      String where = EventDatabaseHelper.COLUMN_PARAM_NAME + " in (" + joinParamNames(params) + ")";
      try {
        database.getWritableDatabase().delete(EventDatabaseHelper.TABLE_REFERRER, where, null);
      } catch (Exception e) {
        Logger.error("Error removing referrer parameter", e);
      }
    }
  }

  @Override
  public final void removeExpired() {
    String where = EventDatabaseHelper.COLUMN_EXPIRE_TIME + " < ?";
    String[] whereArgs = { String.valueOf(System.currentTimeMillis()) };
    try {
      database.getWritableDatabase().delete(EventDatabaseHelper.TABLE_REFERRER, where, whereArgs);
    } catch (Exception e) {
      Logger.error("Error removing expired referrer parameters", e);
    }
  }

  /**
   * Creates a comma-separated, escaped list of referrer parameter names for use in SQL statements.
   *
   * @param params Set of referrer parameters
   * @return Comma-separated string representing the list of parameter names
   */
  private static String joinParamNames(Set<AttributionParameter> params) {
    StringBuilder result = new StringBuilder();
    boolean first = true;
    for (AttributionParameter parameter : params) {
      if (!first) {
        result.append(',');
      } else {
        first = false;
      }
      // appendEscapedSQLString wraps the value in single quotes and doubles any quote inside it,
      // so it's becomes 'it''s'.
      EventDatabaseHelper.appendQuoted(result, parameter.parameterName);
    }
    return result.toString();
  }
}
