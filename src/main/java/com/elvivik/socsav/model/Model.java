/*
 * In-memory store for the user's data: profile, offers, friends, badges, collections, rewards and
 * checkout state. Single results sit in plain fields with getters and setters, while offers,
 * friends, badges and collections are also kept in maps keyed by their id in string form, so
 * screens can look one up without reloading. Login type is read through to LoginSession rather
 * than stored. clear resets everything, and afterwards the offer map is null until the next
 * addLoadedOffer.
 */
package com.elvivik.socsav.model;

import com.elvivik.socsav.session.LoginSession;

import java.util.HashMap;
import java.util.List;

public class Model {

    /**
     * Created lazily by getInstance; the public constructor can still make separate instances that
     * do not share it.
     */
    private static Model instance;

    private boolean isAuthenticated = false;

    private boolean isFirstTimeLoggedIn = false;

    private MyOffersResult myOffers;

    private CategoryResult categories;

    /**
     * Keyed by String.valueOf(offerId); set to null by clear.
     */
    private HashMap<String, Offer> loadedOffers = new HashMap<>();

    private UserStatus myProfile;

    private List<Friend> mySortedFriends;

    private String googleProfileImageUrl;

    private MyMilestonesResult milestones;

    /**
     * Keyed by FriendDetails.getFriendId().
     */
    private HashMap<String, FriendDetails> loadedFriends = new HashMap<>();

    private List<OfferList> collectionList;

    /**
     * Keyed by Milestone.badgeId.
     */
    private HashMap<String, Milestone> loadedBadges = new HashMap<>();

    /**
     * Keyed by String.valueOf(offerListId); entries with id 0 are never added.
     */
    private HashMap<String, OfferListDetails> loadedCollections = new HashMap<>();

    private AccomplishmentsResult accomplishmentsResult;

    private UserPerksProfile userPerksProfile;

    private OrderHistoryResult orderHistoryResult;

    private RewardsCatalog rewardsCatalog;

    private CheckoutProfile checkoutProfile;

    private UserMetaData userMetaData;

    private long lastInitEventsTime;

    public boolean isSocialExperience() {
        // True only when a profile is loaded and its socialMergeType flag is set; false after
        // clear.
        return myProfile != null && myProfile.socialMergeType;
    }

    public boolean isGoogleLogin() {
        // Delegates to the LoginSession singleton, so clear does not change the answer.
        return LoginSession.getInstance().isGoogleLogin();
    }

    public boolean isTgtLogin() {
        return LoginSession.getInstance().isTgtLogin();
    }

    public OrderHistoryResult getOrderHistoryResult() {
        return orderHistoryResult;
    }

    public void setOrderHistoryResult(OrderHistoryResult orderHistoryResult) {
        this.orderHistoryResult = orderHistoryResult;
    }

    public void setMySortedFriends(List<Friend> sortedFriends) {
        mySortedFriends = sortedFriends;
    }

    public List<Friend> getMySortedFriends() {
        return mySortedFriends;
    }

    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    public void setUserMetaData(UserMetaData userMetaData) {
        this.userMetaData = userMetaData;
    }

    public boolean isListFull() {
        // Slot counts arrive as strings and are parsed on each call: filled "5" with earned "5"
        // gives true, "3" with "5" gives false, and no metadata gives false. A null or non-numeric
        // count throws NumberFormatException.
        return this.userMetaData != null
               && Integer.parseInt(this.getUserMetaData().totalFilledSlots)
                   >= Integer.parseInt(this.getUserMetaData().totalEarnedSlots);
    }

    @Deprecated
    public static Model getInstance() {
        // Creates the shared instance on the first call and returns it on every later one.
        if (Model.instance == null) {
            Model.instance = new Model();
        }
        return Model.instance;
    }

    public Model() {
    }

    public MyMilestonesResult getMilestones() {
        return milestones;
    }

    public void setMilestones(MyMilestonesResult milestones) {
        this.milestones = milestones;
    }

    public boolean hasBadgeId(String id) {
        // The null check guards the map; clear empties loadedBadges rather than nulling it.
        return loadedBadges != null && loadedBadges.containsKey(id);
    }

    public Milestone getBadgeDetailsById(String id) {
        return (loadedBadges != null && loadedBadges.containsKey(id)) ? loadedBadges.get(id) : null;
    }

    public void addLoadedBadge(Milestone badge) {
        // put replaces any badge already stored under the same badgeId; a null map is rebuilt
        // first.
        if (loadedBadges != null) {
            loadedBadges.put(badge.badgeId, badge);
        } else {
            loadedBadges = new HashMap<>();
            loadedBadges.put(badge.badgeId, badge);
        }
    }

    public UserStatus getMyProfile() {
        return myProfile;
    }

    public void setMyProfile(UserStatus myProfile) {
        this.myProfile = myProfile;
    }

    public String getGoogleProfileImageUrl() {
        return googleProfileImageUrl;
    }

    public void setGoogleProfileImageUrl(String googleProfileImageUrl) {
        this.googleProfileImageUrl = googleProfileImageUrl;
    }

    public boolean hasOfferId(String id) {
        return (loadedOffers != null && loadedOffers.containsKey(id));
    }

    public Offer getOfferById(String id) {
        return (loadedOffers != null && loadedOffers.containsKey(id) ? loadedOffers.get(id) : null);
    }

