/*
 * Final and empty, so it cannot be subclassed and carries only its type.
 */
package com.elvivik.socsav.wrappers;

public final class Marker {
}
