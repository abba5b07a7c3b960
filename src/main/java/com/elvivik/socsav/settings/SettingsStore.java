package com.elvivik.socsav.settings;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.db.CartwheelDatabaseHelper;

import nl.qbusict.cupboard.DatabaseCompartment;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

/**
 * Keeps the store the user chose: one row of the Location table of the app's database.
 */
public class SettingsStore {

    public final CartwheelDatabaseHelper database;

    public SettingsStore(Context context) {
        database = new CartwheelDatabaseHelper(context);
    }

    /** The saved store, or null when none was saved. */
    public Location getLocation() {
        synchronized (CartwheelDatabaseHelper.LOCK) {
            SQLiteDatabase db = database.getReadableDatabase();
            Location location = cupboard().withDatabase(db).query(Location.class).get();
            db.close();
            return location;
        }
    }

    /** Replaces the saved store. */
    public void saveLocation(Location location) {
        synchronized (CartwheelDatabaseHelper.LOCK) {
            SQLiteDatabase db = database.getWritableDatabase();
            DatabaseCompartment compartment = cupboard().withDatabase(db);
            compartment.delete(Location.class, null);
            compartment.put(location);
            db.close();
        }
    }
}
