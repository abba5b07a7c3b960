package com.selvarel.core;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.selvarel.core.model.EncryptionResult;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;

/**
 * Encrypts with the public key of an RSA key pair that the Android keystore keeps under the key
 * alias, made on first use (API 23 and up). The result's data is the base64 ciphertext, one block
 * for each 245 bytes of the message.
 */
final class RsaEncryptor {
    static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** Bytes of one block of the 2048-bit key, and of the message that PKCS#1 padding leaves room for in it. */
    static final int BLOCK_SIZE = 256;
    private static final int MESSAGE_BLOCK_SIZE = BLOCK_SIZE - 11;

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
                // A longer message is encrypted block by block, and the blocks are joined.
                final byte[] plain = message.getBytes(Charset.forName("UTF-8"));
                final ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
                int start = 0;
                do {
                    encrypted.write(cipher.doFinal(plain, start, Math.min(MESSAGE_BLOCK_SIZE, plain.length - start)));
                    start += MESSAGE_BLOCK_SIZE;
                } while (start < plain.length);
                // Code 0: done.
                return new EncryptionResult(0, Base64.encodeToString(encrypted.toByteArray(), Base64.NO_WRAP), keyAlias);
            }
        });
    }
}
