/*
 * Returns a cold Observable that, on subscription, loads the private key under the alias from the
 * Android keystore and base64-decodes the message. It decrypts the data in 256-byte ciphertext
 * blocks and joins the plaintext pieces before making them a UTF-8 string.
 */
package com.selvarel.core;

import android.content.Context;
import android.util.Base64;

import com.selvarel.core.model.CryptoInitException;
import com.selvarel.core.model.DecryptionResult;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;

/**
 * Decrypts what RsaEncryptor made with the private key under the same alias, block by block.
 */
final class RsaDecryptor {
    private RsaDecryptor() {}

    static io.reactivex.Observable<DecryptionResult> decrypt(final Context context, final String message, final String keyAlias) {
        return io.reactivex.Observable.fromCallable(new Callable<DecryptionResult>() {
            @Override
            public DecryptionResult call() throws Exception {
                final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                final PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, null);
                // getKey yields null when the alias is absent, and no key is made here.
                if (privateKey == null) {
                    throw new CryptoInitException("No RSA key under " + keyAlias);
                }
                final Cipher cipher = Cipher.getInstance(RsaEncryptor.TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                final byte[] data = Base64.decode(message, Base64.NO_WRAP);
                final ByteArrayOutputStream decrypted = new ByteArrayOutputStream();
                // Each 2048-bit RSA block is 256 bytes. A 600-byte message, encrypted as blocks of
                // 245, 245 and 110 bytes, gives 768 bytes that are read back at 0, 256 and 512.
                // Empty data skips the loop and gives an empty string.
                for (int start = 0; start < data.length; start += RsaEncryptor.BLOCK_SIZE) {
                    decrypted.write(cipher.doFinal(data, start, Math.min(RsaEncryptor.BLOCK_SIZE, data.length - start)));
                }
                // Code 0: done.
                return new DecryptionResult(0, new String(decrypted.toByteArray(), Charset.forName("UTF-8")), keyAlias);
            }
        });
    }
}
