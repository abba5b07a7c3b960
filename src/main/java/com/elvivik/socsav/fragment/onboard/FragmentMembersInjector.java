/*
 * Contract for filling a StoreSettingsFragment's injected fields once it exists.
 */
package com.elvivik.socsav.fragment.onboard;

public interface FragmentMembersInjector {
    void injectMembers(StoreSettingsFragment storeSettingsFragment);
}
