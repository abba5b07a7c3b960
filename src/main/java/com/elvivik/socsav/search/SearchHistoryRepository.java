/*
 * Reads every stored search history record from the app's SQLite database through Cupboard, newest
 * timestamp first.
 */
package com.elvivik.socsav.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvivik.socsav.db.CartwheelDatabaseHelper;

import java.util.List;

public final class SearchHistoryRepository {

    public final CartwheelDatabaseHelper database;

    public SearchHistoryRepository(final Context context) {
        this.database = new CartwheelDatabaseHelper(context);
    }

    public final List<SearchHistoryRecord> loadHistory() {
        // Takes the helper's shared lock, the same one the history manager's writes take, so reads
        // and writes don't overlap.
        synchronized (CartwheelDatabaseHelper.LOCK) {
            final SQLiteDatabase db = database.getReadableDatabase();

            nl.qbusict.cupboard.DatabaseCompartment.QueryBuilder query = nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).query(SearchHistoryRecord.class);
            query.orderBy("timestamp DESC");

            final List<SearchHistoryRecord> result = query.query().list();
            // The rows are gathered into the list by list() before the database is closed.
            db.close();

            return result;
        }
    }
}
