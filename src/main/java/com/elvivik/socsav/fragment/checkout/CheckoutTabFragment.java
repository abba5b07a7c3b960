/*
 * Hosts the checkout screen as a group of four expandable cards: the Cartwheel card, whose header
 * shows the filled slot count, and cards paging through loyalty coupons, certificates and coupons.
 * onStart registers on the event bus and, when online, starts a session-refreshed checkout profile
 * fetch; its CheckoutEvent or ErrorEvent is handled on the main thread. A profile result first
 * delivers any pending deep link, which only sets expansion flags, and then the update methods
 * show or hide cards, fill their adapters and consume those flags once. The last profile is kept
 * in the saved state so a recreated view can refill the cards before the network answers.
 * Analytics fire on screen load and on user swipes through the perks and coupons pages.
 */
package com.elvivik.socsav.fragment.checkout;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.transition.ChangeBounds;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.firefly.FireflyEvent;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.checkout.CertificatePagerAdapter;
import com.elvivik.socsav.adapter.checkout.CheckoutPagerAdapter;
import com.elvivik.socsav.adapter.checkout.CouponPagerAdapter;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.CheckoutProfileTask;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.data.certificate.CertificateStore;
import com.elvivik.socsav.events.events.CheckoutEvent;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.UserStatusResultEvent;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.model.Certificate;
import com.elvivik.socsav.model.CheckoutProfile;
import com.elvivik.socsav.model.Coupon;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.deeplink.CheckoutDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.view.checkout.CheckoutCard;
import com.elvivik.socsav.view.checkout.CheckoutCardGroup;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the checkout cards: Cartwheel, incentives, perks and coupons.
 */
public class CheckoutTabFragment extends BaseMainFragment {
    /**
     * Set by the application component in onCreate; none of these is assigned elsewhere in this
     * class, so they must not be used before onCreate.
     */
    CartwheelService cartwheelService;
    EventBus eventBus;
    Model model;
    CertificateStore certificateStore;
    BarcodeRepository barcodeService;
    PreferenceStore preferenceStore;
    LoginSession loginSession;
    FireflyTracker fireflyTracker;
    /**
     * Bound by ButterKnife in onViewCreated and cleared by unbind in onDestroyView, so these views
     * are only usable between those two calls.
     */
    @BindView(R.id.card_group)
    CheckoutCardGroup cardGroup;
    @BindView(R.id.cartwheel_card)
    CheckoutCard cartwheelCard;
    @BindView(R.id.incentive_card)
    CheckoutCard incentiveCard;
    @BindView(R.id.perks_card)
    CheckoutCard perksCard;
    @BindView(R.id.coupons_card)
    CheckoutCard couponsCard;
    /**
     * Set on the first server-category failure of the profile request so showErrorFragment runs at
     * most once per fragment instance; nothing resets it.
     */
    private boolean retried;
    private Unbinder unbinder;
    /**
     * Created once in onCreate and cleared in onStop; clear cancels the members but leaves the set
     * usable for new additions, unlike unsubscribe.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    private CertificatePagerAdapter perksAdapter;
    private CouponPagerAdapter couponsAdapter;
    private CouponPagerAdapter incentiveAdapter;
    /**
     * One-shot expansion requests, set by the arguments or by deliverPending and reset by the
     * matching update method once its card has content to expand.
     */
    private boolean expandPerksOnLoad;
    private boolean expandCouponsOnLoad;
    private boolean expandIncentivesOnLoad;
    /**
     * Coupon id from a coupons deep link; updateCoupons pages to the first coupon carrying this
     * id.
     */
    private String selectedCouponId;
    /**
     * Last profile received or restored; it is also the source list for analytics, so page indexes
     * passed to the track methods refer to its lists.
     */
    private CheckoutProfile checkoutProfile;
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping a collapsed card expands it; tapping the already expanded card asks
            // getPreviousVisibleCard for the card before it, and tapping the expanded first child
            // does nothing. Example: with index 2 expanded, tapping index 0 expands index 0, while
            // tapping index 2 again steps back.
            int expandedIndex = cardGroup.getExpandedCardIndex();
            int currentIndex = cardGroup.indexOfChild(v);

