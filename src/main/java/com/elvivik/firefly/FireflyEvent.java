package com.elvivik.firefly;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.gcm.PeriodicTask;
import com.elvivik.firefly.device.AppInfo;
import com.elvivik.firefly.device.SdkRuntime;
import com.elvivik.firefly.device.Utils;
import com.elvivik.firefly.device.VisitorPrefs;
import com.elvivik.firefly.network.FireflyGcmTaskService;
import com.elvivik.firefly.nodes.AppStateNode;
import com.elvivik.firefly.nodes.ApplicationNode;
import com.elvivik.firefly.nodes.ChannelNode;
import com.elvivik.firefly.nodes.CheckoutNode;
import com.elvivik.firefly.nodes.ComponentNode;
import com.elvivik.firefly.nodes.CustomInteractionNode;
import com.elvivik.firefly.nodes.DealsNearbyNode;
import com.elvivik.firefly.nodes.ErrorNode;
import com.elvivik.firefly.nodes.GamNode;
import com.elvivik.firefly.nodes.GuestNode;
import com.elvivik.firefly.nodes.InStoreLocationNode;
import com.elvivik.firefly.nodes.LnkNode;
import com.elvivik.firefly.nodes.LocationNode;
import com.elvivik.firefly.nodes.OfferInfoNode;
import com.elvivik.firefly.nodes.ProductNode;
import com.elvivik.firefly.nodes.RecommendationsNode;
import com.elvivik.firefly.nodes.SearchResultsNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All the data needed to send a Firefly event. This should only be created using
 * {@link com.elvivik.firefly.FireflyEvent.Builder}.
 */
public class FireflyEvent {
    // Stores information about the last event for use in event-specific fields of subsequent events.
    private static PageInfo previousPageInfo = new PageInfo("", "");

    /**
     * Used by SCREEN_LOAD and MODAL event types to automatically associate the next such event
     * with the latest captured LnkNode.
     */
    public static void setLnkNodeForNextEvent(LnkNode node) {
        // A later call replaces any node not yet consumed. Passing null clears the cache, so the
        // next screen-load or modal event gets only the builder's node.
        synchronized (eventClassLock) {
            cachedLnkNode = node;
        }
    }
    /**
     * Cleared by the first SCREEN_LOAD or MODAL event built after it is set, even when that event
     * supplies its own LnkNode.
     */
    private static LnkNode cachedLnkNode;

    /**
     * Used by SCREEN_LOAD and MODAL event types to automatically associate the next such event
     * with the latest captured SearchResultsNode.
     */
    public static void setSearchResultsNodeForNextEvent(SearchResultsNode node) {
        synchronized (eventClassLock) {
            cachedSearchResultsNode = node;
        }
    }
    /**
     * Cleared by the first SCREEN_LOAD or MODAL event built after it is set, even when that event
     * supplies its own SearchResultsNode.
     */
    private static SearchResultsNode cachedSearchResultsNode;

    /**
     * Guards the read-and-clear of both cached nodes in the constructor.
     */
    private static final Object eventClassLock = new Object();

    public final ApplicationNode application;

    public final GuestNode guest;

    public final AppStateNode appState;

    public final Object experiments;

    public final Object experimentsViewed;

    public final CheckoutNode checkout;

    public final OfferInfoNode offerInfo;

    public final DealsNearbyNode dealsNearby;

    public final InStoreLocationNode inStoreLocation;

    public final LocationNode location;

    public final ErrorNode error;

    public final CustomInteractionNode customInteraction;

    public final RecommendationsNode recommendations;

    public final GamNode gam;

    public final List<ProductNode> products;

    public final List<ComponentNode> components;

    /**
     * Not final. EventProcessor fills this in on the executor thread after the event is built. It
     * does so only for purchase checkouts and app launches that have stored attribution
     * parameters.
     */
    ChannelNode channel;

    public final LnkNode lnk;

    public final SearchResultsNode searchResults;

