/*
 * Stand-in for the Android keystore (a program of the device), which Robolectric does not supply:
 * a provider named "AndroidKeyStore" whose key store keeps keys in memory and whose AES key
 * generator stores each new key under the alias of its KeyGenParameterSpec. Its RSA key pair
 * generator has the JDK's own make a pair of the spec's key size and keeps it under the spec's
 * alias: the private key as the alias's key, the public key in the alias's certificate.
 */
package com.selvarel.core;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class FakeAndroidKeyStore extends Provider {
  static final Map<String, Key> KEYS = new ConcurrentHashMap<>();
  static final Map<String, Certificate> CERTIFICATES = new ConcurrentHashMap<>();

  public FakeAndroidKeyStore() {
    super("AndroidKeyStore", 1.0, "in-memory Android keystore stand-in");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", AesGenerator.class.getName());
    put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
  }

  public static final class AesGenerator extends KeyGeneratorSpi {
    private String alias;

    @Override protected void engineInit(SecureRandom random) { }

    @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
      alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
    }

    @Override protected void engineInit(int keysize, SecureRandom random) { }

    @Override protected SecretKey engineGenerateKey() {
      // The key is always 256 bits, whatever key size the spec names; the Android keystore uses
      // the size the spec gives.
      byte[] bytes = new byte[32];
      new SecureRandom().nextBytes(bytes);
      SecretKey key = new SecretKeySpec(bytes, "AES");
      KEYS.put(alias, key);
      return key;
    }
  }

  public static final class RsaGenerator extends KeyPairGeneratorSpi {
    private KeyGenParameterSpec spec;

    @Override public void initialize(int keysize, SecureRandom random) { }

    @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
      spec = (KeyGenParameterSpec) params;
    }

    @Override public KeyPair generateKeyPair() {
      try {
        // The pair comes from the JDK, so its private key can be exported and used with any
        // padding or purpose; Android keystore keys are limited to the purposes, block modes and
        // paddings their spec declares.
        KeyPairGenerator jdk = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        jdk.initialize(spec.getKeySize());
        KeyPair pair = jdk.generateKeyPair();
        CERTIFICATES.put(spec.getKeystoreAlias(), new PublicKeyCertificate(pair.getPublic()));
        KEYS.put(spec.getKeystoreAlias(), pair.getPrivate());
        return pair;
      } catch (java.security.GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /** Carries only the public key of a generated pair; the device's keystore wraps it in a self-signed X.509 certificate. */
  static final class PublicKeyCertificate extends Certificate {
    private final PublicKey publicKey;

    PublicKeyCertificate(PublicKey publicKey) {
      super("X.509");
      this.publicKey = publicKey;
    }

    @Override public PublicKey getPublicKey() { return publicKey; }
    @Override public byte[] getEncoded() throws CertificateEncodingException { throw new CertificateEncodingException("no encoded form in the stand-in"); }
    @Override public void verify(PublicKey key) { throw new UnsupportedOperationException(); }
    @Override public void verify(PublicKey key, String sigProvider) { throw new UnsupportedOperationException(); }
    @Override public String toString() { return "stand-in certificate of " + publicKey.getAlgorithm() + " public key"; }
  }

  public static final class Store extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
    /**
     * This stub returns no certificate chain and no creation date; the Android keystore returns
     * both for a generated entry.
     */
    @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
    @Override public Certificate engineGetCertificate(String alias) { return CERTIFICATES.get(alias); }
    @Override public Date engineGetCreationDate(String alias) { return null; }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); CERTIFICATES.remove(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
    @Override public void engineStore(OutputStream stream, char[] password) { }
    @Override public void engineLoad(InputStream stream, char[] password) { }
  }
}
