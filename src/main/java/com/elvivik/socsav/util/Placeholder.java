/*
 * Empty class with no fields or methods; PlaceholderProvider creates new instances of it.
 */
package com.elvivik.socsav.util;

public final class Placeholder { }
