/*
 * Carries a single HttpRequest, fixed at construction, in its public final request field.
 */
package com.elvivik.socsav.wrappers;

import com.elvivik.socsav.model.HttpRequest;

public class RequestHolder {
    public final HttpRequest request;

    public RequestHolder(HttpRequest request) {
        this.request = request;
    }
}
