/*
 * Gson maps the key_alias and public_key JSON names onto these two strings.
 */
package com.elvivik.android.gsp.sdk;

public final class PublicKeyInfo {

    @com.google.gson.annotations.SerializedName("key_alias")
    public String keyAlias;

    @com.google.gson.annotations.SerializedName("public_key")
    public String publicKey;
}