    /**
     * Building has effects on shared static state. It consumes the cached Lnk and SearchResults
     * nodes and can replace the previous page info, so build each event once and in the order the
     * events happen.
     */
    protected FireflyEvent(final Builder builder) {
        // Hydrate nodes from the builder; checkout, products and components fall back to empty values,
        // the other nodes stay null when no data was given.
        application = builder.applicationBuilder.build();
        guest = builder.guestBuilder.build();
        appState = builder.appStateBuilder.build();
        experiments = builder.experiments;
        experimentsViewed = builder.experimentsViewed;
        checkout = (builder.checkout != null) ? builder.checkout : new CheckoutNode.Builder().build();

        offerInfo = builder.offerInfo;
        dealsNearby = builder.dealsNearby;
        inStoreLocation = builder.inStoreLocation;
        error = builder.error;
        customInteraction = builder.customInteraction;
        recommendations = builder.recommendations;
        gam = builder.gam;
        // The in-store flag is applied only when a location was captured at Builder construction.
        // Without a location the flag is dropped.
        if(builder.locationBuilder != null) {
            builder.locationBuilder.inStore(builder.inStore);
            location = builder.locationBuilder.build();
        }else{
            location = null;
        }

        // The builder's list is wrapped, not copied, so later changes to that list show through
        // this read-only view.
        products = Collections.unmodifiableList(builder.products != null ? builder.products : new ArrayList<ProductNode>(0));
        components = Collections.unmodifiableList(builder.components != null ? builder.components : new ArrayList<ComponentNode>(0));

        // Only capture the cached Lnk node for screenload and modal events
        final boolean isLnkEvent = EventType.SCREEN_LOAD.toString().equals(guest.eventType) ||
                EventType.MODAL.toString().equals(guest.eventType);
        // The cache is cleared even when the builder supplied its own node, so a cached node never
        // carries past the next screen-load or modal event.
        synchronized (eventClassLock) {
            if (cachedLnkNode != null && isLnkEvent) {
                // An LnkNode is cached, so we'll use that unless one was explicitly passed in the Builder. Synchronization
                // used to prevent simultaneous access to cached LnkNode.
                lnk = builder.lnk != null ? builder.lnk : cachedLnkNode;
                cachedLnkNode = null;
            } else {
                // No cached LnkNode, so we'll use whatever was passed in the builder.
                lnk = builder.lnk;
            }
        }

        // Only capture the cached SearchResults node for screenload and modal events
        synchronized (eventClassLock) {
            if (cachedSearchResultsNode != null && isLnkEvent) {
                // A SearchResultsNode is cached, so we'll use that unless one was explicitly passed in the Builder.
                // Synchronization used to prevent simultaneous access to cached SearchResultsNode.
                searchResults = builder.searchResults != null ? builder.searchResults : cachedSearchResultsNode;
                cachedSearchResultsNode = null;
            } else {
                // No cached SearchResultsNode, so we'll use whatever was passed in the builder.
                searchResults = builder.searchResults;
            }
        }

        // Don't update previous page info if pageType & pageName for the event are both null or empty
        if (!Utils.isNullOrEmpty(appState.pageName) || !Utils.isNullOrEmpty(appState.pageType)) {
            // The next Builder reads this when it is constructed, not when it builds. A Builder
            // created before this event is built therefore reports the page before this one.
            previousPageInfo = new PageInfo(appState.pageName, appState.pageType);
        }

    }

    /**
     * Get the unique identifier assigned to this event.
     *
     * @return unique identifier assigned to this event
     */
    public String getId() {
        // The id is fixed when the Builder is constructed: the current timestamp followed by the
        // session id.
        return application.id;
    }

    /**
     * Immutable pair, so the static reference is swapped whole and a reader never mixes one page's
     * name with another's type.
     */
    private static final class PageInfo {
        final String pageName;
        final String pageType;

        PageInfo(final String pageName, final String pageType) {
            this.pageName = pageName;
            this.pageType = pageType;
        }
    }

    /**
     * Builds a {@link com.elvivik.firefly.FireflyEvent}.
     *
     * @param <T> - Must be a FireflyEvent.Builder
     */
    public static final class Builder<T extends Builder> {

        ApplicationNode.Builder applicationBuilder;
        GuestNode.Builder guestBuilder;
        LocationNode.Builder locationBuilder;
        AppStateNode.Builder appStateBuilder;

        Object experiments;

        Object experimentsViewed;

        OfferInfoNode offerInfo;

        InStoreLocationNode inStoreLocation;

        ErrorNode error;

        CustomInteractionNode customInteraction;

        RecommendationsNode recommendations;

        GamNode gam;

        List<ProductNode> products;

        List<ComponentNode> components;

