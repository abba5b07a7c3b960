package com.selvarel.core;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.selvarel.core.model.EncryptionResult;

import java.nio.charset.Charset;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;

/**
 * Encrypts with the public key of an RSA key pair that the Android keystore keeps under the key
 * alias, made on first use (API 23 and up). The result's data is the base64 ciphertext.
 */
final class RsaEncryptor {
    static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RsaEncryptor() {}

    static io.reactivex.Observable<EncryptionResult> encrypt(final Context context, final String message, final String keyAlias) {
        return io.reactivex.Observable.fromCallable(new Callable<EncryptionResult>() {
            @Override
            public EncryptionResult call() throws Exception {
                final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                if (!keyStore.containsAlias(keyAlias)) {
                    final KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                    generator.initialize(new KeyGenParameterSpec.Builder(keyAlias,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setKeySize(2048)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                            .build());
                    generator.generateKeyPair();
                }
                final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate(keyAlias).getPublicKey());
                final byte[] encrypted = cipher.doFinal(message.getBytes(Charset.forName("UTF-8")));
                // Code 0: done.
                return new EncryptionResult(0, Base64.encodeToString(encrypted, Base64.NO_WRAP), keyAlias);
            }
        });
    }
}
