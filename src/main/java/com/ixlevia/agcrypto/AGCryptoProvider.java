/*
 * Registers an HMAC-SHA224 implementation with the Java security framework, where the provider
 * maps the Mac name to the nested MacSpi class by its class name. The MacSpi keeps one SHA-224
 * digest and two pads derived at init. Reset primes the digest with the inner pad, updates feed it
 * the message, and finalisation hashes that result again under the outer pad. Init must come
 * before any update or final.
 */
package com.ixlevia.agcrypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.MacSpi;

/**
 * Supplies Mac "HmacSHA224" (RFC 2104 over MessageDigest "SHA-224") for API levels whose
 * providers lack it. ProofManager adds it there under the name "AGCryptoProvider".
 */
public final class AGCryptoProvider extends Provider {

    public AGCryptoProvider() {
        super("AGCryptoProvider", 1.0, "HmacSHA224");
        put("Mac.HmacSHA224", HmacSHA224.class.getName());
    }

    public static final class HmacSHA224 extends MacSpi {
        /**
         * SHA-224 works on 64-byte blocks, so every key is padded or hashed to this length.
         */
        private static final int BLOCK_SIZE = 64;

        private final MessageDigest digest;
        private byte[] innerPad;
        private byte[] outerPad;

        public HmacSHA224() throws NoSuchAlgorithmException {
            digest = MessageDigest.getInstance("SHA-224");
        }

        @Override
        protected int engineGetMacLength() {
            // SHA-224 gives 28 bytes.
            return digest.getDigestLength();
        }

        @Override
        protected void engineInit(Key key, AlgorithmParameterSpec params)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            if (params != null) {
                throw new InvalidAlgorithmParameterException("HmacSHA224 takes no parameters");
            }
            byte[] secret = key == null ? null : key.getEncoded();
            if (secret == null) {
                throw new InvalidKeyException("Missing key data");
            }
            // A key longer than a block is replaced by its digest; a shorter one is padded with zeros.
            if (secret.length > BLOCK_SIZE) {
                // Clears any state left by an earlier init before hashing the key, so a 100-byte
                // key becomes a 28-byte digest that is then zero-padded below.
                digest.reset();
                secret = digest.digest(secret);
            }
            innerPad = new byte[BLOCK_SIZE];
            outerPad = new byte[BLOCK_SIZE];
            for (int i = 0; i < BLOCK_SIZE; i++) {
                byte b = i < secret.length ? secret[i] : 0;
                innerPad[i] = (byte) (b ^ 0x36);
                outerPad[i] = (byte) (b ^ 0x5c);
            }
            // Leaves the digest holding the inner pad, ready for message bytes.
            engineReset();
        }

        @Override
        protected void engineUpdate(byte input) {
            digest.update(input);
        }

        @Override
        protected void engineUpdate(byte[] input, int offset, int len) {
            digest.update(input, offset, len);
        }

        @Override
        protected byte[] engineDoFinal() {
            byte[] inner = digest.digest();
            // The outer hash covers the outer pad followed by the 28-byte inner result.
            digest.update(outerPad);
            byte[] mac = digest.digest(inner);
            // Re-primes the digest with the inner pad so the same key can compute the next MAC
            // without a new init.
            engineReset();
            return mac;
        }

        @Override
        protected void engineReset() {
            digest.reset();
            digest.update(innerPad);
        }
    }
}
