/*
 * Lifecycle states of an offer; Gson maps each lowercase JSON value, such as notpersonalized, to
 * its constant. Offer parcels the constant name, so renaming one changes what existing parcels
 * decode to.
 */
package com.elvivik.socsav.model;

import com.google.gson.annotations.SerializedName;

public enum OfferStatus {
	@SerializedName(value = "active")  ACTIVE,
	@SerializedName(value = "expired")  EXPIRED,
	@SerializedName(value = "purged")  PURGED,
	@SerializedName(value = "cancelled") CANCELLED,
	@SerializedName(value = "hidden")  HIDDEN,
	@SerializedName(value = "notpersonalized")  NOT_PERSONALIZED
}
