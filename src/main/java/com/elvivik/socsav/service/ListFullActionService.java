package com.elvivik.socsav.service;

import android.app.IntentService;
import android.content.Intent;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.events.OfferPair;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.OfferEvent;
import com.elvivik.socsav.events.events.OfferMetaDataEvent;
import com.elvivik.socsav.model.Offer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Swaps one offer on a full list for another. It removes offerToRemove first, and only adds
 * desiredOffer after that removal's event arrives. The posted OfferPair's SortMode reports the
 * outcome: ONE for both done, TWO for a failed removal, THREE for a failed add.
 */
public class ListFullActionService extends IntentService {
    EventBus eventBus;

    CartwheelService cartwheelApi;

    MyOffersRepository myOffersRepository;

    FireflyTracker fireflyTracker;

    private Offer offerToRemove;
    private Offer desiredOffer;
    private boolean desiredOfferPrivate;
    private String desiredOfferFindingMethod;

    private long removedOfferId;
    private long addedOfferId;

    /** Set on the main thread and read by the worker loop in onHandleIntent. */
    private volatile boolean listUpdateDone = false;

    public ListFullActionService() {
        super("ListFullActionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SocialSavingsApplication.getAppComponent().inject(this);

        offerToRemove = intent.getParcelableExtra("offerToRemove");
        desiredOffer = intent.getParcelableExtra("desiredOffer");
        desiredOfferPrivate = intent.getBooleanExtra("desiredOfferPrivate", false);
        desiredOfferFindingMethod = intent.getStringExtra("desiredOfferFindingMethod");

        // Registered before the remove call so the result event has a subscriber when it arrives.
        eventBus.register(this);

        removedOfferId = cartwheelApi.removeOffer(offerToRemove);
        // Wait for remove offer and add offer api to finish
        while (!listUpdateDone) {
            // onHandleIntent must not return until a handler sets listUpdateDone. IntentService
            // stops once it returns, and the bus registration is dropped right after the loop.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        eventBus.unregister(this);
    }

    @Subscribe
    public void onOfferRemoved(OfferMetaDataEvent offerMetaDataEvent) {
        // If success for the offer that we need to remove,
        // send analytics event and initiate add offer api call for desiredOffer
        if (offerMetaDataEvent.getTimestamp() == removedOfferId) {
            fireflyTracker.sendRemoveOffer(CartwheelPage.MY_LIST_FULL, offerMetaDataEvent.offer, 0);
            // Resetting the id to -1 makes a repeated event for the same offer skip the add call.
            removedOfferId = -1;
            addedOfferId = cartwheelApi.addOffer(desiredOffer, desiredOfferPrivate);
        }
    }

    /**
     * Runs on the main thread. onOfferRemoved has no thread mode, so it runs on the posting
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferAdded(OfferEvent offerEvent) {
        // If success for the offer that we need to add,
        // send analytics event and Post OfferPair with SortMode = MODE_ONE
        if (offerEvent.getTimestamp() == addedOfferId) {
            fireflyTracker.sendAddOffer(CartwheelPage.MY_LIST_FULL, offerEvent.offer);
            addedOfferId = -1;
            // Ends the wait loop on the worker thread.
            listUpdateDone = true;
            eventBus.post(new OfferPair(offerToRemove, desiredOffer, OfferPair.SortMode.MODE_ONE));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent errorEvent) {
        // Failures are matched only by message string, not by offer id. Either failure ends the
        // wait, so the service stops even when nothing succeeded.
        switch(errorEvent.message) {
            // If remove offer failed, restore the added state of both offers
            // and send OfferPair with SortMode = MODE_TWO
            case "com.elvivik.socsav.removeOffer":
                listUpdateDone = true;
                desiredOffer.added = false;
                myOffersRepository.saveOffer(desiredOffer);
                offerToRemove.added = true;
                myOffersRepository.saveOffer(offerToRemove);
                eventBus.post(new OfferPair(offerToRemove, desiredOffer, OfferPair.SortMode.MODE_TWO));
                break;
            // If add offer failed, mark desiredOffer as not added
            // and send OfferPair with SortMode = MODE_THREE
            case "com.elvivik.socsav.addOffer":
                listUpdateDone = true;
                desiredOffer.added = false;
                myOffersRepository.saveOffer(desiredOffer);
                eventBus.post(new OfferPair(offerToRemove, desiredOffer, OfferPair.SortMode.MODE_THREE));
                break;
            default:
                break;
        }

    }
}
