/*
 * Stand-in for the Facebook SDK's com.facebook.FacebookCallback (Facebook sign-in, a service): how
 * a login ends.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
