/*
 * Checks how DeepLinkParser maps a Uri, or an Intent's data and shared text, to the DeepLink
 * subclass for a screen, and which fields each link carries. The parse helper puts the app host in
 * front of a path, so most cases read as a path and its result, with null for a link the parser
 * rejects. The cases cover the host rule, path segments and how many are allowed, letter case in
 * path words and values, query words for search and sort with their defaults, and checkout
 * sections with an optional coupon code.
 */
package com.elvivik.socsav.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.deeplink.CheckoutDeepLink.CheckoutType;
import com.elvivik.socsav.model.SortOption;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that turn a link, or shared text, into the screen to open (hosts as the app sets them). */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkParserTest {
    /**
     * Must match the host the parser accepts; parseIntent returns null for any other.
     */
    private static final String HOST = "https://deals.shop.example/";

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    private static DeepLink parse(String path) {
        // The whole string is parsed, so anything after a question mark in the path becomes the
        // query.
        return DeepLinkParser.parseUri(Uri.parse(HOST + path));
    }

    @Test
    public void onlyLinksOfTheAppsHostAreTaken() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(HOST + "o/101"));
        // For ACTION_VIEW the link is read from the intent's data.
        assertEquals("101", ((OfferDeepLink) DeepLinkParser.parseIntent(view)).offerId);

        Intent shared = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, HOST + "c/snacks");
        // ACTION_SEND has no data, so the link is read from EXTRA_TEXT.
        assertEquals("snacks", ((CategoryDeepLink) DeepLinkParser.parseIntent(shared)).searchTerm);

        // Another host in the data is dropped, and then the text is not tried.
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://elsewhere.example/o/101"))
                .putExtra(Intent.EXTRA_TEXT, HOST + "o/101");
        assertNull(DeepLinkParser.parseIntent(other));
        // Text alone with another host is rejected as well.
        assertNull(DeepLinkParser.parseIntent(new Intent().putExtra(Intent.EXTRA_TEXT, "https://elsewhere.example/o/1")));
        // Text that is not a link gives null rather than an error.
        assertNull(DeepLinkParser.parseIntent(new Intent().putExtra(Intent.EXTRA_TEXT, "null")));
        assertNull(DeepLinkParser.parseIntent(new Intent()));
    }

    @Test
    public void pathsChooseTheScreen() {
        // An empty path opens home.
        assertTrue(parse("") instanceof HomeDeepLink);
        assertTrue(parse("settings") instanceof SettingsDeepLink);
        assertTrue(parse("settings/accounts") instanceof AccountsSettingsDeepLink);
        // A third segment under settings/accounts falls back to plain settings instead of failing.
        assertTrue(parse("settings/accounts/x") instanceof SettingsDeepLink);
        // With two segments after featured, the id is b, the later one; f is a short form, and
        // featured with no id is rejected.
        assertEquals("b", ((FeaturedDeepLink) parse("featured/a/b")).featuredId);
        assertEquals("301", ((FeaturedDeepLink) parse("f/301")).featuredId);
        assertNull(parse("featured"));
        // offer and o are read alike, and with no id either one gives null.
        assertEquals("102", ((OfferDeepLink) parse("offer/102")).offerId);
        assertNull(parse("o"));
        // Segments after a category term are ignored.
        assertEquals("shoes", ((CategoryDeepLink) parse("c/shoes/x")).searchTerm);
        assertTrue(parse("badges") instanceof BadgeDeepLink);
        // badges with a second segment is rejected unless a badgeId query is present.
        assertNull(parse("badges/x"));
        assertTrue(parse("badges/x?badgeId=wifi") instanceof BadgeDeepLink);
        assertTrue(parse("foryou") instanceof RecommendedDeepLink);
        assertTrue(parse("browse") instanceof CategoriesDeepLink);
        assertTrue(parse("offers/local") instanceof LocalOffersDeepLink);
        assertNull(parse("offers"));
        // The first path word is matched with its letter case, so Offer is unknown.
        assertNull(parse("Offer/101"));
        assertNull(parse("nowhere"));
    }

    @Test
    public void searchAndSortWordsAreRead() {
        // The search term is decoded twice: %2520 becomes %20 and then a space.
        SearchDeepLink search = (SearchDeepLink) parse("search?searchTerm=sparkling%2520water&sort=discount");
        assertEquals("sparkling water", search.searchTerm);
        assertEquals(SortOption.SORT_TYPE_DISCOUNT, search.sortOption);
        assertNull(((SearchDeepLink) parse("search")).searchTerm);
        // Sort values keep their letter case too, so Discount is unknown and search falls back to
        // relevance.
        assertEquals(SortOption.SORT_TYPE_RELEVANCE, ((SearchDeepLink) parse("search?searchTerm=x&sort=Discount")).sortOption);
        // Local offers default to latest, while search falls back to relevance.
        assertEquals(SortOption.SORT_TYPE_LATEST, ((SortableDeepLink) parse("offers/local")).sortOption);
        assertEquals(SortOption.SORT_TYPE_EXPIRING, ((SortableDeepLink) parse("offers/local?sort=expiring")).sortOption);
        // Encoded only once, a percent sign stays: the term keeps it and the sort keeps its default.
        assertEquals("50% off", ((SearchDeepLink) parse("search?searchTerm=50%25%20off")).searchTerm);
        assertEquals(SortOption.SORT_TYPE_RELEVANCE, ((SearchDeepLink) parse("search?searchTerm=x&sort=5%25")).sortOption);
    }

    @Test
    public void checkoutSectionsAndCouponCode() {
        assertEquals(CheckoutType.DEFAULT, ((CheckoutDeepLink) parse("checkout")).checkoutType);
        // Checkout sections are matched without regard to letter case, unlike the first path word.
        assertEquals(CheckoutType.COUPONS, ((CheckoutDeepLink) parse("checkout/Coupons")).checkoutType);
        assertEquals(CheckoutType.LOYALTY_COUPONS, ((CheckoutDeepLink) parse("checkout/loyalty-coupons")).checkoutType);
        // The segment after coupons is the coupon code, and any later ones are ignored.
        CheckoutDeepLink coupon = (CheckoutDeepLink) parse("checkout/coupons/ABC/x");
        assertEquals(CheckoutType.COUPONS, coupon.checkoutType);
        assertEquals("ABC", coupon.couponCode);
        // A code after loyalty-coupons is not accepted, and the whole link falls back to the
        // default section.
        assertEquals(CheckoutType.DEFAULT, ((CheckoutDeepLink) parse("checkout/loyalty-coupons/x")).checkoutType);
        // An unknown section gives the default section, not null.
        assertEquals(CheckoutType.DEFAULT, ((CheckoutDeepLink) parse("checkout/other")).checkoutType);
    }
}
