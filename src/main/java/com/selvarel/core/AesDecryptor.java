/*
 * Returns a cold Observable that, on subscription, splits the message into IV and ciphertext,
 * fetches the existing keystore key under the alias and runs AES-GCM decryption, so any failure
 * reaches the subscriber as an error.
 */
package com.selvarel.core;

import android.content.Context;
import android.util.Base64;

import com.selvarel.core.model.CryptoException;
import com.selvarel.core.model.DecryptionResult;

import java.nio.charset.Charset;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Decrypts what AesEncryptor made with the key under the same alias.
 */
final class AesDecryptor {
    private AesDecryptor() {}

    static io.reactivex.Observable<DecryptionResult> decrypt(final Context context, final String message, final String keyAlias) {
        return io.reactivex.Observable.fromCallable(new Callable<DecryptionResult>() {
            @Override
            public DecryptionResult call() throws Exception {
                // split takes a regex, and the separator has no special characters in it. A
                // message lacking the separator yields one part and is rejected.
                final String[] parts = message.split(AesEncryptor.SEPARATOR);
                if (parts.length != 2) {
                    throw new CryptoException("Not an AES encrypted message");
                }
                final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // With create false, a missing key fails instead of a fresh key being made that
                // could not decrypt earlier data.
                cipher.init(Cipher.DECRYPT_MODE, AesEncryptor.secretKey(keyAlias, false),
                        new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
                // GCM checks the 128-bit tag here, so a wrong key or altered text throws instead
                // of returning data.
                final byte[] decrypted = cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP));
                // Code 0: done.
                return new DecryptionResult(0, new String(decrypted, Charset.forName("UTF-8")), keyAlias);
            }
        });
    }
}
