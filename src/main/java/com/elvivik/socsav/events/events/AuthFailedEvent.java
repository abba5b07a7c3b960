package com.elvivik.socsav.events.events;

/**
 * Posted when the server answers 401: the session is no longer accepted. Field-free; only its
 * class matters to receivers.
 */
public class AuthFailedEvent {
}
