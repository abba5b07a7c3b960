/*
 * Carries a single DeepLink, fixed at construction, in its public final call field.
 */
package com.elvivik.socsav.wrappers;

import com.elvivik.socsav.deeplink.DeepLink;

public class ApiCallHolder {
    public final DeepLink call;

    public ApiCallHolder(DeepLink apiCall) {
        this.call = apiCall;
    }
}
