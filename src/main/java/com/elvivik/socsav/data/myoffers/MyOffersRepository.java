/*
 * Tracks whether each offer is on the user's list, keyed by offer uuid, and whether the model's
 * list of my offers must be fetched again. Lookups check the map first and fall back on the
 * offer's own added flag. Bus events on the main thread fill the map: fetched offer lists copy
 * each offer's flag, and add, remove and remove-all events force true or false. Calls that change
 * the list set stale, and only the server's list of my offers clears it.
 */
package com.elvivik.socsav.data.myoffers;

import com.elvivik.socsav.events.FlagHolder;
import com.elvivik.socsav.events.events.BarcodeSearchEvent;
import com.elvivik.socsav.events.events.CategoryOffersEvent;
import com.elvivik.socsav.events.events.DefaultResultEvent;
import com.elvivik.socsav.events.events.ExpiredOffersEvent;
import com.elvivik.socsav.events.events.MyOffersEvent;
import com.elvivik.socsav.events.events.OfferCodeEvent;
import com.elvivik.socsav.events.events.OfferEvent;
import com.elvivik.socsav.events.events.OfferListDetailsEvent;
import com.elvivik.socsav.events.events.OfferMetaDataEvent;
import com.elvivik.socsav.events.events.OfferSearchEvent;
import com.elvivik.socsav.events.events.RecommendedOffersEvent;
import com.elvivik.socsav.events.offers.AddedOffersUpdatedEvent;
import com.elvivik.socsav.model.Offer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which offers are on the user's list, as every screen last learned it: from the server's answers
 * on the bus and from the screens' own adds and removes, which show before the server answers.
 */
public class MyOffersRepository {

    /** Saved state by offer uuid. */
    private final Map<String, Boolean> savedOffers = new HashMap<>();

    /** True when the list of my offers held by the model is out of date and must be fetched. */
    public boolean stale;

    public MyOffersRepository(EventBus eventBus) {
        // From here on the bus delivers to this instance, and earlier events are not replayed, so
        // the map starts empty and every lookup falls back on the offer's flag.
        eventBus.register(this);
    }

    /** Whether the offer is on the list; an offer not seen before tells by its own flag. */
    public boolean isOfferSaved(Offer offer) {
        // A map entry wins over the offer's flag: an offer "a" with added false answers true once
        // an OfferEvent has put ("a", true).
        Boolean saved = savedOffers.get(offer.uuid);
        return saved != null ? saved : offer.added;
    }

    /**
     * This and the next three methods only delegate to isOfferSaved and give the same answer.
     */
    public boolean isOfferAdded(Offer offer) {
        return isOfferSaved(offer);
    }

    public boolean isAdded(Offer offer) {
        return isOfferSaved(offer);
    }

    public boolean isSaved(Offer offer) {
        return isOfferSaved(offer);
    }

    public boolean contains(Offer offer) {
        return isOfferSaved(offer);
    }

    /** Takes the offer's added flag as its saved state; the list changed. */
    public void updateOffer(Offer offer) {
        // Unlike record, this also sets stale, because the offer's flag is taken as a change the
        // user made.
        savedOffers.put(offer.uuid, offer.added);
        stale = true;
    }

    /**
     * saveOffer and update only delegate to updateOffer.
     */
    public void saveOffer(Offer offer) {
        updateOffer(offer);
    }

    public void update(Offer offer) {
        updateOffer(offer);
    }

    /**
     * A null list is skipped; with a repeated uuid the last copy wins. Fetched lists leave stale
     * alone.
     */
    private void record(List<Offer> offers) {
        if (offers != null) {
            for (Offer offer : offers) {
                savedOffers.put(offer.uuid, offer.added);
            }
        }
    }

    private void record(Offer offer) {
        if (offer != null) {
            savedOffers.put(offer.uuid, offer.added);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferAdded(OfferEvent event) {
        if (event.offer != null) {
            // Stored as true whatever the offer's own flag says; stale is set even when the event
            // carries no offer.
            savedOffers.put(event.offer.uuid, true);
        }
        stale = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferRemoved(OfferMetaDataEvent event) {
        if (event.offer != null) {
            // Stored as false whatever the offer's own flag says; stale is set even when the event
            // carries no offer.
            savedOffers.put(event.offer.uuid, false);
        }
        stale = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllOffersRemoved(DefaultResultEvent event) {
        // Setting values in place is no structural change, so the loop is allowed. Offers not yet
        // in the map still answer by their own flag.
        for (Map.Entry<String, Boolean> entry : savedOffers.entrySet()) {
            entry.setValue(false);
        }
        stale = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarocdeSearchComplete(BarcodeSearchEvent event) {
        if (event.barcodeResult != null) {
            record(event.barcodeResult.itemDetails);
            record(event.barcodeResult.suggestedOffers);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryOffersRetrieved(CategoryOffersEvent event) {
        if (event.offers != null) {
            record(event.offers.offers);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferListDetailsRetrieved(OfferListDetailsEvent event) {
        if (event.details != null) {
            record(event.details.offers);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendedOffersRetrieved(RecommendedOffersEvent event) {
        if (event.offers != null) {
            record(event.offers.offers);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchComplete(OfferSearchEvent event) {
        if (event.results != null) {
            record(event.results.offers);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpiredOffersRetrieved(ExpiredOffersEvent event) {
        if (event.result != null) {
            record(event.result.offers);
        }
    }

    /** The server's list of my offers: each of them is saved, and the model's list is current. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyOffersRetrieved(MyOffersEvent event) {
        // Offers are only set true here: one missing from this list keeps its earlier entry. Stale
        // is cleared even when the result or its list is null.
        if (event.result != null && event.result.offers != null) {
            for (Offer offer : event.result.offers) {
                savedOffers.put(offer.uuid, true);
            }
        }
        stale = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferDetailsRetrieved(OfferCodeEvent event) {
        record(event.offer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(FlagHolder event) {
        // After logout every offer answers by its own flag until new events arrive.
        savedOffers.clear();
        stale = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddedOffersUpdated(AddedOffersUpdatedEvent event) {
        // Only marks the list for fetching; the map is left as it is.
        stale = true;
    }
}
