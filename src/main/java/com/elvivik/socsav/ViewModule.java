/*
 * Empty module with no members; ViewProvider.create takes an instance of it.
 */
package com.elvivik.socsav;

public final class ViewModule {
}
