/*
 * An empty class whose instance ShareModuleProvideFactory requires and keeps.
 */
package com.elvivik.socsav.sharing;

public final class ShareModule {
}
