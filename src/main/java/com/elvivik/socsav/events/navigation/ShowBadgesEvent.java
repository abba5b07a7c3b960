package com.elvivik.socsav.events.navigation;

/**
 * Asks for the badges screen. Field-free; only its class matters to receivers.
 */
public class ShowBadgesEvent {
}
