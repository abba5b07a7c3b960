/*
 * Retrofit description of the Cartwheel REST endpoints, relative to the base URL that
 * RetrofitFactory builds, which is the service URL plus /api/v12/. CartwheelApiFactory turns this
 * interface into a working object with Retrofit.create. Most methods return a Call, which runs
 * when execute or enqueue is called. getSearchSuggestions and getDpcis return RxJava 1 Observables
 * through the RxJava call adapter. Response bodies are parsed by the configured Gson converter,
 * which applies the custom deserializers from GsonFactory to the types registered there. Paths
 * have no leading slash, so they resolve under the base path rather than at the host root.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.request.AddOfferRequestBody;
import com.elvivik.socsav.api.cartwheel.request.CartwheelLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.DpciRequest;
import com.elvivik.socsav.api.cartwheel.request.FacebookLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.GoogleLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.InitEventsRequestBody;
import com.elvivik.socsav.api.cartwheel.request.MigrateAccountRequestBody;
import com.elvivik.socsav.api.cartwheel.request.RemoveAccountRequestBody;
import com.elvivik.socsav.api.cartwheel.request.ResetPasswordRequestBody;
import com.elvivik.socsav.api.cartwheel.request.ScanReceiptRequestBody;
import com.elvivik.socsav.api.cartwheel.request.SelectPreferencesRequestBody;
import com.elvivik.socsav.api.cartwheel.request.SelectRewardRequestBody;
import com.elvivik.socsav.api.cartwheel.request.UpdateProfileRequestBody;
import com.elvivik.socsav.api.cartwheel.response.AccomplishmentsResponse;
import com.elvivik.socsav.api.cartwheel.response.AddOfferResponse;
import com.elvivik.socsav.api.cartwheel.response.DpciResponse;
import com.elvivik.socsav.api.cartwheel.response.LocalOffersResponse;
import com.elvivik.socsav.api.cartwheel.response.LoginResponse;
import com.elvivik.socsav.api.cartwheel.response.MigrationStatusResponse;
import com.elvivik.socsav.api.cartwheel.response.MyProfileResponse;
import com.elvivik.socsav.api.cartwheel.response.OfferDetailsResponse;
import com.elvivik.socsav.api.cartwheel.response.RemoveAccountResponse;
import com.elvivik.socsav.api.cartwheel.response.RemoveOfferResponse;
import com.elvivik.socsav.api.cartwheel.response.ScanReceiptResponse;
import com.elvivik.socsav.api.cartwheel.response.SelectRewardResponse;
import com.elvivik.socsav.api.cartwheel.response.UpdateProfileResponse;
import com.elvivik.socsav.model.BarcodeSearchResponse;
import com.elvivik.socsav.model.CategoryOffersResponse;
import com.elvivik.socsav.model.CategoryResult;
import com.elvivik.socsav.model.CheckoutProfile;
import com.elvivik.socsav.model.DashboardTile;
import com.elvivik.socsav.model.ExpiredOffersResult;
import com.elvivik.socsav.model.FriendDetails;
import com.elvivik.socsav.model.FriendsResponse;
import com.elvivik.socsav.model.HelpQuestion;
import com.elvivik.socsav.model.InitEventsResponse;
import com.elvivik.socsav.model.Milestone;
import com.elvivik.socsav.model.MyMilestonesResult;
import com.elvivik.socsav.model.MyOffersResult;
import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.model.OfferListDetails;
import com.elvivik.socsav.model.OfferSearchResults;
import com.elvivik.socsav.model.OrderHistoryResult;
import com.elvivik.socsav.model.RecommendedOffersResponse;
import com.elvivik.socsav.model.ResetPasswordResponse;
import com.elvivik.socsav.model.RewardsCatalog;
import com.elvivik.socsav.model.SearchSuggestionResults;
import com.elvivik.socsav.model.UserPerksProfile;
import com.elvivik.socsav.model.UserPreference;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CartwheelApi {
    @GET("categories")
    Call<CategoryResult> getCategories();

    /**
     * Retrofit substitutes the path value and URL-encodes it by default.
     */
    @GET("lists/{offerListId}")
    Call<OfferListDetails> getCollection(@Path("offerListId") String offerListId);

    @GET("offers/{offerId}")
    Call<OfferDetailsResponse> getOffer(@Path("offerId") String offerId);

    /**
     * offset and limit are primitive ints, so both are always sent; for example, offset 20 with
     * limit 20 asks for the second page of 20. A null sort is left out of the URL.
     */
    @GET("categories/{categoryId}/offers")
    Call<CategoryOffersResponse> getCategoryOffers(@Path("categoryId") String categoryId,
                                                   @Query("offset") int offset,
                                                   @Query("limit") int limit,
                                                   @Query("sort") String sort);

    /**
     * Here offerId is an int, while getOffer takes a String. The body is serialized to JSON by
     * Gson.
     */
    @POST("myProfile/offers/{offerId}")
    Call<AddOfferResponse> addOffer(@Path("offerId") int offerId, @Body AddOfferRequestBody addOffer);

    @DELETE("myProfile/offers/{offerId}")
    Call<RemoveOfferResponse> removeOffer(@Path("offerId") int offerId);

    @GET("friends/{friendId}")
    Call<FriendDetails> getFriendDetails(@Path("friendId") String friendId);

    /**
     * limit is a boxed Integer, so passing null leaves the limit parameter out entirely.
     */
    @GET("lists/featured")
    Call<List<OfferList>> getCollections(@Query("limit") Integer limit);

    /**
     * The fixed itemType=UPC stays in the URL and itemId is appended after it, as in
     * offers/itemSearch?itemType=UPC&itemId=123.
     */
    @GET("offers/itemSearch?itemType=UPC")
    Call<BarcodeSearchResponse> getOfferByBarcode(@Query("itemId") String itemId);

    @GET("myProfile/friends")
    Call<FriendsResponse> getMyFriends();

    /**
     * Two search overloads share offers/search. This one sends every map entry as a query
     * parameter; the overload below takes fixed q, limit, offset and sort, and drops any that are
     * null.
     */
    @GET("offers/search")
    Call<OfferSearchResults> search(@QueryMap Map<String, String> args);

    /**
     * The literal parentCategoryId=null and isLeaf=null go out as the text null, and the entries
     * of args are appended after them.
     */
    @GET("offers?parentCategoryId=null&isLeaf=null")
    Call<CategoryOffersResponse> getAllOffers(@QueryMap Map<String, String> args);

    @GET("offers/search")
    Call<OfferSearchResults> search(@Query("q") String q, @Query("limit") Integer limit, @Query("offset") Integer offset, @Query("sort") String sort);

    /**
     * Returns an Observable, so the request starts when it is subscribed to, not when this method
     * is called.
     */
    @GET("offers/searchSuggest")
    Observable<SearchSuggestionResults> getSearchSuggestions(@Query("q") String q);

    @GET("dashboard")
    Call<List<DashboardTile>> getDashboard();

    @GET("myProfile/offers")
    Call<MyOffersResult> getMyOffers(@Query("limit") Integer limit);

    @GET("myProfile")
    Call<MyProfileResponse> getMyProfile();

    @POST("myProfile")
    Call<UpdateProfileResponse> updateProfile(@Body UpdateProfileRequestBody requestBody);

    /**
     * The return type is Void, so only the HTTP status is meaningful and no body is parsed.
     */
    @POST("socialmigration/migrate")
    Call<Void> migrateAccount(@Body MigrateAccountRequestBody migrateAccount);

    @POST("initEvents")
    Call<InitEventsResponse> initEvents(@Body InitEventsRequestBody initEvents);

    /**
     * Three methods post to signIn and differ only in body type. The compiler picks between the
     * two login overloads from the static type of the argument.
     */
    @POST("signIn")
    Call<LoginResponse> login(@Body GoogleLoginRequestBody googleLoginRequestBody);

    @POST("signIn")
    Call<LoginResponse> login(@Body FacebookLoginRequestBody facebookLoginRequestBody);

    @POST("signIn")
    Call<LoginResponse> cartwheelLogin(@Body CartwheelLoginRequestBody cartwheelLogin);

    /**
     * Sign-out is a GET on inValidate with no parsed body.
     */
    @GET("inValidate")
    Call<Void> signout();

    @POST("resetPassword")
    Call<ResetPasswordResponse> resetPassword(@Body ResetPasswordRequestBody resetPassword);

    @GET("personalizationpreferences/all")
    Call<List<UserPreference>> getUserPreferences();

    @POST("personalizationpreferences")
    Call<Void> selectPreferences(@Body SelectPreferencesRequestBody selectPreferences);

    @GET("migrationstatus")
    Call<MigrationStatusResponse> getMigrationStatus();

    @GET("help")
    Call<List<HelpQuestion>> getHelpQuestions();

    /**
     * since is sent as a plain string, and a null value omits it.
     */
    @GET("myProfile/accomplishments")
    Call<AccomplishmentsResponse> getAccomplishments(@Query("since") String since);

    @GET("activity")
    Call<OrderHistoryResult> getOrderHistoryItems(@QueryMap Map<String, String> map);

    @GET("myProfile/milestones")
    Call<MyMilestonesResult> getMilestones();

    @GET("myProfile/milestones/{badgeId}")
    Call<Milestone> getBadge(@Path("badgeId") String badgeId);

    @GET("myProfile/rewards/points")
    Call<UserPerksProfile> getPerksProfile();

    @GET("myProfile/rewards/catalog")
    Call<RewardsCatalog> getRewardsCatalog(@Query("catalogType") String catalogType);

    @POST("removeAccount")
    Call<RemoveAccountResponse> removeAccount(@Body RemoveAccountRequestBody removeAccount);

    @GET("offers/recommended")
    Call<RecommendedOffersResponse> getRecommendedOffers();

    /**
     * Posts a DpciRequest and returns an Observable, like getSearchSuggestions, so it runs on
     * subscription.
     */
    @POST("offers/dpci")
    Observable<DpciResponse> getDpcis(@Body DpciRequest dpciRequest);

    @GET("myProfile/checkout")
    Call<CheckoutProfile> getCheckoutProfile();

    @POST("myProfile/rewards/select")
    Call<SelectRewardResponse> selectReward(@Body SelectRewardRequestBody selectReward);

    /**
     * Sent as an HTTP DELETE, with the response body parsed into ExpiredOffersResult.
     */
    @DELETE("myProfile/offers/expired")
    Call<ExpiredOffersResult> getMyExpiredOffers();

    @POST("myProfile/rewards/scanreceipt")
    Call<ScanReceiptResponse> scanReceipt(@Body ScanReceiptRequestBody offers);

    /**
     * Every entry in params becomes a query parameter on geooffers.
     */
    @GET("geooffers")
    Call<LocalOffersResponse> getLocalOffers(@QueryMap Map<String, String> params);
}
