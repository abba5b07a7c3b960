/*
 * Empty module class that the Cartwheel Dagger factories store but never call.
 */
package com.elvivik.socsav.api.cartwheel;

public final class CartwheelModule {
}
