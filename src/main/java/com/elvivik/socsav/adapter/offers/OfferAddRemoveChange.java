package com.elvivik.socsav.adapter.offers;

/**
 * Payload that tells a row's toggle its new saved state.
 */
public enum OfferAddRemoveChange {
  ADDED, REMOVED;
}
