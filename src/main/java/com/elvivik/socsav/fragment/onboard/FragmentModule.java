/*
 * Holds no fields or methods; LocationHelperFactory.create takes an instance.
 */
package com.elvivik.socsav.fragment.onboard;

public final class FragmentModule {
}
