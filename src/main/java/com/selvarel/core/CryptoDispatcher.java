/*
 * Routes encrypt and decrypt calls by CryptoMethod to the RSA or AES implementation. Context,
 * message and key alias are passed on unchanged, and the implementation's Observable is returned.
 */
package com.selvarel.core;

import android.content.Context;

import com.selvarel.core.model.DecryptionResult;
import com.selvarel.core.model.EncryptionResult;

public final class CryptoDispatcher {
    public static io.reactivex.Observable<EncryptionResult> encrypt(CryptoMethod method, Context context, String message, String keyAlias) {
        switch (method) {
            case RSA:
                return RsaEncryptor.encrypt(context, message, keyAlias);
            case AES:
                return AesEncryptor.encrypt(context, message, keyAlias);
            // Any other method value yields an Observable that emits IllegalArgumentException
            // instead of throwing it. A null method still throws NullPointerException at the
            // switch.
            default:
                return io.reactivex.Observable.error(new IllegalArgumentException("Unknown encryption method: " + method));
        }
    }

    public static io.reactivex.Observable<DecryptionResult> decrypt(CryptoMethod method, Context context, String message, String keyAlias) {
        switch (method) {
            case RSA:
                return RsaDecryptor.decrypt(context, message, keyAlias);
            case AES:
                return AesDecryptor.decrypt(context, message, keyAlias);
            default:
                return io.reactivex.Observable.error(new IllegalArgumentException("Unknown decryption method: " + method));
        }
    }
}
