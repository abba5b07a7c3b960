/*
 * Fills a HelpCenterFragment's cartwheelService and storeHolder fields from two Dagger providers.
 * create stores the providers, and each injectMembers call rejects a null fragment, then takes a
 * new get() from both.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.util.StoreHolder;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HelpCenterFragmentInjector implements MembersInjector<HelpCenterFragment> {
  private final Provider<CartwheelService> cartwheelApi;
  private final Provider<StoreHolder> storeHolderProvider;

  @Override
  public void injectMembers(HelpCenterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cartwheelService = cartwheelApi.get();
    instance.storeHolder = storeHolderProvider.get();
  }

  private HelpCenterFragmentInjector(Provider<CartwheelService> cartwheelApi, Provider<StoreHolder> storeHolderProvider) {
    // The asserts reject null providers only when assertions are enabled; otherwise the failure
    // appears at the first injectMembers call.
    assert cartwheelApi != null;
    this.cartwheelApi = cartwheelApi;
    assert storeHolderProvider != null;
    this.storeHolderProvider = storeHolderProvider;
  }

  public static MembersInjector<HelpCenterFragment> create(Provider<CartwheelService> cartwheelApi,
      Provider<StoreHolder> storeHolderProvider) {
    return new HelpCenterFragmentInjector(cartwheelApi, storeHolderProvider);
  }
}
