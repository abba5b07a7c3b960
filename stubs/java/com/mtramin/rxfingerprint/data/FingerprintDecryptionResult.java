/*
 * Stand-in for RxFingerprint's com.mtramin.rxfingerprint.data.FingerprintDecryptionResult (a
 * device service): the outcome of a decryption.
 */
package com.mtramin.rxfingerprint.data;

public class FingerprintDecryptionResult {
    private final FingerprintResult result;

    public FingerprintDecryptionResult(FingerprintResult result) {
        this.result = result;
    }

    public FingerprintResult getResult() {
        return result;
    }
}
