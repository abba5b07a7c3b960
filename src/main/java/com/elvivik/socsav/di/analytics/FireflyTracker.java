/*
 * Builds analytics events and hands them to a FireflyClient. createEvent fills the fields shared
 * by every event: fixed application and schema identifiers, the doNotTrack flag, login state and
 * ids from the PreferenceStore, and the push-notification setting. createPageEvent adds the page's
 * name, type and CMS fields from a CartwheelPage. The send methods wrap offer data in
 * OfferInfoNode trees and catch every Exception, logging it, so an analytics failure never reaches
 * the caller.
 */
package com.elvivik.socsav.di.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.elvivik.firefly.FireflyClient;
import com.elvivik.firefly.FireflyConfig;
import com.elvivik.firefly.FireflyEvent;
import com.elvivik.firefly.FireflyEvent.EventType;
import com.elvivik.firefly.Logger;
import com.elvivik.firefly.device.DeviceInfo;
import com.elvivik.firefly.device.SdkRuntime;
import com.elvivik.firefly.device.AppInfo;
import com.elvivik.firefly.device.VisitorPrefs;
import com.elvivik.firefly.nodes.OfferInfoNode;
import com.elvivik.firefly.nodes.OfferNode;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.model.Certificate;
import com.elvivik.socsav.model.Coupon;
import com.elvivik.socsav.model.Offer;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * Handles sending events to the Firefly Analytics service.
 */
public final class FireflyTracker {

    public FireflyClient client;

    private Application application;

    private SdkRuntime runtime;

    private VisitorPrefs visitorPrefs;

    /**
     * Filled with a DeviceInfo by the public constructor.
     */
    private AppInfo sourceInfo;

    private PreferenceStore preferenceStore;

    /**
     * Read only for the "pushSetting" flag; when null, as the private constructor allows,
     * notificationsEnabled is left unset on events.
     */
    private SharedPreferences pushPreferences;

    public FireflyTracker(Application application, PreferenceStore preferenceStore) {
        // Java requires this(...) first, so the client, with its single-thread executor and
        // configuration loaded from "firefly.properties", exists before the log delegate is
        // installed and before the static initialize call runs.
        this(application,
                new FireflyClient(application, FireflyConfig.load(application, "firefly.properties", "firefly"), Executors
                        .newSingleThreadExecutor()), SdkRuntime.getInstance(application), VisitorPrefs.getInstance(application),
                new DeviceInfo(application), preferenceStore, application.getSharedPreferences("pushPrefs", Context.MODE_PRIVATE));
        // send firefly logs through our logging mechanism
        Logger.setDelegate(new FireflyLogger());
        FireflyClient.initialize(application);
    }

    private FireflyTracker(Application application, FireflyClient client, SdkRuntime runtime,
                           VisitorPrefs visitorPrefs, AppInfo sourceInfo, PreferenceStore preferenceStore,
                           SharedPreferences pushPreferences) {
        this.client = client;
        this.application = application;
        this.runtime = runtime;
        this.visitorPrefs = visitorPrefs;
        this.sourceInfo = sourceInfo;
        this.preferenceStore = preferenceStore;
        this.pushPreferences = pushPreferences;
    }

    public FireflyEvent.Builder createEvent(EventType eventType) {
        // A new builder is made on each call, so fields set for one event never carry into
        // another.
        FireflyEvent.Builder b = new FireflyEvent.Builder<>(application, runtime, visitorPrefs, sourceInfo)
                .applicationName("cartwheel")
                .applicationVersion("2.6.3")
                .schemaVersion("1.21.1")
                .doNotTrack()
                .eventType(eventType);

        String cwVisitorId = this.preferenceStore.getString(PreferenceStore.VISITOR_ID);
        // A stored visitor id is the login test: with it the event is marked logged in and may
        // carry the guid; without it neither id is sent.
        if (cwVisitorId != null) {
            b.cwVisitorId(cwVisitorId);
            b.loggedInStatus("logged in");
            String tcin = this.preferenceStore.getString(PreferenceStore.TARGET_GUID);
            if (tcin != null) {
                // Strips the leading "TGT-" only when present, e.g. "TGT-42" becomes "42" while
                // "42" passes through unchanged.
                if (tcin.startsWith("TGT-")) {
                    tcin = tcin.substring("TGT-".length());
                }
                b.targetGuid(tcin);
            }
        } else {
            b.loggedInStatus("not logged in");
        }
        if (pushPreferences != null) {
            // A missing setting counts as enabled, since the default passed is true.
            b.notificationsEnabled(pushPreferences.getBoolean("pushSetting", true));
        }
        return b;
    }

    /**
     * Page name, type, CMS page id and CMS type all come from the enum, with type and CMS type the
     * same for every page.
     */
    private FireflyEvent.Builder createPageEvent(EventType eventType, CartwheelPage page) {
        return createEvent(eventType)
                .pageName(page.pageName)
                .pageType(CartwheelPage.getSectionName())
                .cmsPageId(page.cmsPageId)
                .cmsPageType(CartwheelPage.getCmsPathPrefix());
    }

    /**
     * Send an event for a screen load
     */
    public void sendScreenLoad(CartwheelPage page) {
        try {
            client.track(createPageEvent(EventType.SCREEN_LOAD, page).build());
        } catch (Exception e) {
            timber.log.Timber.e(e, "Failed to send screen load Firefly event");
        }
    }

