package com.elvivik.android.gsp.sdk;

/**
 * Public mutable fields with no constructor; both stay null until assigned.
 */
public final class PublicKeyInfo {

    @com.google.gson.a.c_2(a = "key_alias")
    public String keyAlias;

    @com.google.gson.a.c_2(a = "public_key")
    public String publicKey;
}
