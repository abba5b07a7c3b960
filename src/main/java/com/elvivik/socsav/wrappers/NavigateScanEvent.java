package com.elvivik.socsav.wrappers;

/**
 * Asks for the scan screen. Field-free; only its class matters to receivers.
 */
public class NavigateScanEvent {
}
