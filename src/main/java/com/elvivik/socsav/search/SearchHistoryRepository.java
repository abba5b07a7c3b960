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

    /**
     * The database is opened and closed while holding the shared lock, so it never overlaps the
     * writes in SearchHistoryManager.
     */
    public final List<SearchHistoryRecord> loadHistory() {
        synchronized (CartwheelDatabaseHelper.LOCK) {
            final SQLiteDatabase db = database.getReadableDatabase();

            e.b.a.e_2.a_2 query = e.b.a.d_2.a().a(db).b(SearchHistoryRecord.class);
            query.a = "timestamp DESC";

            final List<SearchHistoryRecord> result = query.a().b();
            db.close();

            return result;
        }
    }
}
