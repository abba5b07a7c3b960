// Stand-in for the offers service that com.elvivik.socsav.api.cartwheel.CartwheelApi calls under
// <ServiceConfig.getServiceUrl()>/api/v12/: catalogue, search, collections, friends, and the
// signed-in user's list, profile, perks, history and badges, kept in memory from seed.json.
package com.elvivik.socsav.standin;

import static java.util.stream.Collectors.toList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

final class OffersService extends Service {
    private static final Pattern ID = Pattern.compile(
            "(offers|lists|friends|categories|myProfile/offers|myProfile/milestones)/([^/]+)(/offers)?");
    private static final List<String> FIXED = Arrays.asList(
            "search", "searchSuggest", "itemSearch", "recommended", "dpci", "featured", "expired");
    private static final List<String> PUBLIC = Arrays.asList("GET categories", "GET categories/{id}/offers",
            "GET offers", "GET offers/{id}", "GET offers/search", "GET offers/searchSuggest", "GET offers/itemSearch",
            "POST offers/dpci", "GET lists/featured", "GET lists/{id}", "GET dashboard", "GET help",
            "GET personalizationpreferences/all", "GET geooffers", "POST signIn", "POST resetPassword",
            // its body carries both accounts' credentials (see migrate)
            "POST socialmigration/migrate");

    private final StandIn host;
    private final JsonObject seed;
    private final JsonObject user;
    private final JsonObject profile;
    private final long start = System.currentTimeMillis();
    private final Map<String, JsonObject> offers;
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> friends;
    private final Map<String, JsonObject> lists;
    private final Map<String, JsonObject> badges;
    private final Map<String, JsonObject> rewards;
    /** The user's list: offer id to "added privately", in the order added. */
    private final Map<String, Boolean> list = new LinkedHashMap<>();
    private final Map<String, Long> accomplished = new HashMap<>();
    private final List<JsonObject> activities = new ArrayList<>();
    private final Set<String> receipts = new HashSet<>();
    /** Rewards earned and not chosen yet, by catalogue type ("enrollment", "reward"). */
    private final List<String> pendingRewards = new ArrayList<>();
    private final Map<String, Integer> chosenRewards = new HashMap<>();
    private final JsonArray certificates;
    private final Set<String> preferences = new LinkedHashSet<>();
    private final Set<String> vocabulary = new TreeSet<>();
    private int earnedSlots;
    private int points;
    private int lifetimePoints;
    private int earnedRewards;
    private String token;
    /**
     * The token the session was opened with (sign-in service or social). Calls may carry it, or a
     * later sign-in service token of the same user, instead of the session's own: the app goes on
     * with its social token and with a refreshed sign-in token.
     */
    private String userToken;
    private String loginType;
    private String userId;
    private boolean signedInBefore;
    private boolean migrated;

    // The request being answered (calls come one at a time): its base URLs and whether signed in.
    private Call call;
    private String api;
    private String origin;
    private String sub;
    private boolean in;

    OffersService(StandIn host, JsonObject seed) {
        this.host = host;
        this.seed = seed;
        user = seed.getAsJsonObject("user");
        profile = seed.getAsJsonObject("profile").deepCopy();
        for (JsonObject c : objs(seed.getAsJsonArray("categories"))) {
            categories.put(str(c, "categoryId"), c);
            for (JsonObject k : c.has("children") ? objs(c.getAsJsonArray("children")) : new ArrayList<JsonObject>()) {
                k.addProperty("parent", str(c, "categoryId"));
                categories.put(str(k, "categoryId"), k);
            }
        }
        offers = index(seed, "offers", "offerId");
        for (JsonObject o : offers.values()) {
            o.addProperty("expiry", start + num(o, "expiresInDays", 0) * DAY);
            o.addProperty("published", start - num(o, "publishedDaysAgo", 0) * DAY);
            words(str(o, "title") + " " + str(o, "brand"));
        }
        categories.values().forEach(c -> words(str(c, "name")));
        seed.getAsJsonArray("searchTerms").forEach(e -> words(e.getAsString()));
        friends = index(seed, "friends", "friendId");
        lists = index(seed, "lists", "offerListId");
        badges = index(seed, "milestones", "badgeId");
        rewards = index(seed, "rewards", "catalogId");
        badges.values().stream().filter(b -> b.has("accomplishedDaysAgo")).forEach(b ->
                accomplished.put(str(b, "badgeId"), start - num(b, "accomplishedDaysAgo", 0) * DAY));
        user.getAsJsonArray("list").forEach(e -> list.put(e.getAsString(), false));
        user.getAsJsonArray("receipts").forEach(e -> receipts.add(e.getAsString()));
        earnedSlots = num(user, "earnedSlots", 10);
        points = num(user, "points", 0);
        lifetimePoints = num(user, "lifetimePoints", 0);
        earnedRewards = num(user, "earnedRewards", 0);
        for (JsonObject a : objs(seed.getAsJsonArray("activities"))) {
            activities.add(activity(str(a, "activityType"), str(a, "activityId"),
                    start - num(a, "daysAgo", 0) * DAY - 1000L * activities.size(), str(a, "name"), str(a, "description")));
        }
        certificates = dated(seed.getAsJsonArray("certificates"), "certificateEndDate");
    }

