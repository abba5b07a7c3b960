/*
 * Stand-in for the Facebook SDK's com.facebook.FacebookException (Facebook sign-in, a service).
 * The stand-in login does not fail, so nothing raises it.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
