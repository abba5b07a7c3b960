package com.elvivik.socsav.util;

/**
 * Source of store details for the dashboard's nearest-store card (named LocationSource and
 * StoreDetailsProvider where it is injected). The card reads nothing from it beyond the store
 * itself, so it carries no data.
 */
public class UserProfile {
}
