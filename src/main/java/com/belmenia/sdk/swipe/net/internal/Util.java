/*
 * Shares one UTF-8 Charset constant, and the private constructor prevents instances.
 */
package com.belmenia.sdk.swipe.net.internal;

import java.nio.charset.Charset;

public final class Util {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private Util() {}
}
