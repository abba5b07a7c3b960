/*
 * Dagger factory for the Gson that parses Cartwheel responses; RetrofitFactory wraps its injected
 * Gson in a GsonConverterFactory. The factory registers a deserializer for each listed response
 * type. Most types share ClassDeserializer, each built with its own target class. Offer,
 * MyProfileResponse, SearchSuggestionResults, MyMilestonesResult, AccomplishmentsResponse and
 * DpciResponse each get their own class, and Date gets a DateTypeAdapter. Types not registered use
 * Gson's reflective default.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.response.AccomplishmentsResponse;
import com.elvivik.socsav.api.cartwheel.response.DpciResponse;
import com.elvivik.socsav.api.cartwheel.response.LocalOffersResponse;
import com.elvivik.socsav.api.cartwheel.response.MyProfileResponse;
import com.elvivik.socsav.api.cartwheel.response.OfferDetailsResponse;
import com.elvivik.socsav.api.cartwheel.deserializer.AccomplishmentsDeserializer;
import com.elvivik.socsav.api.cartwheel.deserializer.ClassDeserializer;
import com.elvivik.socsav.api.cartwheel.deserializer.DpciDeserializer;
import com.elvivik.socsav.api.cartwheel.deserializer.MyMilestonesDeserializer;
import com.elvivik.socsav.api.cartwheel.deserializer.MyProfileDeserializer;
import com.elvivik.socsav.api.cartwheel.deserializer.OfferDeserializer;
import com.elvivik.socsav.api.cartwheel.deserializer.SearchSuggestionsDeserializer;
import com.elvivik.socsav.model.BarcodeSearchResponse;
import com.elvivik.socsav.model.CategoryOffersResponse;
import com.elvivik.socsav.model.CategoryResult;
import com.elvivik.socsav.model.ExpiredOffersResult;
import com.elvivik.socsav.model.FriendDetails;
import com.elvivik.socsav.model.FriendsResponse;
import com.elvivik.socsav.model.MyMilestonesResult;
import com.elvivik.socsav.model.MyOffersResult;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferListDetails;
import com.elvivik.socsav.model.OfferSearchResults;
import com.elvivik.socsav.model.RecommendedOffersResponse;
import com.elvivik.socsav.model.SearchSuggestionResults;
import com.elvivik.socsav.util.DateTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

/**
 * The module is stored but never read; get depends only on the classes it registers.
 */
public final class GsonFactory implements Factory<Gson> {
  private final CartwheelModule module;

  private GsonFactory(CartwheelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    // registerTypeAdapter binds to the exact class, not its subclasses. The Offer entry applies
    // wherever this Gson parses an Offer itself, including elements of a List of Offer. The Date
    // adapter replaces the default date handling for every Date field. Every get builds a new Gson
    // with new deserializer instances. Once created, a Gson can be shared across threads.
    return Preconditions.checkNotNull(
        new GsonBuilder()
            .registerTypeAdapter(CategoryResult.class, new ClassDeserializer(CategoryResult.class))
            .registerTypeAdapter(CategoryOffersResponse.class,
                new ClassDeserializer(CategoryOffersResponse.class))
            .registerTypeAdapter(Offer.class, new OfferDeserializer())
            .registerTypeAdapter(OfferListDetails.class, new ClassDeserializer(OfferListDetails.class))
            .registerTypeAdapter(FriendDetails.class, new ClassDeserializer(FriendDetails.class))
            .registerTypeAdapter(BarcodeSearchResponse.class,
                new ClassDeserializer(BarcodeSearchResponse.class))
            .registerTypeAdapter(FriendsResponse.class, new ClassDeserializer(FriendsResponse.class))
            .registerTypeAdapter(OfferDetailsResponse.class,
                new ClassDeserializer(OfferDetailsResponse.class))
            .registerTypeAdapter(MyOffersResult.class, new ClassDeserializer(MyOffersResult.class))
            .registerTypeAdapter(MyProfileResponse.class, new MyProfileDeserializer())
            .registerTypeAdapter(OfferSearchResults.class, new ClassDeserializer(OfferSearchResults.class))
            .registerTypeAdapter(SearchSuggestionResults.class, new SearchSuggestionsDeserializer())
            .registerTypeAdapter(RecommendedOffersResponse.class,
                new ClassDeserializer(RecommendedOffersResponse.class))
            .registerTypeAdapter(MyMilestonesResult.class, new MyMilestonesDeserializer())
            .registerTypeAdapter(AccomplishmentsResponse.class, new AccomplishmentsDeserializer())
            .registerTypeAdapter(ExpiredOffersResult.class, new ClassDeserializer(ExpiredOffersResult.class))
            .registerTypeAdapter(Date.class, new DateTypeAdapter())
            .registerTypeAdapter(DpciResponse.class, new DpciDeserializer())
            .registerTypeAdapter(LocalOffersResponse.class,
                new ClassDeserializer(LocalOffersResponse.class))
            .create(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes only the module because the Gson needs no injected dependencies.
   */
  public static Factory<Gson> create(CartwheelModule module) {
    return new GsonFactory(module);
  }
}
