/*
 * Injects OnboardingActivity's onboardingStore field from a DataStore provider that create stores.
 */
package com.elvivik.socsav.activity;

import dagger.MembersInjector;
import com.elvivik.socsav.data.DataStore;
import javax.inject.Provider;

public final class OnboardingActivityMembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<DataStore> dataStore;

  /**
   * The assert rejects a null provider only when JVM assertions are enabled.
   */
  private OnboardingActivityMembersInjector(Provider<DataStore> dataStore) {
    assert dataStore != null;
    this.dataStore = dataStore;
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // A null activity throws NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection, so the provider's scope decides whether activities share one
    // DataStore.
    instance.onboardingStore = dataStore.get();
  }

  public static MembersInjector<OnboardingActivity> create(Provider<DataStore> dataStore) {
    return new OnboardingActivityMembersInjector(dataStore);
  }
}