        CheckoutNode checkout;

        LnkNode lnk;

        SearchResultsNode searchResults;

        boolean inStore;

        DealsNearbyNode dealsNearby;

        /**
         * Kept for eventType(), which updates the stored launch count.
         */
        private VisitorPrefs visitorPrefs;

        /**
         * Creates a new Builder for {@link com.elvivik.firefly.FireflyEvent}.
         *
         */
        public Builder(final Context context, final SdkRuntime runtime, final VisitorPrefs visitorPrefs, final AppInfo appInfo) {
            this.visitorPrefs = visitorPrefs;
            String visitorId = visitorPrefs.getOrCreateVisitorId(appInfo);
            boolean isNewVisitor = visitorPrefs.consumeNewVisitorFlag();
            // frameworkVersion is fixed here. The app version can be overridden later by
            // applicationVersion().
            applicationBuilder = new ApplicationNode.Builder()
                    .version(appInfo.getVersionName())
                    .frameworkVersion("2.0.5")
                    .id(Utils.nowTimestamp() + FireflyClient.getSessionId());
            // Read once into a local so the name and type come from the same snapshot.
            PageInfo previousPageInfo = FireflyEvent.previousPageInfo;
            appStateBuilder = new AppStateNode.Builder()
                    .appLaunchCount(visitorPrefs.preferences.getInt("app_launch_count", 1))
                    .appUse(visitorPrefs.preferences.getBoolean("is_app_in_foreground", false) ? "foreground" : "background")
                    .bluetoothPermissions(Utils.isBluetoothEnabled(appInfo))
                    .cameraPermissions(Utils.hasCameraPermission(appInfo))
                    .locationPermissions(Utils.describeLocationPermission(appInfo))
                    .locationEnabled(Utils.isLocationEnabled(appInfo))
                    .previousPageName(previousPageInfo.pageName)
                    .previousPageType(previousPageInfo.pageType)
                    .screenOrientation(Utils.describeOrientation(appInfo))
                    .sessionHit(FireflyClient.nextHitNumber())
                    .viewType(Utils.describeDeviceType(appInfo));


            GuestNode.Builder builder = new GuestNode.Builder();

            // Scheduled once per SdkRuntime. Later Builders see the flag and skip this block.
            if (!runtime.advertisingIdTaskScheduled) {
                // Schedule the Advertising ID update task
                PeriodicTask.Builder taskBuilder = new PeriodicTask.Builder()
                        .setTag("com.elvivik.firefly.UPDATE_ADVERTISING_ID_TAG")
                        .setService(FireflyGcmTaskService.class);
                taskBuilder.setPeriod(FireflyGcmTaskService.ONE_DAY_SECONDS);
                taskBuilder.setFlex(FireflyGcmTaskService.FOUR_HOURS_SECONDS);
                PeriodicTask task = taskBuilder
                        .setPersisted(true)
                        .setRequiredNetwork(PeriodicTask.NETWORK_STATE_ANY)
                        .setRequiresCharging(false)
                        .setUpdateCurrent(true)
                        .build();
                runtime.scheduler.scheduleTask(task);
                runtime.advertisingIdTaskScheduled = true;
            }

            SharedPreferences prefs = runtime.visitorPrefs.preferences;
            boolean mayTrack = prefs.getBoolean("may_track", true);
            String advertisingId = prefs.getString("advertising_id", "");

            // The fetch runs on AsyncTask's thread pool, so this event still carries the empty id.
            // Later Builders read whatever id has been stored by then.
            if (mayTrack && TextUtils.isEmpty(advertisingId)) {
                runtime.fetchAdvertisingId(AsyncTask.THREAD_POOL_EXECUTOR, context);
            }

            guestBuilder  = builder.adId(advertisingId)
                    .deviceType(Utils.getManufacturer(appInfo) + ":" + Utils.getModel(appInfo))
                    .newVisitor(isNewVisitor)
                    .osVersion(Utils.getOsVersion(appInfo))
                    .osBuild(Utils.getBuildDisplay(appInfo))
                    .preferredLanguage(Utils.getLocale(appInfo))
                    .screenSize(Utils.describeScreenSize(appInfo))
                    .session(FireflyClient.getSessionId())
                    .systemTime(Utils.nowTimestamp())
                    .visitorId(visitorId);

            // Location is optional. Without it the event has no location node and the in-store
            // flag is dropped.
            Location location = FireflyClient.getCurrentLocation();
            if (location != null) {
                locationBuilder = new LocationNode.Builder();
                locationBuilder.latitude(location.getLatitude());
                locationBuilder.longitude(location.getLongitude());
            }
        }

