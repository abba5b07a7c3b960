/*
 * Fills the dependency fields of an AccountMergeFragment from five Dagger providers. The
 * constructor is private, so create is the only way to build one, and it keeps the providers. Each
 * injectMembers call then asks every provider for an instance with get() and assigns it to the
 * matching fragment field. Whether two fragments share an instance is up to each provider, because
 * a new get() happens on every injection.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.session.LoginSession;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class AccountMergeFragmentInjector implements MembersInjector<AccountMergeFragment> {
  private final Provider<CartwheelService> cartwheelApi;
  private final Provider<Model> model;
  private final Provider<LoginSession> loginSession;
  private final Provider<EventBus> eventBus;
  private final Provider<PreferenceStore> preferenceStore;

  @Override
  public void injectMembers(AccountMergeFragment instance) {
    if (instance == null) {
      // Rejecting a null fragment up front gives a clear message instead of a bare failure on the
      // first field assignment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cartwheelApi = cartwheelApi.get();
    instance.model = model.get();
    instance.loginSession = loginSession.get();
    instance.eventBus = eventBus.get();
    // The provider named preferenceStore fills the fragment field named dataStore; the names
    // differ but both hold a PreferenceStore.
    instance.dataStore = preferenceStore.get();
  }

  private AccountMergeFragmentInjector(Provider<CartwheelService> cartwheelApi, Provider<Model> model, Provider<LoginSession> loginSession,
      Provider<EventBus> eventBus, Provider<PreferenceStore> preferenceStore) {
    assert cartwheelApi != null;
    this.cartwheelApi = cartwheelApi;
    assert model != null;
    this.model = model;
    assert loginSession != null;
    this.loginSession = loginSession;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert preferenceStore != null;
    this.preferenceStore = preferenceStore;
  }

  public static MembersInjector<AccountMergeFragment> create(Provider<CartwheelService> cartwheelApi,
      Provider<Model> model, Provider<LoginSession> loginSession, Provider<EventBus> eventBus,
      Provider<PreferenceStore> preferenceStore) {
    return new AccountMergeFragmentInjector(cartwheelApi, model, loginSession, eventBus, preferenceStore);
  }
}
