package com.selvarel.core;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.selvarel.core.model.CryptoInitException;
import com.selvarel.core.model.EncryptionResult;

import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Encrypts with an AES key that the Android keystore keeps under the key alias, made on first use
 * (API 23 and up). The result's data is the base64 IV, SEPARATOR and the base64 ciphertext.
 */
final class AesEncryptor {
    static final String SEPARATOR = "-_-";

    private AesEncryptor() {}

    static io.reactivex.Observable<EncryptionResult> encrypt(final Context context, final String message, final String keyAlias) {
        return io.reactivex.Observable.fromCallable(new Callable<EncryptionResult>() {
            @Override
            public EncryptionResult call() throws Exception {
                final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey(keyAlias, true));
                final byte[] encrypted = cipher.doFinal(message.getBytes(Charset.forName("UTF-8")));
                // Code 0: done.
                return new EncryptionResult(0, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + SEPARATOR
                        + Base64.encodeToString(encrypted, Base64.NO_WRAP), keyAlias);
            }
        });
    }

    /**
     * The key under the alias; when there is none, a new one if create is set, else an error.
     */
    static SecretKey secretKey(final String keyAlias, final boolean create) throws Exception {
        final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (keyStore.containsAlias(keyAlias)) {
            return (SecretKey) keyStore.getKey(keyAlias, null);
        }
        if (!create) {
            throw new CryptoInitException("No AES key under " + keyAlias);
        }
        final KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(keyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