            if (currentIndex != expandedIndex) {
                cardGroup.setExpandedCard((CheckoutCard) v);
            } else if (currentIndex > 0) {
                //we are headed 'back'
                CheckoutCard previousChild = cardGroup.getPreviousVisibleCard(currentIndex);
                cardGroup.setExpandedCard(previousChild);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before any later lifecycle method reads the service fields.
        SocialSavingsApplication.getAppComponent().inject(this);

        subscriptions = new rx.subscriptions.CompositeSubscription();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_tab, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        cartwheelCard.setHeaderClickListener(headerClickListener);
        incentiveCard.setHeaderClickListener(headerClickListener);
        perksCard.setHeaderClickListener(headerClickListener);
        couponsCard.setHeaderClickListener(headerClickListener);

        // The pagers use the child fragment manager so their page fragments live inside this
        // fragment's lifecycle.
        cartwheelCard.setContentAdapter(new CheckoutPagerAdapter(getChildFragmentManager()));

        incentiveAdapter = new CouponPagerAdapter(getChildFragmentManager());
        incentiveCard.setContentAdapter(incentiveAdapter);

        perksAdapter = new CertificatePagerAdapter(getChildFragmentManager());
        perksCard.setContentAdapter(perksAdapter);
        // Only the perks and coupons cards get swipe tracking; the Cartwheel and incentive cards
        // have no page listener.
        perksCard.addOnPageChangedListener(new CardPageListener(CartwheelPage.CHECKOUT_PERKS_CARD));

        couponsAdapter = new CouponPagerAdapter(getChildFragmentManager());
        couponsCard.setContentAdapter(couponsAdapter);
        couponsCard.addOnPageChangedListener(new CardPageListener(CartwheelPage.CHECKOUT_COUPONS_CARD));

        // Prefers the user metadata count, which is stored as text and parsed here (a non-numeric
        // value throws NumberFormatException), then the profile's count; with neither, the header
        // description is left untouched.
        if (this.model.getUserMetaData() != null) {
            int total = Integer.valueOf(this.model.getUserMetaData().totalFilledSlots);
            updateCartwheelCount(total);
        } else if (this.model.getMyProfile() != null) {
            //no known user meta data yet
            int total = this.model.getMyProfile().totalFilledSlots;
            updateCartwheelCount(total);
        }

        // Restores the saved profile so the cards show content before the network refresh started
        // in onStart returns.
        if (savedInstanceState != null && savedInstanceState.containsKey("checkout_profile")) {
            checkoutProfile = savedInstanceState.getParcelable("checkout_profile");
            if (checkoutProfile != null) {
                // updatePerks calls size() directly, so a null certificate list is filtered here,
                // whereas the other two update methods accept null and hide their card.
                if (checkoutProfile.getCertificates() != null) {
                    updatePerks(checkoutProfile.getCertificates());
                }
                updateIncentives(checkoutProfile.getLoyaltyCoupons());
                updateCoupons(checkoutProfile.getCoupons());
            }
        }

        // Only a fresh creation honours showFirstCertificate; after a restore savedInstanceState
        // is non-null and the request is not repeated. The flag then waits until updatePerks
        // receives at least one certificate.
        Bundle args = getArguments();
        if (args != null
                && savedInstanceState == null
                && args.getBoolean("showFirstCertificate", false)) {
            expandPerksOnLoad = true;
        }
    }

