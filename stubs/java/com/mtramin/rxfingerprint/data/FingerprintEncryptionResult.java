/*
 * Stand-in for RxFingerprint's com.mtramin.rxfingerprint.data.FingerprintEncryptionResult (a
 * device service): the outcome of an encryption, with the encrypted text when authenticated.
 */
package com.mtramin.rxfingerprint.data;

public class FingerprintEncryptionResult {
    private final FingerprintResult result;
    private final String encrypted;

    public FingerprintEncryptionResult(FingerprintResult result, String encrypted) {
        this.result = result;
        this.encrypted = encrypted;
    }

    public FingerprintResult getResult() {
        return result;
    }

    public String getEncrypted() {
        return encrypted;
    }
}