    private void words(String text) {
        Arrays.stream(text.toLowerCase(Locale.US).split("[^a-z0-9]+")).filter(w -> w.length() >= 3).forEach(vocabulary::add);
    }

    /** Ends the session that was signed in with this sign-in service token. */
    void endSessionFor(String signInToken) {
        if (signInToken != null && signInToken.equals(userToken)) {
            token = null;
        }
    }

    @Override
    boolean handle(Call call) throws IOException {
        final int at = call.path.indexOf("/api/v12/");
        if (at < 0) {
            return false;
        }
        sub = call.path.substring(at + 9).replaceAll("/+$", "");
        final Matcher m = ID.matcher(sub);
        final boolean withId = m.matches() && !FIXED.contains(m.group(2));
        final String key = call.method + " " + (withId ? m.group(1) + "/{id}" + (m.group(3) == null ? "" : m.group(3)) : sub);
        final Matcher t = Pattern.compile("access_token=(\\S+)").matcher(String.valueOf(call.header("Authorization")));
        in = token != null && t.find() && (token.equals(t.group(1)) || t.group(1).equals(userToken)
                || userId.equals(host.signIn.subject(t.group(1))));
        if (!in && !PUBLIC.contains(key)) {
            throw new Fail(401, "AUTH401", "Sign in first");
        }
        this.call = call;
        origin = call.origin();
        api = origin + call.path.substring(0, at) + "/api/v12/";
        final Object answer = answer(key, withId ? m.group(2) : null, call.json());
        if (answer == null) {
            call.empty();
        } else {
            call.json(200, answer);
        }
        return true;
    }