        /**
         * The name of the client/app.
         *
         * @param name to identify the client.
         * @return the {@link T Builder} to continue the event or hit
         */
        @SuppressWarnings("unchecked")
        public final T applicationName(final  String name) {
            applicationBuilder.name(name);
            return (T) this;
        }

        /**
         * The version name of the client/app.
         *
         * @param version name of the client.
         * @return the {@link T Builder} to continue the event or hit
         */
        @SuppressWarnings("unchecked")
        public final T applicationVersion(final String version) {
            applicationBuilder.version(version);
            return (T) this;
        }

        /**
         * The schema version of the client/app.
         *
         * @param version of the schema.
         * @return the {@link T Builder} to continue the event or hit
         */
        @SuppressWarnings("unchecked")
        public final T schemaVersion(final String version) {
            applicationBuilder.schemaVersion(version);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T eventType(final EventType eventType) {
            // Each APP_LAUNCH call counts one more launch, so calling it twice on one Builder
            // counts two. The new count is also set on this event directly rather than read back.
            if(eventType == EventType.APP_LAUNCH){
                // Count this launch in the stored app launch count
                int launchCount = visitorPrefs.preferences.getInt("app_launch_count", 0) + 1;
                SharedPreferences.Editor editor = visitorPrefs.preferences.edit();
                editor.putInt("app_launch_count", launchCount);
                editor.apply();
                appStateBuilder.appLaunchCount(launchCount);
            }
            guestBuilder.eventType(eventType.toString());
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T targetGuid(final String targetGuid) {
            guestBuilder.targetGuid(targetGuid);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T loggedInStatus(final String loggedInStatus) {
            guestBuilder.loggedInStatus(loggedInStatus);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T loginType(final LoginType loginType) {
            guestBuilder.loginType(loginType.toString());
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T cwVisitorId(final String cwVisitorId) {
            guestBuilder.cwVisitorId(cwVisitorId);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T doNotTrack() {
            guestBuilder.doNotTrack(false);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T notificationsEnabled(final boolean notificationsEnabled) {
            appStateBuilder.notificationsEnabled(notificationsEnabled);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T pageType(final String pageType) {
            appStateBuilder.pageType(pageType);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T pageName(final String pageName) {
            appStateBuilder.pageName(pageName);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T cmsPageId(final String cmsPageId) {
            appStateBuilder.cmsPageId(cmsPageId);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T cmsPageType(final String cmsPageType) {
            appStateBuilder.cmsPageType(cmsPageType);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public final T targetAppsInstalled(List<String> installedTargetApps) {
            appStateBuilder.targetAppsInstalled(installedTargetApps);
            return (T) this;
        }

        public final T offerInfo(final OfferInfoNode offerInfo) {
            this.offerInfo = offerInfo;
            return (T) this;
        }

        /**
         * Each call builds a new event and repeats its effects on the cached nodes and the
         * previous page, so build once per Builder.
         */
        public final FireflyEvent build() {
            return new FireflyEvent(this);
        }
    }

    /**
     * toString gives the wire name. FireflyEvent and EventProcessor compare guest.eventType
     * against it, so renaming a value changes those matches.
     */
    public enum  EventType{
        APP_LAUNCH("appLaunch"),
        AUTO("auto"),
        CHILD_TCIN("childtcin"),
        EXPERIMENT("experiment"),
        GEOFENCE("geofence"),
        MODAL("modal"),
        NOTIFICATION("notification"),
        PUSH("push"),
        SCREEN_LOAD("screenload"),
        SWIPE("swipe"),
        TAP("tap");

        private String name;
        private EventType(final String name) {
            this.name = name;
        }

        @Override
        public final String toString(){
            return this.name;
        }
    }

    /**
     * toString gives the lowercase value sent in the guest node.
     */
    public enum LoginType {
        FACEBOOK("facebook"), GOOGLE("google"), TARGET("target");
        private final String name;

        LoginType(final String name) {
            this.name = name;
        }

        @Override
        public final String toString(){
            return this.name;
        }
    }

}
