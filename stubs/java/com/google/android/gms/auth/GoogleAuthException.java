/*
 * Stand-in for Google Play services' com.google.android.gms.auth.GoogleAuthException (a program of
 * the device): a failure of the Google account token service. The stand-ins never raise it.
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
}
