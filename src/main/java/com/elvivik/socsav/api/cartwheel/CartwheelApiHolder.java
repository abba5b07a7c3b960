package com.elvivik.socsav.api.cartwheel;

/**
 * Holds a {@link com.elvivik.socsav.api.cartwheel.CartwheelApi} object.
 */
public final class CartwheelApiHolder {
	/**
	 * Package-private and never null-checked; classes in this package read it directly.
	 */
	final CartwheelApi api;

	public CartwheelApiHolder(CartwheelApi api) {
		this.api = api;
	}
}
