/*
 * Stand-in for RxFingerprint's com.mtramin.rxfingerprint.RxFingerprint (encryption guarded by the
 * fingerprint sensor, a device service). No sensor stands behind this stand-in, so every request
 * ends as on a device without one: one FAILED result, then completion. The callers keep nothing
 * from a result that is not AUTHENTICATED.
 */
package com.mtramin.rxfingerprint;

import android.content.Context;

import com.mtramin.rxfingerprint.data.FingerprintDecryptionResult;
import com.mtramin.rxfingerprint.data.FingerprintEncryptionResult;
import com.mtramin.rxfingerprint.data.FingerprintResult;

import io.reactivex.Observable;

public final class RxFingerprint {
    private RxFingerprint() {}

    public static Observable<FingerprintEncryptionResult> encrypt(EncryptionMethod method, Context context,
                                                                  String keyName, String toEncrypt) {
        return Observable.just(new FingerprintEncryptionResult(FingerprintResult.FAILED, null));
    }

    public static Observable<FingerprintDecryptionResult> decrypt(EncryptionMethod method, Context context,
                                                                  String keyName, String toDecrypt) {
        return Observable.just(new FingerprintDecryptionResult(FingerprintResult.FAILED));
    }
}
