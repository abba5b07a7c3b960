package com.elvivik.socsav.events;

/**
 * Empty module; EventBusProvider stores it but never calls it.
 */
public final class EventBusModule {
}
