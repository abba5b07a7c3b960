/*
 * Holds one required, non-null string token as an immutable value, and supplies a builder that
 * creates or copies it. The builder collects the token, and build() either reports it missing or
 * constructs the concrete subclass, which adds parcel support. toBuilder() seeds a new builder
 * from an existing instance, so a changed copy can be built without touching the original.
 * Equality and hashing depend only on the token.
 */
package com.elvivik.android.gsp.sdk;

abstract class $AutoValue_AuthOptInViewModel extends AuthOptInViewModel {
    private final String bioToken;

    static final class Builder extends com.elvivik.android.gsp.sdk.AuthOptInViewModel.Builder {
        private String bioToken;

        Builder() {
        }

        private Builder(AuthOptInViewModel source) {
            this.bioToken = source.bioToken();
        }

        @Override
        final com.elvivik.android.gsp.sdk.AuthOptInViewModel.Builder bioToken(String bioToken) {
            if (bioToken == null) {
                throw new NullPointerException("Null bioToken");
            }
            this.bioToken = bioToken;
            return this;
        }

        @Override
        final AuthOptInViewModel build() {
            // Each unset property name is appended with a leading space, so an empty builder
            // throws "Missing required properties: bioToken".
            String missing = "";
            if (this.bioToken == null) {
                missing = missing + " bioToken";
            }
            if (missing.isEmpty()) {
                return new AutoValue_AuthOptInViewModel(this.bioToken);
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

    $AutoValue_AuthOptInViewModel(String bioToken) {
        if (bioToken == null) {
            throw new NullPointerException("Null bioToken");
        }
        this.bioToken = bioToken;
    }

    @Override
    String bioToken() {
        return this.bioToken;
    }

    @Override
    public String toString() {
        return "AuthOptInViewModel{bioToken=" + this.bioToken + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any AuthOptInViewModel compares by token through its accessor, not only instances of
        // this class.
        if (!(o instanceof AuthOptInViewModel)) {
            return false;
        }
        return this.bioToken.equals(((AuthOptInViewModel) o).bioToken());
    }

    @Override
    public int hashCode() {
        // The hash is the token's hash XORed with 1000003, so equal tokens always give equal
        // hashes.
        return this.bioToken.hashCode() ^ 1000003;
    }

    @Override
    public com.elvivik.android.gsp.sdk.AuthOptInViewModel.Builder toBuilder() {
        return new Builder(this);
    }
}
