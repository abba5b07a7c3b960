package com.elvivik.firefly.events;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper class for working with the Firefly sqlite database.
 */
public final class EventDatabaseHelper extends SQLiteOpenHelper {

  // Event table schema
  public static final String TABLE_EVENTS = "events";
  /**
   * rowid is SQLite's implicit row key and is not declared in CREATE_EVENTS. New rows get a rowid
   * above the existing ones, so sorting by it gives insertion order.
   */
  public static final String COLUMN_ROWID = "rowid";
  public static final String COLUMN_EVENT_ID = "event_id";
  public static final String COLUMN_EVENT_TYPE = "event_type";
  public static final String COLUMN_SCHEMA_ID = "schema_id";
  public static final String COLUMN_EVENT_DATA = "event_data";

  // Referrer table schema
  public static final String TABLE_REFERRER = "referrer";
  public static final String COLUMN_PARAM_NAME = "param_name";
  public static final String COLUMN_PARAM_VALUE = "param_value";
  public static final String COLUMN_EXPIRE_TIME = "expire_time";

  // Database versioning/naming
  private static final String DB_NAME = "firefly.db";
  /**
   * Raising this value triggers onUpgrade. That only re-runs the create statements, which skip
   * tables that already exist, so column changes need their own statements.
   */
  private static final int DB_VERSION = 2;

  // SQL to create event table
  private static final String CREATE_EVENTS =
      "create table if not exists " + TABLE_EVENTS + " (" +
          COLUMN_EVENT_ID + " text," +
          COLUMN_EVENT_TYPE + " text," +
          COLUMN_SCHEMA_ID + " text," +
          COLUMN_EVENT_DATA + " text, " +
          "unique (" + COLUMN_EVENT_ID + "," + COLUMN_EVENT_TYPE + ") on conflict ignore)";

  // SQL to create an index on event id
  private static final String CREATE_IDX_EVENTS_ID =
      "create index if not exists " + COLUMN_EVENT_ID + "_index on " +
          TABLE_EVENTS + " (" + COLUMN_EVENT_ID + ")";

  // SQL to create an index on event type
  private static final String CREATE_IDX_EVENTS_TYPE =
      "create index if not exists " + COLUMN_EVENT_TYPE + "_index on " +
          TABLE_EVENTS + " (" + COLUMN_EVENT_TYPE + ")";

  // SQL to create referrer table
  private static final String CREATE_REFERRER =
      "create table if not exists " + TABLE_REFERRER + " (" +
          COLUMN_PARAM_NAME + " text," +
          COLUMN_PARAM_VALUE + " text," +
          COLUMN_EXPIRE_TIME + " integer, " +
          "unique (" + COLUMN_PARAM_NAME + ") on conflict replace)";

  // Index for param name
  private static final String CREATE_IDX_REFERRER_NAME =
      "create index if not exists " + COLUMN_PARAM_NAME + "_index on " +
          TABLE_REFERRER + " (" + COLUMN_PARAM_NAME + ")";
  
  private static EventDatabaseHelper instance;

  /**
   * One shared helper means every store uses the same SQLiteOpenHelper and connection.
   */
  public static synchronized EventDatabaseHelper getInstance(Context context) {
    if (instance == null) {
      instance = new EventDatabaseHelper(context.getApplicationContext());
    }
    return instance;
  }

  private EventDatabaseHelper(Context context) {
    super(context, DB_NAME, null, DB_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // Duplicate (event_id, event_type) inserts into events are ignored. A repeated param_name in
    // referrer replaces the earlier row, so each name is stored at most once.
    db.execSQL(CREATE_EVENTS);
    db.execSQL(CREATE_IDX_EVENTS_ID);
    db.execSQL(CREATE_IDX_EVENTS_TYPE);
    db.execSQL(CREATE_REFERRER);
    db.execSQL(CREATE_IDX_REFERRER_NAME);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Every upgrade re-runs onCreate. The "if not exists" clauses leave existing tables, indexes
    // and rows unchanged.
    if (oldVersion != newVersion) {
      onCreate(db);
    }
  }

  /**
   * Appends the given string to the builder as an escaped, quoted SQL string literal.
   *
   * @param sb StringBuilder
   * @param sqlString String to escape
   */
  static void appendQuoted(StringBuilder sb, String sqlString) {
    // Wraps the value in single quotes and doubles any embedded quotes, so it can be inlined where
    // bound parameters are not used.
    DatabaseUtils.appendEscapedSQLString(sb, sqlString);
  }
}
