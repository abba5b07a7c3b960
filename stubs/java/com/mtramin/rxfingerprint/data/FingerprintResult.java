/*
 * Stand-in for RxFingerprint's com.mtramin.rxfingerprint.data.FingerprintResult (a device
 * service): how a fingerprint authentication ended.
 */
package com.mtramin.rxfingerprint.data;

public enum FingerprintResult {
    FAILED,
    AUTHENTICATED
}