    public void addLoadedOffer(Offer offer) {
        if (loadedOffers != null) {
            // The key is the string form of offerId, e.g. offerId 42 is stored under "42", so
            // lookups must pass that string.
            loadedOffers.put(String.valueOf(offer.offerId), offer);
        } else {
            loadedOffers = new HashMap<>();
            loadedOffers.put(String.valueOf(offer.offerId), offer);
        }
    }

    public void setLoadedOfferStale(String offerId) {
        // Flags the cached offer in place instead of removing it, so getOfferById still returns it
        // with isStale set; unknown ids are ignored.
        if (loadedOffers != null && loadedOffers.containsKey(offerId)) {
            loadedOffers.get(offerId).isStale = true;
        }
    }

    public boolean hasFriendId(String id) {
        return loadedFriends != null && loadedFriends.containsKey(id);
    }

    public FriendDetails getFriendDetailsById(String id) {
        return (loadedFriends != null && loadedFriends.containsKey(id)) ? loadedFriends.get(id)
                                                                        : null;
    }

    public void addLoadedFriend(FriendDetails friend) {
        if (loadedFriends != null) {
            // put replaces an existing entry with the same friend id.
            loadedFriends.put(friend.getFriendId(), friend);
        } else {
            loadedFriends = new HashMap<>();
            loadedFriends.put(friend.getFriendId(), friend);
        }

    }

    public void removeLoadedCollection(String collectionId) {
        if (loadedCollections != null && loadedCollections.containsKey(collectionId)) {
            loadedCollections.remove(collectionId);
        }
    }

    public void addLoadedCollection(OfferListDetails collection) {
        // Collections with offerListId 0 are skipped; others are stored under their id as a
        // string, e.g. 7 under "7", replacing any entry already there.
        if (loadedCollections != null && collection.offerListId != 0) {
            loadedCollections.put(String.valueOf(collection.offerListId), collection);
        }
    }

    public List<OfferList> getCollectionList() {
        return collectionList;
    }

    public void setCollectionList(List<OfferList> collectionList) {
        this.collectionList = collectionList;
    }

    public boolean hasLoadedCollection(String id) {
        return loadedCollections != null && loadedCollections.containsKey(id);
    }

    public OfferListDetails getCollectionById(String id) {
        // No null check is needed: loadedCollections is created with the object and clear only
        // empties it. Missing ids give null.
        return (loadedCollections.containsKey(id) ? loadedCollections.get(id) : null);
    }

    public boolean isAuthenticated() {
        return this.isAuthenticated;
    }

    public void setIsAuthenticated(boolean isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public boolean isFirstTimeLoggedIn() {
        return this.isFirstTimeLoggedIn;
    }

    public void setIsFirstTimeLoggedIn(boolean isFirstTimeLoggedIn) {
        this.isFirstTimeLoggedIn = isFirstTimeLoggedIn;
    }

    public MyOffersResult getMyOffers() {
        return this.myOffers;
    }

    public void setMyOffers(MyOffersResult myOffers) {
        this.myOffers = myOffers;
    }

    public boolean hasMyOffers() {
        // Only tests that a result was set, not that it holds any offers.
        return myOffers != null;
    }

    public CategoryResult getCategories() {
        return this.categories;
    }

    public void setCategories(CategoryResult categories) {
        this.categories = categories;
    }

    public AccomplishmentsResult getAccomplishmentsResult() {
        return accomplishmentsResult;
    }

    public void setAccomplishmentsResult(AccomplishmentsResult accomplishmentsResult) {
        this.accomplishmentsResult = accomplishmentsResult;
    }

    public UserPerksProfile getUserPerksProfile() {
        return userPerksProfile;
    }

    public void setUserPerksProfile(UserPerksProfile userPerksProfile) {
        this.userPerksProfile = userPerksProfile;
    }

    public CheckoutProfile getCheckoutProfile() {
        return checkoutProfile;
    }

    public void setCheckoutProfile(CheckoutProfile checkoutProfile) {
        this.checkoutProfile = checkoutProfile;
    }

    public RewardsCatalog getRewardsCatalog() {
        return rewardsCatalog;
    }

    public void setRewardsCatalog(RewardsCatalog rewardsCatalog) {
        this.rewardsCatalog = rewardsCatalog;
    }

    public long getLastInitEventsTime() {
        return lastInitEventsTime;
    }

    public void setLastInitEventsTime(long lastInitEventsTime) {
        this.lastInitEventsTime = lastInitEventsTime;
    }

    /**
     * loadedOffers is set to null while the other maps are only emptied. The add methods re-create
     * a null map, and 0 marks that no init-events time is recorded.
     */
    public void clear() {
        // After this, isListFull, isSocialExperience and hasMyOffers all return false, and the
        // lookup methods return null until data is loaded again.
        this.isAuthenticated = false;
        this.isFirstTimeLoggedIn = false;
        this.myOffers = null;
        // Left null; hasOfferId, getOfferById and setLoadedOfferStale check for that.
        this.loadedOffers = null;
        this.myProfile = null;
        this.googleProfileImageUrl = null;
        this.milestones = null;
        this.loadedFriends.clear();
        this.collectionList = null;
        this.loadedCollections.clear();
        this.loadedBadges.clear();
        orderHistoryResult = null;
        collectionList = null;
        categories = null;
        userMetaData = null;
        accomplishmentsResult = null;
        userPerksProfile = null;
        rewardsCatalog = null;
        checkoutProfile = null;
        mySortedFriends = null;
        lastInitEventsTime = 0;
    }
}
