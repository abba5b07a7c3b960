package com.elvivik.firefly.events;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvivik.firefly.FireflyConfig;
import com.elvivik.firefly.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides an event cache for the SDK.
 */
public final class SqliteEventStore implements EventStore {

  private final EventDatabaseHelper database;
  private final String eventType;

  public SqliteEventStore(EventDatabaseHelper database, FireflyConfig config) {
    this.database = database;
    // Every query and delete except getSchemaIds is scoped to this type. Stores with different
    // config names can therefore share one table without seeing each other's rows.
    this.eventType = config.configName;
  }

  @Override
  public final int count() {
    Cursor eventCursor = null;
    try {
      // A count of 0 is also what any read error produces.
      eventCursor = queryEvents(database.getReadableDatabase(), null, null, 0);
      return eventCursor.getCount();
    } catch (Exception e) {
      Logger.error("Error getting number of events", e);
    } finally {
      if (eventCursor != null) {
        eventCursor.close();
      }
    }
    return 0;
  }

  @Override
  public final List<String> getSchemaIds() {
    Cursor schemaIdCursor = null;
    List<String> schemaIds = new ArrayList<>(1);
    try {
      // Get the schema ids in the database
      SQLiteDatabase db = database.getReadableDatabase();
      String[] columns = {EventDatabaseHelper.COLUMN_SCHEMA_ID};
      // distinct=true lists each schema id once, sorted. This query is not filtered by event type.
      // On error, whatever was collected before the failure is returned.
      schemaIdCursor = db.query(true, EventDatabaseHelper.TABLE_EVENTS, columns, null, null, null, null,
          EventDatabaseHelper.COLUMN_SCHEMA_ID, null);

      // Populate and return the list
      if (schemaIdCursor.getCount() > 0) {
        while (schemaIdCursor.moveToNext()) {
          schemaIds.add(schemaIdCursor.getString(0));
        }
      }
    } catch (Exception e) {
      Logger.logError("Error getting schema id list");
    } finally {
      if (schemaIdCursor != null) {
        schemaIdCursor.close();
      }
    }
    return schemaIds;
  }

  @Override
  public final List<EventData> getEvents(String schemaId, int maxEvents) {
    // maxEvents is also the initial capacity, so a negative value throws before the try block.
    List<EventData> events = new ArrayList<>(maxEvents);

    Cursor eventCursor = null;
    try {
      // Ordering by rowid returns the oldest inserted events first. A maxEvents of 0 means no
      // LIMIT in the query, but the loop condition then stops at once, so the result is an empty
      // list.
      eventCursor = queryEvents(database.getReadableDatabase(), schemaId, EventDatabaseHelper.COLUMN_ROWID, maxEvents);
      int idIndex = eventCursor.getColumnIndex(EventDatabaseHelper.COLUMN_EVENT_ID);
      int schemaIndex = eventCursor.getColumnIndex(EventDatabaseHelper.COLUMN_SCHEMA_ID);
      int dataIndex = eventCursor.getColumnIndex(EventDatabaseHelper.COLUMN_EVENT_DATA);

      int count = 0;
      // moveToNext runs before the counter, so the counter only advances while rows remain.
      while (eventCursor.moveToNext() && ++count <= maxEvents) {
        events.add(new EventData(eventCursor.getString(schemaIndex),
            eventCursor.getString(idIndex), eventCursor.getString(dataIndex)));
      }
    } catch (Exception e) {
      Logger.error("Error reading events", e);
    } finally {
      if (eventCursor != null) {
        eventCursor.close();
      }
    }

    return events;
  }

  @Override
  public final int add(EventData data) {
    // Sized for the four columns written by insertEvent.
    ContentValues contentValues = new ContentValues(4);
    return insertEvent(data, contentValues);
  }

  /**
   * Adds event data to the local sqlite db.
   *
   * @param data Event data to add
   * @param contentValues Reusable ContentValues instance
   * @return Count of currently cached events
   */
  private int insertEvent(EventData data, ContentValues contentValues) {
    contentValues.put(EventDatabaseHelper.COLUMN_EVENT_ID, data.eventId);
    contentValues.put(EventDatabaseHelper.COLUMN_EVENT_TYPE, eventType);
    contentValues.put(EventDatabaseHelper.COLUMN_SCHEMA_ID, data.schemaId);
    contentValues.put(EventDatabaseHelper.COLUMN_EVENT_DATA, data.json);
    try {
      // The unique (event_id, event_type) constraint ignores conflicts, so re-adding an existing
      // event id is silently skipped. Insert errors are logged, and the count is returned either
      // way.
      database.getWritableDatabase().insert(EventDatabaseHelper.TABLE_EVENTS, null, contentValues);
    } catch (Exception e) {
      Logger.error("Error adding event", e);
    }
    return count();
  }

  @Override
  public final void removeFirstEvents(int maxEvents) {
    // A null schema id removes the oldest events of this type across all schemas.
    List<EventData> firstEvents = getEvents(null, maxEvents);
    removeEvents(firstEvents);
  }

  @Override
  public final void removeEvents(List<EventData> events) {
    // An empty list skips the delete, which would otherwise build an empty "in ()" clause.
    if (events.size() > 0) {
      // The ids are escaped and inlined because their number varies; the event type is bound as a
      // parameter.
      String where = EventDatabaseHelper.COLUMN_EVENT_ID + " in (" + joinEventIds(events) + ") and " +
          EventDatabaseHelper.COLUMN_EVENT_TYPE + "=?";
      try {
        database.getWritableDatabase().delete(EventDatabaseHelper.TABLE_EVENTS, where, new String[] { eventType });
      } catch (Exception e) {
        Logger.error("Error removing events", e);
      }
    }
  }

  /**
   * Helper method to query events based on the desired conditions. The schema id may be null in order to query all
   * events of this event store's type.
   *
   * @param db Database instance
   * @param schemaId Desired schema id
   * @param orderClause ORDER BY clause
   * @param count Maximum number of events to return, or 0 for no limit
   * @return Cursor containing the selected events
   */
  private Cursor queryEvents(SQLiteDatabase db, String schemaId, String orderClause, int count) {
    // A null limit means SQLite applies no LIMIT clause.
    String limit = count > 0 ? String.valueOf(count) : null;

    // Build the where clause and the parameter list
    String where = EventDatabaseHelper.COLUMN_EVENT_TYPE + "=?";
    String[] whereParams;
    if (schemaId != null) {
      where += " and " + EventDatabaseHelper.COLUMN_SCHEMA_ID + "=?";
      whereParams = new String[] { eventType, schemaId };
    } else {
      whereParams = new String[] { eventType };
    }

    return db.query(
        EventDatabaseHelper.TABLE_EVENTS,
        null,
        where,
        whereParams,
        null,
        null,
        orderClause,
        limit);
  }

  /**
   * Creates a string of event ids for use in SQL statements.
   *
   * @param events List of event data
   * @return Comma-separated string representing the list of event ids
   */
  private static String joinEventIds(List<EventData> events) {
    StringBuilder result = new StringBuilder();
    for (EventData event : events) {
      if (result.length() > 0) {
        result.append(',');
      }
      EventDatabaseHelper.appendQuoted(result, event.eventId);
    }
    return result.toString();
  }
}
