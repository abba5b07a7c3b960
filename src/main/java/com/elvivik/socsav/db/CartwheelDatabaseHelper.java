package com.elvivik.socsav.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.elvivik.socsav.api.target.model.Address;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.data.myoffers.OfferListPosition;
import com.elvivik.socsav.search.SearchHistoryRecord;

import nl.qbusict.cupboard.CupboardBuilder;
import nl.qbusict.cupboard.CupboardFactory;

import nl.littlerobots.cupboard.tools.convert.GsonFieldConverter;

import java.util.List;

public final class CartwheelDatabaseHelper extends SQLiteOpenHelper {

    public static final Object LOCK = new Object();
    /**
     * Raising this makes the platform call onUpgrade on the next open, passing the stored older
     * version.
     */
    public static final int VERSION = 6;
    public final Context context;

    public CartwheelDatabaseHelper(Context context) {
        super(context, "cartwheel.db", null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install still imports any legacy database files found in the app's storage.
        CupboardFactory.cupboard().withDatabase(db).createTables();
        migrateLegacyDatabases(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Steps are cumulative. From version 2, the drop and the legacy import both run; from
        // version 5, only the else branch runs.
        if (oldVersion < 3) {
            db.execSQL("DROP TABLE IF EXISTS CredRecord");
        }

        if (oldVersion < 4) {
            migrateLegacyDatabases(db);
        } else {
            // migrateLegacyDatabases makes this same call on db, so every upgrade path reaches it.
            CupboardFactory.cupboard().withDatabase(db).upgradeTables();
        }
    }

    /**
     * Copies rows from offerlist.db and searchhistory.db into db, then deletes each file. The file
     * list is read once, before any copying.
     */
    private void migrateLegacyDatabases(SQLiteDatabase db) {
        // check current databases
        String[] databases = context.databaseList();

        CupboardFactory.cupboard().withDatabase(db).upgradeTables();

        // loop through current databases
        for (String name : databases) {
            // if this db is offerlist.db, migrate the data and delete the db
            if (name.equals("offerlist.db")) {
                SQLiteDatabase oldDatabase = context.openOrCreateDatabase(
                        "offerlist.db", Context.MODE_PRIVATE, null);

                // copy position data
                List<OfferListPosition> positions = CupboardFactory.cupboard().withDatabase(oldDatabase)
                        .query(OfferListPosition.class).query().list();
                // An empty legacy table inserts nothing, but its file is still deleted.
                if(!positions.isEmpty()) {
                    CupboardFactory.cupboard().withDatabase(db).put(positions);
                }
                oldDatabase.close();

                // attempt to clean up the old DB after migrating legacy info
                try {
                    // A failed delete is printed and ignored, so the upgrade still completes.
                    context.deleteDatabase("offerlist.db");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // if this db is searchhistory.db, migrate the data and delete the db
            } else if (name.equals("searchhistory.db")) {
                SQLiteDatabase oldDatabase = context.openOrCreateDatabase(
                        "searchhistory.db", Context.MODE_PRIVATE, null);

                // copy search history
                List<SearchHistoryRecord> history = CupboardFactory.cupboard().withDatabase(oldDatabase)
                        .query(SearchHistoryRecord.class).query().list();
                if (!history.isEmpty()) {
                    CupboardFactory.cupboard().withDatabase(db).put(history);
                }
                oldDatabase.close();

                // attempt to clean up the old DB after migrating legacy info
                try {
                    context.deleteDatabase("searchhistory.db");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static {
        // Runs once at class load, before any helper instance can reach onCreate or onUpgrade.
        CupboardBuilder builder = new CupboardBuilder();

        builder.useAnnotations();
        // stores Address values through a Gson-backed converter
        GsonFieldConverter<Address> addressConverter = new GsonFieldConverter<>(new Gson(), Address.class);
        // Goes into the builder before builder.build() is handed to CupboardFactory on the next step.
        builder.registerFieldConverter(Address.class, addressConverter);

        CupboardFactory.setCupboard(builder.build());

        CupboardFactory.cupboard().register(OfferListPosition.class);
        CupboardFactory.cupboard().register(SearchHistoryRecord.class);
        CupboardFactory.cupboard().register(Location.class);
    }
}