    @Override
    public final void deliverPending(DeepLink deepLink) {
        // Only records what to expand; the expansion itself happens in the next updateIncentives
        // or updateCoupons call that has items, which is why callers deliver before updating the
        // cards.
        super.deliverPending(deepLink);

        //handle expansion
        if (deepLink instanceof CheckoutDeepLink) {
            CheckoutDeepLink checkoutDeepLink = (CheckoutDeepLink) deepLink;
            // Any other checkout type sets no flag.
            switch (checkoutDeepLink.checkoutType) {
                case CheckoutDeepLink.CheckoutType.LOYALTY_COUPONS:
                    expandIncentivesOnLoad = true;
                    break;
                case CheckoutDeepLink.CheckoutType.COUPONS:
                    expandCouponsOnLoad = true;
                    selectedCouponId = checkoutDeepLink.couponCode;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering before the refresh is started means the subscriber methods below are already
        // active when a result is posted.
        eventBus.register(this);

        if (SocialSavingsApplication.isNetworkConnected()) {
            //start a refresh of checkout data
            long uid = UUID.randomUUID().getLeastSignificantBits();
            CheckoutProfileTask task = new CheckoutProfileTask(cartwheelService, uid);
            SessionRefreshTask refreshTask = new SessionRefreshTask(task);
            refreshTask.execute();
            cartwheelService.checkWifiBadge();
        } else {
            // Offline no refresh is started, so the pending deep link is delivered here instead;
            // its flags then apply to cards restored from saved state or to a later profile.
            Toasts.showNoNetworkError();
            //deliver a pending deep link if available
            deliverPending(certificateStore.defaultDeepLink);
        }
        // Reports a screen load for whichever card is expanded; the incentive card has no case and
        // is not reported. The perks and coupons cases read checkoutProfile, so they need a
        // profile whose list covers the pager's current index.
        int expandedIndex = cardGroup.getExpandedCardIndex();
        View currentChild = cardGroup.getChildAt(expandedIndex);
        switch (currentChild.getId()) {
            case R.id.cartwheel_card:
                fireflyTracker.sendScreenLoad(CartwheelPage.CHECKOUT_CARTWHEEL_CARD);
                break;
            case R.id.perks_card:
                int perksIndex = perksCard.getCurrentPageIndex();
                trackCertificateEvent(FireflyEvent.EventType.SCREEN_LOAD, perksIndex);
                break;
            case R.id.coupons_card:
                int couponsIndex = couponsCard.getCurrentPageIndex();
                trackCouponEvent(FireflyEvent.EventType.SCREEN_LOAD, couponsIndex);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (checkoutProfile != null) {
            // Only a received profile is saved; onViewCreated checks containsKey and null before
            // using it.
            outState.putParcelable("checkout_profile", checkoutProfile);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors the registration in onStart, so events posted while stopped are not delivered to
        // this fragment.
        eventBus.unregister(this);
        subscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckoutProfileRetrieved(CheckoutEvent event) {

        // Runs on the main thread because of ThreadMode.MAIN, so the views can be changed
        // directly.
        checkoutProfile = event.checkout;

        //deliver a pending deep link if available, before the cards update
        deliverPending(certificateStore.defaultDeepLink);

        //animate the card changes
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Transitions are set up only on API 23 and later; on earlier versions the cards
            // change without animation.
            TransitionSet transitionSet = new TransitionSet();
            // Sequential ordering plays the coupons slide, then the perks slide when there are
            // certificates, then the bounds change.
            transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
            ChangeBounds bounds = new ChangeBounds();
            Slide couponsSlide = new Slide();
            couponsSlide.addTarget(couponsCard);
            transitionSet.addTransition(couponsSlide);

            if (checkoutProfile.getCertificates() != null && checkoutProfile.getCertificates().size() > 0) {
                Slide perksSlide = new Slide();
                perksSlide.addTarget(perksCard);
                transitionSet.addTransition(perksSlide);
            }
            transitionSet.addTransition(bounds);
            // Must start before the update methods change visibility, because a delayed transition
            // animates the changes made after this call.
            TransitionManager.beginDelayedTransition(cardGroup, transitionSet);
        }

        // Same null guard as the restore path in onViewCreated.
        if (checkoutProfile.getCertificates() != null) {
            updatePerks(checkoutProfile.getCertificates());
        }
        updateIncentives(checkoutProfile.getLoyaltyCoupons());
        updateCoupons(checkoutProfile.getCoupons());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyProfileRetrieved(UserStatusResultEvent event) {
        // Keeps the Cartwheel header in step with the filled slot count from a fresh user status.
        int total = event.status.totalFilledSlots;
        updateCartwheelCount(total);
    }

    //Any API call handler
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // ErrorEvent is shared by every API call, so only failures whose message is this request
        // name are handled here.
        if (event.message.equals("com.elvivik.socsav.getCheckoutProfile")) {
            deliverPending(certificateStore.defaultDeepLink);
            // The pending deep link is still delivered on failure so its flags apply to restored
            // cards; the error fragment appears only for status category 5 and only the first
            // time.
            if (event.statusCategory() == 5 && !retried) {
                retried = true;
                showErrorFragment();
            }
        }
    }

    private void updateCartwheelCount(int total) {
        // The count both selects the plural form and fills the format argument; for example, total
        // 1 picks the "one" form in English and total 3 the "other" form.
        String cartwheelDescription = getResources().getQuantityString(
                R.plurals.checkout_card_cartwheel_description, total, total);
        cartwheelCard.setHeaderDescriptionText(cartwheelDescription);
    }

    private void updatePerks(List<Certificate> certificates) {
        int total = certificates.size();
        // Zero certificates hides the card; updateIncentives and updateCoupons follow the same
        // show-or-hide pattern.
        if (total > 0) {
            perksCard.setVisibility(View.VISIBLE);
            String description = getString(R.string.checkout_card_available_description, total);
            perksCard.setHeaderDescriptionText(description);
            perksAdapter.setCertificates(certificates);

            // The flag is cleared only after an actual expansion, so a request made while the list
            // is empty waits for a later non-empty update.
            if (expandPerksOnLoad) {
                //expand the perks card
                cardGroup.setExpandedCard(perksCard);
                expandPerksOnLoad = false;
            }
        } else {
            perksCard.setVisibility(View.GONE);
        }
    }

    private void updateIncentives(List<Coupon> loyaltyCoupons) {
        if (loyaltyCoupons != null && loyaltyCoupons.size() > 0) {
            incentiveCard.setVisibility(View.VISIBLE);
            String description = getString(R.string.checkout_card_available_description, loyaltyCoupons.size());
            incentiveCard.setHeaderDescriptionText(description);
            // Loyalty coupons pass 2 as the adapter's type argument.
            incentiveAdapter.setCoupons(loyaltyCoupons, 2);

            if (expandIncentivesOnLoad) {
                //expand the incentives card
                cardGroup.setExpandedCard(incentiveCard);
                expandIncentivesOnLoad = false;
            }
        } else {
            incentiveCard.setVisibility(View.GONE);
        }
    }

    private void updateCoupons(List<Coupon> coupons) {
        if (coupons != null && coupons.size() > 0) {
            couponsCard.setVisibility(View.VISIBLE);
            String description = getString(R.string.checkout_card_available_description, coupons.size());
            couponsCard.setHeaderDescriptionText(description);
            // Ordinary coupons pass 1 as the type, against 2 for the incentive card.
            couponsAdapter.setCoupons(coupons, 1);

            if (expandCouponsOnLoad) {
                //expand coupon card
                cardGroup.setExpandedCard(couponsCard);

                //scroll to identified coupon
                if (selectedCouponId != null) {
                    // Linear search that stops at the first coupon whose id matches; with no match
                    // the pager stays on its current page. Example: ids A, B, C with B selected
                    // sets page index 1.
                    for (int i = 0; i < coupons.size(); i++) {
                        Coupon coupon = coupons.get(i);
                        if (selectedCouponId.equals(coupon.getCouponId())) {
                            //found the target, scroll to it
                            couponsCard.setSelectedPageIndex(i);
                            break;
                        }
                    }
                }

                // Cleared even when no coupon matched, so the expand request is one-shot;
                // selectedCouponId is left as it was.
                expandCouponsOnLoad = false;
            }
        } else {
            couponsCard.setVisibility(View.GONE);
        }
    }

    private void trackCouponEvent(FireflyEvent.EventType type, int index) {
        // index is zero-based but the tracker gets a one-based position; for example page 0 of 5
        // coupons is reported as 1 of 5.
        List<Coupon> coupons = checkoutProfile.getCoupons();
        Coupon target = coupons.get(index);
        fireflyTracker.sendCouponView(type, target, index + 1, coupons.size());
    }

    private void trackCertificateEvent(FireflyEvent.EventType type, int index) {
        List<Certificate> certificates = checkoutProfile.getCertificates();
        Certificate target = certificates.get(index);
        // Same one-based mapping for certificates; index must lie within the certificate list.
        fireflyTracker.sendPerkView(type, target, index + 1, certificates.size());
    }

    /**
     * Pager listener that reports swipes for one card type; the card type chooses which track
     * method runs.
     */
    private final class CardPageListener implements ViewPager.OnPageChangeListener {

        private boolean userScrolling;
        private CartwheelPage cardType;

        CardPageListener(CartwheelPage cardType) {
            this.cardType = cardType;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //not necessary
        }

        @Override
        public void onPageSelected(int position) {
            // Only pages selected while a user drag is in progress are reported, so page changes
            // made in code without a drag are not counted.
            if (userScrolling) {
                switch (cardType) {
                    case CHECKOUT_COUPONS_CARD:
                        trackCouponEvent(FireflyEvent.EventType.SWIPE, position);
                        break;
                    case CHECKOUT_PERKS_CARD:
                        trackCertificateEvent(FireflyEvent.EventType.SWIPE, position);
                        break;
                }

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging sets the flag and idle clears it; settling leaves it unchanged, so a fling
            // that lands on a new page after the finger lifts is still reported.
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    userScrolling = false;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    userScrolling = true;
                    break;
            }

        }
    }
}
