/*
 * Stand-in for RxFingerprint's com.mtramin.rxfingerprint.EncryptionMethod (fingerprint-guarded
 * encryption, a device service): the cipher that guards the data.
 */
package com.mtramin.rxfingerprint;

public enum EncryptionMethod {
    RSA
}