    /**
     * Send an event for adding an offer
     */
    public void sendAddOffer(CartwheelPage page, Offer offer) {
        try {
            // Rank 0 leaves the offer position empty, because buildOfferNode writes only ranks
            // above zero.
            OfferInfoNode offerInfoNode = FireflyUtils.buildOfferNode(offer, 0).addOffer(true).build();
            sendOfferEvent(EventType.TAP, page, offerInfoNode);
        } catch (Exception e) {
            timber.log.Timber.e(e, "Failed to send add offer Firefly event");
        }
    }

    /**
     * Send an event for removing an offer
     */
    public void sendRemoveOffer(CartwheelPage page, Offer offer, int position) {
        try {
            // Unlike adding, removal reports the caller's position; e.g. position 3 gives "3",
            // while 0 or a negative gives "".
            OfferInfoNode offerInfoNode = FireflyUtils.buildOfferNode(offer, position)
                    .removeOffer(true)
                    .build();
            sendOfferEvent(EventType.TAP, page, offerInfoNode);
        } catch (Exception e) {
            timber.log.Timber.e(e, "Failed to send remove offer Firefly event");
        }
    }

    /**
     * Send an event for a coupon appearing in the UI
     */
    public void sendCouponView(EventType eventType, Coupon coupon, int position, int numOffers) {
        try {
            // Builds a one-offer node of type "weeklyad", always sent against the coupons checkout
            // page; numOffers is reported as given, independent of the single node appended.
            OfferInfoNode ofnode = new OfferInfoNode.Builder()
                    .numberOfOffers(numOffers)
                    .appendOfferNode(new OfferNode.Builder()
                            .offerId(String.valueOf(coupon.getCouponId()))
                            .offerType("weeklyad")
                            .offerPosition(position > 0 ? String.valueOf(position) : "")
                            .build())
                    .build();
            sendOfferEvent(eventType, CartwheelPage.CHECKOUT_COUPONS_CARD, ofnode);
        } catch (Exception e) {
            timber.log.Timber.e(e, "Failed to send coupon view Firefly event");
        }
    }

    /**
     * Send an event for a perk appearing in the UI
     */
    public void sendPerkView(EventType eventType, Certificate certificate, int position, int numOffers) {
        try {
            // Same shape as sendCouponView but with type "perks", the certificate id and the perks
            // checkout page.
            OfferInfoNode ofnode = new OfferInfoNode.Builder()
                    .numberOfOffers(numOffers)
                    .appendOfferNode(new OfferNode.Builder()
                            .offerId(String.valueOf(certificate.getCertificateId()))
                            .offerType("perks")
                            .offerPosition(position > 0 ? String.valueOf(position) : "")
                            .build())
                    .build();
            sendOfferEvent(eventType, CartwheelPage.CHECKOUT_PERKS_CARD, ofnode);
        } catch (Exception e) {
            timber.log.Timber.e(e, "Failed to send perk view Firefly event");
        }
    }

    /**
     * Send an offer related event to Firefly with a single offer in it
     */
    public void sendOfferEvent(EventType eventType, CartwheelPage page, OfferInfoNode offerInfoNode) {
        // A null note keeps the page name exactly as the enum defines it.
        sendOfferEventWithNote(eventType, page, offerInfoNode, null);
    }

    /**
     * Send an offer related event to Firefly with a single offer in it and with an offer note in the page name
     */
    public void sendOfferEventWithNote(EventType eventType, CartwheelPage page, OfferInfoNode offerInfoNode, String offerNote) {
        try {
            FireflyEvent.Builder builder = createPageEvent(eventType, page)
                    .offerInfo(offerInfoNode);
            if (offerNote != null) {
                // Replaces the page name set by createPageEvent; e.g. a page named "X" with note
                // "sold out" is sent as "X: sold out".
                builder.pageName(page.pageName + ": " + offerNote);
            }
            client.track(builder.build());
        } catch (Exception e) {
            timber.log.Timber.e(e, "Failed to send Firefly offer event");
        }
    }

    /**
     * Send event with a list of offers that are being shown to the user
     */
    public void sendRecommendedOffers(CartwheelPage page, List<Offer> offers) {
        try {
            // numberOfOffers equals the list size, so an empty list sends a screen-load event with
            // zero offer nodes; a null list throws inside the try and is only logged.
            OfferInfoNode.Builder offerInfoBuilder = new OfferInfoNode.Builder().numberOfOffers(offers.size());
            for (int i = 0; i < offers.size(); i++) {
                Offer offer = offers.get(i);
                // Positions are 1-based in list order, e.g. three offers are reported as "1", "2"
                // and "3".
                offerInfoBuilder.appendOfferNode(new OfferNode.Builder()
                        .offerId(String.valueOf(offer.offerId))
                        .offerType("cartwheel")
                        .offerPosition(String.valueOf(i + 1))
                        .build());
            }
            OfferInfoNode offerInfoNode = offerInfoBuilder.build();
            sendOfferEventWithNote(EventType.SCREEN_LOAD, page, offerInfoNode, null);
        } catch (Exception e) {
            timber.log.Timber.e(e, "Failed to send recommended offer list event to Firefly");
        }
    }

}
