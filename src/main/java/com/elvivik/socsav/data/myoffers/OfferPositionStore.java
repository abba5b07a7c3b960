package com.elvivik.socsav.data.myoffers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvivik.socsav.db.CartwheelDatabaseHelper;
import com.elvivik.socsav.model.Offer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.qbusict.cupboard.DatabaseCompartment;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

/**
 * The order the user gave My List by dragging offers: kept in memory by offer uuid and in the
 * OfferListPosition table.
 */
public class OfferPositionStore {

    /** Position by offer uuid; also the lock of the in-memory order. */
    public final Map<String, Integer> positions = new HashMap<>();

    public final PositionDao positionDao;

    public OfferPositionStore(Context context) {
        positionDao = new PositionDao(new CartwheelDatabaseHelper(context));
    }

    /** Sorts offers into the saved order; offers without a saved position come first, as given. */
    public void updatePositions(List<Offer> offers) {
        final Map<String, Integer> saved;
        synchronized (positions) {
            saved = new HashMap<>(positions);
        }
        Collections.sort(offers, new Comparator<Offer>() {
            @Override
            public int compare(Offer first, Offer second) {
                return Integer.compare(positionOf(first), positionOf(second));
            }

            private int positionOf(Offer offer) {
                Integer position = saved.get(offer.uuid);
                return position == null ? -1 : position;
            }
        });
    }

    /** Saves the order of offers as it is now. */
    public void savePositions(List<Offer> offers) {
        List<OfferListPosition> list = new ArrayList<>(offers.size());
        synchronized (positions) {
            positions.clear();
            for (int i = 0; i < offers.size(); i++) {
                String offerId = offers.get(i).uuid;
                positions.put(offerId, i);
                list.add(new OfferListPosition(offerId, i));
            }
        }
        positionDao.replaceAll(list);
    }

    /**
     * Reads and writes the OfferListPosition table.
     */
    public static final class PositionDao {

        private final CartwheelDatabaseHelper database;

        PositionDao(CartwheelDatabaseHelper database) {
            this.database = database;
        }

        public List<OfferListPosition> getAll() {
            synchronized (CartwheelDatabaseHelper.LOCK) {
                SQLiteDatabase db = database.getReadableDatabase();
                List<OfferListPosition> list = cupboard().withDatabase(db).query(OfferListPosition.class).list();
                db.close();
                return list;
            }
        }

        void replaceAll(List<OfferListPosition> list) {
            synchronized (CartwheelDatabaseHelper.LOCK) {
                SQLiteDatabase db = database.getWritableDatabase();
                DatabaseCompartment compartment = cupboard().withDatabase(db);
                compartment.delete(OfferListPosition.class, null);
                compartment.put(list);
                db.close();
            }
        }
    }
}
