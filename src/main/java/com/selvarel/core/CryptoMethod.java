package com.selvarel.core;

/**
 * The kind of key in the Android keystore that protects a message.
 */
public enum CryptoMethod {
    /**
     * A 2048-bit RSA key pair: the public key encrypts, the private key decrypts.
     */
    RSA,
    /**
     * An AES key in GCM mode.
     */
    AES
}