    private Object answer(String key, String id, JsonObject body) {
        switch (key) {
            case "GET categories":
                return wrap(obj("categories", arr(objs(seed.getAsJsonArray("categories")).stream().map(c -> category(c, true)))));
            case "GET categories/{id}/offers": {
                final JsonObject page = page(live(subtree(known(categories, id))), null);
                page.getAsJsonObject("meta").add("category", category(categories.get(id), false));
                return wrap(page);
            }
            case "GET offers": {
                final String parent = call.query("parentCategoryId", "null");
                return wrap(page(live("null".equals(parent) ? offers.values().stream() : subtree(known(categories, parent))), null));
            }
            case "GET geooffers":
                return wrap(page(live(offers.values().stream().filter(o -> flag(o, "local"))), null));
            case "GET offers/{id}": {
                final JsonObject o = offer(known(offers, id));
                o.add("userMetaData", meta());
                return wrap(o);
            }
            case "GET offers/search":
                return wrap(search(call.query("q", "")));
            case "GET offers/searchSuggest":
                return suggest(call.query("q", "").toLowerCase(Locale.US).trim());
            case "GET offers/itemSearch":
                return wrap(barcode(call.query("itemId", "")));
            case "GET offers/recommended":
                return wrap(recommended());
            case "POST offers/dpci": {
                final JsonObject out = new JsonObject();
                values(body).stream().filter(offers::containsKey).forEach(v -> out.add(v, offers.get(v).get("dpcis")));
                return out;
            }
            case "GET lists/featured":
                return arr(lists.values().stream().limit(call.queryInt("limit", Integer.MAX_VALUE)).map(this::collection));
            case "GET lists/{id}": {
                final JsonObject l = known(lists, id);
                final JsonObject d = collection(l);
                d.add("sponsoringBrand", brand(str(l, "brand")));
                d.add("offers", arr(live(ids(l.getAsJsonArray("offers"))).stream().map(this::offer)));
                d.add("facebookInfo", obj("facebookURL", "https://cartwheel.example/share/list/" + id));
                d.addProperty("shareableCollection", flag(l, "shareable"));
                return wrap(d);
            }
            case "GET friends/{id}":
                if (!friends.containsKey(id)) {
                    throw new Fail(404, "NA1003", "Friend details are not available");
                }
                return wrap(friendDetails(friends.get(id)));
            case "GET myProfile/friends":
                return wrap(obj("friends", arr(friends.values().stream().sorted(Comparator.comparingInt(f -> num(f, "rank", 0)))
                        .map(this::friend)), "meta", obj("count", friends.size()), "userMetaData", meta()));
            case "GET dashboard":
                return arr(objs(seed.getAsJsonArray("dashboard")).stream().map(t -> obj("title", str(t, "title"),
                        "imageRequest", origin + "/img/" + str(t, "image") + ".png",
                        "imageColumnSize", num(t, "imageColumnSize", 1), "url", str(t, "url"))));
            case "GET help":
                return seed.get("help");
            case "POST signIn":
                return signIn(body);
            case "GET inValidate":
                token = null;
                return null;
            case "POST initEvents":
                return obj("isTokenUpdated", false, "access_token", token, "appConfiguration", seed.get("appConfiguration"));
            case "POST resetPassword": {
                final String email = firstText(body, "email");
                if (blank(email)) {
                    throw new Fail(400, "RP400", "Enter your email address");
                }
                return obj("resetPasswordMessage", "If " + email + " has an account, a reset link is on its way.");
            }
            case "GET migrationstatus": {
                if (migrated || "TGT".equals(loginType)) {
                    return obj("status", "NONE", "canClose", true);
                }
                final JsonObject s = seed.getAsJsonObject("migration").deepCopy();
                s.addProperty("imageUrl", origin + str(s, "imageUrl"));
                return s;
            }
            case "POST socialmigration/migrate":
                migrate(body.getAsJsonObject("socialAccount"), body.getAsJsonObject("targetAccount"));
                return null;
            case "GET personalizationpreferences/all":
                return arr(objs(seed.getAsJsonArray("preferences")).stream().map(p -> obj("id", str(p, "id"),
                        "type", str(p, "type"), "name", str(p, "name"), "imageUrl", origin + "/img/pref-" + str(p, "id") + ".png")));
            case "POST personalizationpreferences":
                for (String v : values(body)) {
                    if (preference(v) == null) {
                        throw new Fail(400, "PP400", "Unknown preference " + v);
                    }
                }
                preferences.clear();
                preferences.addAll(values(body));
                return null;
            case "GET myProfile":
                return wrap(status());
            case "POST myProfile":
                updateProfile(body);
                return obj("updatedObject", status(), "userMetaData", meta());
            case "POST removeAccount":
                removeAccount(firstText(body, "accountId"));
                return status();
            case "GET myProfile/offers": {
                final List<JsonObject> mine = live(ids(arr(list.keySet().stream()))).stream().map(this::offer).collect(toList());
                Collections.reverse(mine);
                final JsonArray out = arr(mine.stream().limit(call.queryInt("limit", mine.size())));
                for (int i = filled(); i < earnedSlots; i++) {
                    out.add(obj("type", "offerSlot", "offerStatus", "active"));
                }
                return wrap(obj("offers", out, "userMetaData", meta(), "meta", seed.get("myOffersMeta")));
            }
            case "POST myProfile/offers/{id}":
                return addOffer(known(offers, id), flag(body, "privateOffer"));
            case "DELETE myProfile/offers/{id}":
                if (list.remove(str(known(offers, id), "offerId")) == null) {
                    throw new Fail(404, "NOT_ADDED", "This offer is not on your list");
                }
                return obj("updatedObject", offer(offers.get(id)), "userMetaData", meta());
            case "DELETE myProfile/offers/expired": {
                final List<JsonObject> gone = ids(arr(list.keySet().stream())).stream().filter(this::expired).map(this::offer).collect(toList());
                list.keySet().removeIf(i -> expired(offers.get(i)));
                return wrap(obj("offers", arr(gone), "userMetaData", meta()));
            }
            case "GET myProfile/accomplishments":
                return wrap(accomplishments(since(call.query("since", "0"))));
            case "GET activity":
                return history(Math.max(1, call.queryInt("pageSize", 10)), call.query.get("pageStartTime"));
            case "GET myProfile/milestones":
                return arr(badges.values().stream().map(b -> badge(b, accomplished.containsKey(str(b, "badgeId")))));
            case "GET myProfile/milestones/{id}":
                return badge(known(badges, id), accomplished.containsKey(id));
            case "GET myProfile/rewards/points":
                return obj("currentPoints", points, "lifetimePoints", lifetimePoints, "pointsGoal", goal(),
                        "message", (goal() - points) + " points to your next reward", "showCelebration",
                        !pendingRewards.isEmpty(), "availableRewardsFeed", pendingRewards,
                        "lifetimeEarnedRewardsCount", earnedRewards);
            case "GET myProfile/rewards/catalog":
                return catalog(call.query.get("catalogType"));
            case "POST myProfile/rewards/select":
                return selectReward(str(body, "catalogId"), str(body, "catalogType"));
            case "POST myProfile/rewards/scanreceipt":
                return scanReceipt(firstText(body, "receiptCode"));
            case "GET myProfile/checkout":
                return obj("lifetimePoints", lifetimePoints, "barcodeId", str(profile, "barcodeId"),
                        "totalEarnedSlots", earnedSlots, "totalSaved", str(profile, "totalSaved"), "count", filled(),
                        "certificates", certificates, "coupons", dated(seed.getAsJsonArray("coupons"), "couponEndDate"),
                        "loyaltyCoupons", dated(seed.getAsJsonArray("loyaltyCoupons"), "couponEndDate"));
            default:
                throw new Fail(404, "NOT_FOUND", "No such endpoint: " + key);
        }
    }

