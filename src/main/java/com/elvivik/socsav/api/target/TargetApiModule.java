/*
 * An empty module; OkHttpClientFactory and TargetGsonFactory each keep an instance but never read
 * it.
 */
package com.elvivik.socsav.api.target;

public final class TargetApiModule {
}
