package com.elvivik.socsav.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.elvivik.socsav.db.CartwheelDatabaseHelper;

import java.util.LinkedList;

public final class SearchHistoryManager {

    /** Maximum number of recent searches kept. */
    private static final int HISTORY_SIZE = 10;

    public SearchHistoryRepository repository;

    /**
     * The list and both flags are static and shared with HistoryLoader, so all instances see one
     * history. Both load it under the list's lock.
     */
    public static LinkedList<SearchHistoryRecord> history = new LinkedList<>();

    public static volatile boolean loaded;
    static volatile boolean loading;

    public SearchHistoryManager(final Context context) {
        repository = new SearchHistoryRepository(context);
    }

    public interface HistoryCallback {

        void onComplete();
    }

    /**
     * Records a search term in the history.
     * @param term the searched term
     */
    public final void recordSearch(final String term) {
        final SearchHistoryRecord record = new SearchHistoryRecord(term);

        if (loaded) {
            saveRecord(record);
        } else {
            // The first recorded term loads the stored history and then saves the term. The load
            // is posted to the calling thread's looper.
            final HistoryCallback onLoaded = new HistoryCallback() {

                @Override
                public final void onComplete() {
                    saveRecord(record);
                }
            };

            // While a load is still pending, this term is not recorded.
            if (loading) {
                return;
            }

            if (!loaded) {
                loading = true;
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        // HistoryLoader may have loaded the history meanwhile on its worker.
                        loadStoredHistory();
                        onLoaded.onComplete();
                    }
                });
            } else {
                onLoaded.onComplete();
            }
        }
    }

    /**
     * Adds the stored history to the list once, under the list's lock, whether recordSearch's load
     * or HistoryLoader comes first.
     */
    final void loadStoredHistory() {
        synchronized (history) {
            if (!loaded) {
                loading = true;
                history.addAll(repository.loadHistory());
                loaded = true;
            }
            loading = false;
        }
    }

    /**
     * Moves the record to the front of the history, drops the oldest entry past the limit
     * and persists the change.
     */
    private void saveRecord(final SearchHistoryRecord record) {
        // Keeps the last entry whose term matches.
        SearchHistoryRecord duplicate = null;
        for (final SearchHistoryRecord next : history) {
            SearchHistoryRecord current = duplicate;
            if (next.getTerm().equals(record.getTerm())) {
                current = next;
            }
            duplicate = current;
        }

        if (duplicate != null) {
            history.remove(duplicate);
        }

        history.addFirst(record);
        // The evicted entry is the removed duplicate if there was one. Otherwise it is the oldest
        // entry once the list passes 10: a unique 11th term drops the last.
        final SearchHistoryRecord evicted =
                duplicate == null && history.size() > HISTORY_SIZE ? history.removeLast() : duplicate;

        new Handler().post(new Runnable() {

            @Override
            public final void run() {
                // The evicted row is deleted before the new record is inserted.
                if (evicted != null) {
                    synchronized (CartwheelDatabaseHelper.LOCK) {
                        final SQLiteDatabase db = repository.database.getWritableDatabase();
                        nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).delete(evicted);
                        db.close();
                    }
                }

                synchronized (CartwheelDatabaseHelper.LOCK) {
                    final SQLiteDatabase db = repository.database.getWritableDatabase();
                    nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).put(record);
                    db.close();
                }
            }
        });
    }
}