    private static JsonArray wrap(JsonElement e) {
        final JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject known(Map<String, JsonObject> map, String id) {
        if (!map.containsKey(id)) {
            throw new Fail(404, "NA1001", "Not found: " + id);
        }
        return map.get(id);
    }

    /** Every text or number in the arrays of a body, one level down too ({"userPreferences":[{"ids":[..]}]}). */
    private static List<String> values(JsonObject body) {
        final List<String> out = new ArrayList<>();
        for (JsonElement e : body.entrySet().stream().map(Map.Entry::getValue).filter(JsonElement::isJsonArray)
                .flatMap(a -> StreamSupport.stream(a.getAsJsonArray().spliterator(), false)).collect(toList())) {
            out.addAll(e.isJsonObject() ? values(e.getAsJsonObject()) : Collections.singletonList(e.getAsString()));
        }
        return out;
    }

    // ---- the catalogue ----

    private Stream<JsonObject> subtree(JsonObject category) {
        final String id = str(category, "categoryId");
        return offers.values().stream().filter(o -> id.equals(str(o, "category"))
                || id.equals(str(categories.get(str(o, "category")), "parent")));
    }

    private boolean expired(JsonObject o) {
        return !"active".equals(str(o, "offerStatus")) || o.get("expiry").getAsLong() <= System.currentTimeMillis();
    }

    /** The offers a guest may add now. */
    private List<JsonObject> live(Stream<JsonObject> from) {
        return from.filter(o -> !expired(o)).collect(toList());
    }

    private List<JsonObject> live(List<JsonObject> from) {
        return live(from.stream());
    }

    private List<JsonObject> ids(JsonArray ids) {
        return StreamSupport.stream(ids.spliterator(), false).map(e -> offers.get(e.getAsString())).collect(toList());
    }

    private JsonObject category(JsonObject cat, boolean children) {
        final String id = str(cat, "categoryId");
        return obj("categoryId", id, "name", str(cat, "name"), "parent", str(cat, "parent"),
                "categoryRequest", obj("url", api + "categories/" + id + "/offers", "parameters", new JsonObject(),
                        "webUrl", "https://cartwheel.example/c/" + id, "appUrl", "cartwheel://c/" + id),
                "imageRequest", obj("url", origin + "/img/cat-" + id + "${categoryImageSize}.png"),
                "children", children && cat.has("children")
                        ? arr(objs(cat.getAsJsonArray("children")).stream().map(k -> category(k, false))) : null);
    }

    private JsonObject brand(String name) {
        return obj("name", name, "icon", obj("url", origin + "/img/brand-" + name.replaceAll("\\W+", "-") + "${size}.png"),
                "marketingText", name + " - made for everyday.");
    }

    private JsonObject offer(JsonObject o) {
        final String id = str(o, "offerId");
        final boolean added = in && list.containsKey(id);
        final JsonObject cat = categories.get(str(o, "category"));
        final JsonObject parent = categories.get(str(cat, "parent"));
        final List<JsonObject> featured = lists.values().stream()
                .filter(l -> l.getAsJsonArray("offers").contains(o.get("offerId"))).map(this::collection).collect(toList());
        final List<JsonObject> fans = friends.values().stream()
                .filter(f -> in && f.getAsJsonArray("offers").contains(o.get("offerId"))).map(this::friend).collect(toList());
        final double value = o.get("discountValue").getAsDouble();
        final String saving = "Percent".equals(str(o, "discountType")) ? Math.round(value) + "%" : String.format(Locale.US, "$%.2f", value);
        return obj("offerId", num(o, "offerId", 0), "uuid", "offer-" + id, "type", "offer", "privateOffer", added && list.get(id),
                "imageRequest", obj("url", origin + "/img/offer-" + id + "${size}.png"),
                "title", str(o, "title"), "subtitle", str(o, "subtitle"), "value", saving + " off",
                "legalCopy", "<p>Limit one per guest. " + str(o, "subtitle") + " only.</p>", "added", added,
                "offerDetailsRequest", obj("url", api + "offers/" + id, "webUrl", "https://cartwheel.example/offer/" + id,
                        "appUrl", "cartwheel://offer/" + id),
                "facebookInfo", obj("facebookURL", "https://cartwheel.example/share/offer/" + id),
                "offerStatus", o.get("expiry").getAsLong() <= System.currentTimeMillis() ? "expired" : str(o, "offerStatus"),
                "socialContext", fans.isEmpty() ? null : obj("count", fans.size(), "verb", "added", "friend", fans.get(0),
                        "diggedFriends", arr(fans), "imageRequest", fans.get(0).get("imageRequest")),
                "totalRedemptions", num(o, "totalRedemptions", 0),
                "details", obj("categories", arr(Stream.of(obj("name", str(cat, "name"),
                                "categoryRequest", obj("url", api + "categories/" + str(cat, "categoryId") + "/offers"),
                                "parentCategory", parent == null ? null : obj("name", str(parent, "name"), "categoryRequest",
                                        obj("url", api + "categories/" + str(parent, "categoryId") + "/offers"))))),
                        "brands", obj("primary", brand(str(o, "brand")), "other", arr(Stream.of(brand(str(o, "brand"))))),
                        // The app reads featuredIn.get(0) whenever the list is there, so none is left out.
                        "featuredIn", featured.isEmpty() ? null : arr(featured),
                        "exclusion", "Excludes clearance items.",
                        "offerDescription", "Save " + saving + " on " + str(o, "title") + ", " + str(o, "subtitle") + ".",
                        "offerId", id, "expiryDate", o.get("expiry")),
                "discount", obj("type", str(o, "discountType"), "value", value, "channel", str(o, "channel")),
                // The card's label: the days left of an offer that ends within a week, else none.
                "label", label(o.get("expiry").getAsLong()),
                "personalized", in && !preferences.isEmpty(), "limitReached", in && !added && filled() >= earnedSlots,
                "redeemOnline", flag(o, "redeemOnline"));
    }

    private static String label(long expiry) {
        final long days = (expiry - System.currentTimeMillis()) / DAY;
        return expiry <= System.currentTimeMillis() ? "Expired" : days < 1 ? "Expires today" : days <= 7 ? days + (days == 1 ? " day left" : " days left") : "";
    }

    private JsonObject collection(JsonObject l) {
        final String id = str(l, "offerListId");
        return obj("offerListId", num(l, "offerListId", 0), "analyticsId", num(l, "analyticsId", 0), "uuid", "list-" + id,
                "name", str(l, "name"), "offerListRequest", obj("url", api + "lists/" + id,
                        "webUrl", "https://cartwheel.example/featured/" + id, "appUrl", "cartwheel://featured/" + id),
                "imageRequest", obj("url", origin + "/img/list-" + id + "${size}.png"), "imageColumnSize", 1);
    }

    /** The slot counts every list answer carries, as strings; none for a guest. */
    private JsonObject meta() {
        return in ? obj("totalFilledSlots", String.valueOf(filled()), "totalEarnedSlots", String.valueOf(earnedSlots),
                "totalSaved", str(profile, "totalSaved")) : null;
    }

    private int filled() {
        return (int) list.keySet().stream().filter(i -> !expired(offers.get(i))).count();
    }

    /** Sorts by the client's sort option (its name tells the order) and cuts the asked page. */
    private JsonObject page(List<JsonObject> found, Comparator<JsonObject> relevance) {
        final String sort = call.query("sort", "").toUpperCase(Locale.US);
        Comparator<JsonObject> order = relevance;
        if (sort.contains("LATEST") || sort.contains("NEW")) {
            order = Comparator.comparingLong(o -> -o.get("published").getAsLong());
        } else if (sort.contains("EXPIR")) {
            order = Comparator.comparingLong(o -> o.get("expiry").getAsLong());
        } else if (sort.contains("DISCOUNT") || sort.contains("VALUE")) {
            order = Comparator.comparingDouble(o -> -o.get("discountValue").getAsDouble());
        } else if (sort.contains("TREND") || sort.contains("POPULAR")) {
            order = Comparator.comparingInt(o -> -num(o, "totalRedemptions", 0));
        }
        if (order != null) {
            found.sort(order);
        }
        final int offset = Math.max(0, call.queryInt("offset", 0));
        final int limit = call.queryInt("limit", 0) > 0 ? call.queryInt("limit", 0) : 20;
        final Map<String, String> next = new LinkedHashMap<>(call.query);
        next.keySet().removeAll(Arrays.asList("parentCategoryId", "isLeaf"));
        next.put("offset", String.valueOf(offset + limit));
        next.put("limit", String.valueOf(limit));
        return obj("offers", arr(found.stream().skip(offset).limit(limit).map(this::offer)),
                "meta", obj("count", found.size(), "nextPageRequest",
                        offset + limit < found.size() ? obj("url", api + sub, "parameters", next) : null),
                "userMetaData", meta());
    }

    // ---- search ----

    /** All words must match; title words count 3, brand 2, subtitle and categories 1. */
    private JsonObject search(String q) {
        final String[] terms = q.toLowerCase(Locale.US).trim().split("\\s+");
        final Map<JsonObject, Integer> scores = new HashMap<>();
        for (JsonObject o : live(offers.values().stream())) {
            final JsonObject cat = categories.get(str(o, "category"));
            final String rest = (str(o, "subtitle") + " " + str(cat, "name") + " "
                    + str(categories.get(str(cat, "parent")), "name")).toLowerCase(Locale.US);
            int score = terms[0].isEmpty() ? -1 : 0;
            for (String t : terms) {
                final int s = (str(o, "title").toLowerCase(Locale.US).contains(t) ? 3 : 0)
                        + (str(o, "brand").toLowerCase(Locale.US).contains(t) ? 2 : 0) + (rest.contains(t) ? 1 : 0);
                score = s == 0 || score < 0 ? -1 : score + s;
            }
            if (score > 0) {
                scores.put(o, score);
            }
        }
        final JsonObject page = page(new ArrayList<>(scores.keySet()),
                Comparator.comparingInt((JsonObject o) -> -scores.get(o)).thenComparingInt(o -> num(o, "offerId", 0)));
        final JsonObject meta = page.getAsJsonObject("meta");
        meta.add("searchRequest", obj("url", api + sub, "parameters", call.query));
        // "Did you mean": known words sharing the first three letters of a word that found nothing.
        meta.add("dymQueries", arr(scores.isEmpty() ? Arrays.stream(terms).filter(t -> t.length() >= 3).flatMap(t ->
                vocabulary.stream().filter(w -> !w.equals(t) && w.startsWith(t.substring(0, 3)))).distinct() : Stream.empty()));
        meta.addProperty("alternateResults", false);
        meta.addProperty("alternateCount", 0);
        meta.addProperty("nullSearchResults", scores.isEmpty());
        page.add("popularSearchTerms", seed.get("popularSearchTerms"));
        return page;
    }

    /** Search terms, brands, titles and category names containing q; those starting with it first. */
    private JsonArray suggest(String q) {
        final Set<String> phrases = new TreeSet<>();
        seed.getAsJsonArray("searchTerms").forEach(e -> phrases.add(e.getAsString()));
        live(offers.values().stream()).forEach(o -> phrases.addAll(Arrays.asList(str(o, "brand"), str(o, "title"))));
        categories.values().forEach(c -> phrases.add(str(c, "name")));
        return arr(phrases.stream().map(p -> p.toLowerCase(Locale.US)).distinct().filter(p -> !q.isEmpty() && p.contains(q))
                .sorted(Comparator.comparing((String p) -> !p.startsWith(q))).limit(10));
    }

    /** A UPC names an offer (a number in seed upcs) or the category of a product without one. */
    private JsonObject barcode(String upc) {
        final JsonElement hit = seed.getAsJsonObject("upcs").get(upc);
        final JsonObject o = hit != null && hit.getAsJsonPrimitive().isNumber() ? offers.get(hit.getAsString()) : null;
        final String cat = o != null ? str(o, "category") : hit != null ? hit.getAsString() : null;
        return obj("itemId", upc, "offerExists", o != null && !expired(o), "itemDetails", o == null ? null : offer(o),
                "suggestedOffers", arr(categories.containsKey(cat) ? live(subtree(categories.get(cat))).stream()
                        .filter(s -> s != o).limit(5).map(this::offer) : Stream.empty()));
    }

    /** Offers not on the list, from the chosen preferences' categories if any, most redeemed first. */
    private JsonObject recommended() {
        final Set<String> wanted = new HashSet<>();
        preferences.forEach(p -> preference(p).getAsJsonArray("categories").forEach(e -> wanted.add(e.getAsString())));
        final List<JsonObject> top = live(offers.values().stream()).stream().filter(o -> !list.containsKey(str(o, "offerId"))
                && (wanted.isEmpty() || wanted.contains(str(o, "category")) || wanted.contains(str(categories.get(str(o, "category")), "parent"))))
                .sorted(Comparator.comparingInt(o -> -num(o, "totalRedemptions", 0))).limit(20).collect(toList());
        final String strategy = wanted.isEmpty() ? "trending" : "preferences";
        return obj("offers", arr(top.stream().map(this::offer)), "userMetaData", meta(), "meta", obj("count", top.size(),
                "recommendationStrategy", strategy, "recommendationStrategyId", "rs-" + strategy));
    }

    private JsonObject preference(String id) {
        return objs(seed.getAsJsonArray("preferences")).stream().filter(p -> id.equals(str(p, "id"))).findFirst().orElse(null);
    }

    // ---- friends and badges ----

    private JsonObject friend(JsonObject f) {
        final String id = str(f, "friendId");
        return obj("name", str(f, "name"), "imageRequest", obj("url", origin + "/img/friend-" + id + "${size}.png"),
                "friendRequest", obj("url", api + "friends/" + id), "friendId", id,
                "friendSaving", f.get("friendSaving"), "rank", num(f, "rank", 0));
    }

    private JsonObject friendDetails(JsonObject f) {
        final JsonObject d = friend(f);
        final long started = start - num(f, "startedDaysAgo", 0) * DAY;
        d.remove("rank");
        d.remove("friendSaving");
        d.addProperty("joinedDate", new SimpleDateFormat("MMMM yyyy", Locale.US).format(new Date(started)));
        d.addProperty("startedUsing", started);
        d.addProperty("totalSaved", String.format(Locale.US, "$%.2f", f.get("friendSaving").getAsDouble()));
        d.add("mutualFriends", arr(StreamSupport.stream(f.getAsJsonArray("mutualFriends").spliterator(), false)
                .map(e -> friend(friends.get(e.getAsString())))));
        d.add("milestones", arr(StreamSupport.stream(f.getAsJsonArray("milestones").spliterator(), false)
                .map(e -> badge(badges.get(e.getAsString()), true))));
        d.addProperty("redeemCount", str(f, "redeemCount"));
        d.addProperty("totalFriends", str(f, "totalFriends"));
        d.add("offers", arr(live(ids(f.getAsJsonArray("offers"))).stream().map(this::offer)));
        d.add("userMetaData", meta());
        return d;
    }

    private JsonObject badge(JsonObject b, boolean done) {
        return obj("badgeId", str(b, "badgeId"), "title", str(b, "title"), "message", str(b, "message"),
                "imageRequest", obj("url", origin + "/img/badge-" + str(b, "badgeId") + "${size}.png"),
                "accomplished", done, "spotIncrementCount", num(b, "spotIncrementCount", 0));
    }

    /** A badge earned now; its spots are added to the list, up to the maximum. */
    private void accomplish(String badgeId) {
        if (badges.containsKey(badgeId) && !accomplished.containsKey(badgeId)) {
            accomplished.put(badgeId, System.currentTimeMillis());
            earnedSlots = Math.min(num(user, "maximumSlots", 30), earnedSlots + num(badges.get(badgeId), "spotIncrementCount", 0));
        }
    }

    private static SimpleDateFormat utc(String pattern) {
        final SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    /** since as epoch ms or as an ISO date, with or without time. */
    private static long since(String since) {
        try {
            return Long.parseLong(since);
        } catch (NumberFormatException notNumber) {
            for (String p : new String[] {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd"}) {
                try {
                    return utc(p).parse(since).getTime();
                } catch (ParseException e) {
                    // try the next form
                }
            }
        }
        throw new Fail(400, "BAD_DATE", "since is not a date: " + since);
    }

    private JsonObject accomplishments(long since) {
        final List<String> recent = accomplished.keySet().stream().filter(b -> accomplished.get(b) > since)
                .sorted(Comparator.comparingLong(accomplished::get)).collect(toList());
        final SimpleDateFormat f = utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        return obj("accomplishments", arr(recent.stream().map(b -> obj("title", str(badges.get(b), "title"),
                        "message", str(badges.get(b), "message"), "milestone", badge(badges.get(b), true)))),
                "userMetaData", meta(), "meta", obj("timestamp", f.format(new Date()), "accomplishmentTime",
                        recent.isEmpty() ? null : f.format(new Date(accomplished.get(recent.get(recent.size() - 1))))));
    }

    // ---- the user ----

    /**
     * A sign-in service token must belong to the id, and a retailer (TGT) login takes no other token;
     * social tokens are taken as given. A Google login sends its Google token as the id, and on a
     * first login no session token.
     */
    private JsonObject signIn(JsonObject body) {
        final String id = firstText(body, "id");
        final String access = str(body, "access_token");
        final String subject = host.signIn.subject(access);
        final Matcher type = Pattern.compile("type=(\\w+)").matcher(String.valueOf(call.header("Authorization")));
        final String kind = type.find() && !type.group(1).matches("invalid|null") ? type.group(1) : "TGT";
        if (blank(id) || blank(access) && !"GGL".equals(kind) || host.signIn.revoked(access) || subject != null && !subject.equals(id)
                || "TGT".equals(kind) && subject == null) {
            throw new Fail(401, "AUTH401", "The sign-in was not accepted");
        }
        loginType = kind;
        // The profile carries the account signed in with.
        final JsonArray accounts = profile.getAsJsonArray("activeAccounts");
        if (objs(accounts).stream().noneMatch(a -> kind.equals(str(a, "accountType")) && id.equals(str(a, "accountId")))) {
            accounts.add(obj("accountType", kind, "accountId", id, "accountEmail", str(user, "email"), "loggedInUser", false,
                    "removeAccount", obj("removeTitle", "Remove this account?", "removeCopy", "Your list stays with your other account.")));
        }
        token = "cw-" + UUID.randomUUID();
        userToken = access;
        userId = id;
        final boolean first = !signedInBefore;
        signedInBefore = true;
        return obj("access_token", token, "user_id", userId, "firstTimeLogin", first, "accountWithEmailExists", false,
                "existingTargetAccount", true, "firstName", str(user, "firstName"), "lastName", str(user, "lastName"),
                "email", str(user, "email"));
    }

    private JsonObject status() {
        final JsonObject s = profile.deepCopy();
        s.addProperty("totalFilledSlots", filled());
        s.addProperty("totalEarnedSlots", earnedSlots);
        s.addProperty("totalMaximumSlots", num(user, "maximumSlots", 30));
        s.addProperty("totalFriends", String.valueOf(friends.size()));
        s.addProperty("userStartDate", start - num(user, "startedDaysAgo", 0) * DAY);
        s.add("actions", obj("update", obj("url", api + "myProfile")));
        s.add("urlRequest", obj("url", api + "myProfile"));
        objs(s.getAsJsonArray("activeAccounts")).forEach(a -> a.addProperty("loggedInUser",
                String.valueOf(loginType).equals(str(a, "accountType")) && String.valueOf(userId).equals(str(a, "accountId"))));
        return s;
    }

    private void updateProfile(JsonObject body) {
        final String store = str(body, "preferredStoreId");
        if (store != null && !host.knowsStore(store)) {
            throw new Fail(400, "STORE400", "Unknown store " + store);
        }
        if (flag(body, "enrollRewards") && !flag(profile, "rewardsEligible")) {
            throw new Fail(400, "PERKS400", "This account cannot enroll in perks");
        }
        if (flag(body, "enrollRewards") && !flag(profile, "rewardsEnrolled")) {
            pendingRewards.add("enrollment");
        }
        for (String[] k : new String[][] {{"preferredStoreId", "preferredStoreId"}, {"privateTotalSavings", "privateTotalSavings"},
                {"preferredEmailId", "preferredEmail"}, {"enrollRewards", "rewardsEnrolled"}}) {
            if (body.has(k[0])) {
                profile.add(k[1], body.get(k[0]));
            }
        }
        if (flag(body, "wifiConnected") && !flag(profile, "wifiBadgeEarned")) {
            profile.addProperty("wifiBadgeEarned", true);
            accomplish("wifi");
        }
    }

    private void removeAccount(String accountId) {
        final JsonArray accounts = profile.getAsJsonArray("activeAccounts");
        final JsonObject account = objs(accounts).stream().filter(a -> String.valueOf(accountId).equals(str(a, "accountId")))
                .findFirst().orElseThrow(() -> new Fail(404, "NO_ACCOUNT", "No such account: " + accountId));
        if (accounts.size() == 1) {
            throw new Fail(409, "LAST_ACCOUNT", "The last account cannot be removed");
        }
        accounts.remove(account);
    }

    private void migrate(JsonObject social, JsonObject target) {
        if (blank(str(social, "userId")) || blank(str(target, "userId")) || blank(str(target, "accessToken"))) {
            throw new Fail(400, "MIG400", "Both accounts are needed");
        }
        if (!str(target, "userId").equals(host.signIn.subject(str(target, "accessToken")))) {
            throw new Fail(401, "MIG401", "The retailer account was not signed in");
        }
        migrated = true;
    }

    private JsonObject addOffer(JsonObject o, boolean privately) {
        final String id = str(o, "offerId");
        if (expired(o)) {
            throw new Fail(400, "NA1002", "This offer is no longer available");
        }
        if (!list.containsKey(id) && filled() >= earnedSlots) {
            throw new Fail(409, "LIST_FULL", "Your list is full");
        }
        list.remove(id);
        list.put(id, privately && flag(profile, "allowPrivateAdding"));
        accomplish("first-offer");
        return obj("updatedObject", offer(o), "userMetaData", meta());
    }

    private int goal() {
        return num(user, "pointsGoal", 100);
    }

    private JsonObject catalog(String type) {
        return obj("isPresSelectReward", chosenRewards.containsKey(type), "catalog", arr(rewards.values().stream()
                .filter(r -> type == null || type.equals(str(r, "catalogType"))).map(r -> {
                    final long end = start + num(r, "endInDays", 0) * DAY;
                    return obj("catalogId", num(r, "catalogId", 0), "rewardName", str(r, "rewardName"),
                            "imageURL", origin + "/img/reward-" + str(r, "catalogId") + ".png", "value", num(r, "value", 0),
                            "description", str(r, "description"), "endDate", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(end),
                            "selected", r.get("catalogId").getAsInt() == chosenRewards.getOrDefault(str(r, "catalogType"), -1),
                            "rewardEndDate", end);
                })));
    }

    /** Uses up one earned reward of the type and puts its certificate in the checkout. */
    private JsonObject selectReward(String catalogId, String type) {
        final JsonObject r = rewards.get(catalogId);
        if (r == null || !str(r, "catalogType").equals(type)) {
            throw new Fail(404, "NO_REWARD", "No such reward");
        }
        if (!pendingRewards.remove(type)) {
            throw new Fail(409, "NOT_EARNED", "There is no " + type + " reward to choose");
        }
        chosenRewards.put(type, r.get("catalogId").getAsInt());
        earnedRewards++;
        final long now = System.currentTimeMillis();
        certificates.add(obj("certificateId", "c-" + now, "name", str(r, "rewardName"), "description", str(r, "description"),
                "type", type, "certificateEndDate", now + num(r, "endInDays", 0) * DAY,
                "termsList", arr(Stream.of(obj("title", "Terms", "desc", "One use. Show at checkout.")))));
        activities.add(activity("REWARD", "c-" + now, now, str(r, "rewardName"), "Reward chosen"));
        return obj("message", str(r, "rewardName") + " is ready in your checkout.");
    }

    /** Points for a new receipt of an enrolled user; reaching the goal earns a reward to choose. */
    private JsonObject scanReceipt(String code) {
        if (blank(code) || !code.matches("[\\w -]{6,60}")) {
            throw new Fail(400, "RC400", "That is not a receipt code");
        }
        if (!flag(profile, "rewardsEnrolled")) {
            throw new Fail(403, "RC403", "Enroll in perks to earn points");
        }
        if (!receipts.add(code)) {
            throw new Fail(409, "RC409", "This receipt was already scanned");
        }
        final int earned = num(user, "pointsPerReceipt", 10);
        points += earned;
        lifetimePoints += earned;
        activities.add(activity("RECEIPT", code, System.currentTimeMillis(), "Receipt scanned", "+" + earned + " points"));
        accomplish("receipt");
        if (points < goal()) {
            return obj("header", "Receipt accepted", "message", "You earned " + earned + " points.");
        }
        points -= goal();
        pendingRewards.add("reward");
        return obj("header", "Receipt accepted", "message", "You earned " + earned + " points and reached your goal: choose a reward!");
    }

    private static JsonObject activity(String type, String id, long time, String name, String text) {
        return obj("activityType", type, "activityId", id, "activityTime", time, "title", obj("name", name, "description", text));
    }

    /** Newest first; a page starts at pageStartTime (inclusive) and names where the next one starts. */
    private JsonObject history(int size, String startTime) {
        final long from = startTime == null ? Long.MAX_VALUE : Long.parseLong(startTime);
        final List<JsonObject> rest = activities.stream().filter(a -> a.get("activityTime").getAsLong() <= from)
                .sorted(Comparator.comparingLong(a -> -a.get("activityTime").getAsLong())).collect(toList());
        return obj("activities", arr(rest.stream().limit(size)), "userId", userId,
                "nextPageStartTime", rest.size() > size ? rest.get(size).get("activityTime").getAsString() : null);
    }

    private JsonArray dated(JsonArray items, String field) {
        return arr(objs(items).stream().map(o -> {
            final JsonObject d = o.deepCopy();
            d.addProperty(field, start + num(d, "endInDays", 0) * DAY);
            d.remove("endInDays");
            return d;
        }));
    }
}
