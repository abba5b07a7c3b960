/*
 * Holds a required string key and two int values as an immutable value, with a builder that
 * creates it or copies an existing one. The builder keeps the ints boxed, so it can tell "never
 * set" apart from any real number, including zero. build() lists every unset property before it
 * constructs the parcelable subclass. Equality and hashing combine all three fields, and
 * toBuilder() starts a builder already filled from an instance.
 */
package com.elvivik.android.gsp.sdk;

abstract class $AutoValue_AuthSignInViewModel extends AuthSignInViewModel {
    private final int confirmationRes;
    private final int iconRes;
    private final String key;

    static final class Builder extends com.elvivik.android.gsp.sdk.AuthSignInViewModel.Builder {
        /**
         * These are boxed so that null can mean "not yet set"; a primitive 0 would be
         * indistinguishable from a real value.
         */
        private Integer confirmationRes;
        private Integer iconRes;
        private String key;

        Builder() {
        }

        /**
         * A builder copied from an instance has all three fields set, so build() succeeds unless a
         * field is changed afterward.
         */
        private Builder(AuthSignInViewModel source) {
            this.key = source.key();
            this.confirmationRes = Integer.valueOf(source.confirmationRes());
            this.iconRes = Integer.valueOf(source.iconRes());
        }

        @Override
        final com.elvivik.android.gsp.sdk.AuthSignInViewModel.Builder key(String key) {
            if (key == null) {
                throw new NullPointerException("Null key");
            }
            this.key = key;
            return this;
        }

        @Override
        final com.elvivik.android.gsp.sdk.AuthSignInViewModel.Builder confirmationRes(int confirmationRes) {
            this.confirmationRes = Integer.valueOf(confirmationRes);
            return this;
        }

        @Override
        final com.elvivik.android.gsp.sdk.AuthSignInViewModel.Builder iconRes(int iconRes) {
            this.iconRes = Integer.valueOf(iconRes);
            return this;
        }

        @Override
        final AuthSignInViewModel build() {
            // Names are appended in the order key, confirmationRes, iconRes. For example, a
            // builder with only key set throws "Missing required properties: confirmationRes
            // iconRes".
            String missing = "";
            if (this.key == null) {
                missing = missing + " key";
            }
            if (this.confirmationRes == null) {
                missing = missing + " confirmationRes";
            }
            if (this.iconRes == null) {
                missing = missing + " iconRes";
            }
            if (missing.isEmpty()) {
                // Unboxing cannot hit null here, because the null checks above passed.
                return new AutoValue_AuthSignInViewModel(this.key, this.confirmationRes.intValue(), this.iconRes.intValue());
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

    $AutoValue_AuthSignInViewModel(String key, int confirmationRes, int iconRes) {
        if (key == null) {
            throw new NullPointerException("Null key");
        }
        this.key = key;
        this.confirmationRes = confirmationRes;
        this.iconRes = iconRes;
    }

    @Override
    String key() {
        return this.key;
    }

    @Override
    int confirmationRes() {
        return this.confirmationRes;
    }

    @Override
    int iconRes() {
        return this.iconRes;
    }

    @Override
    public String toString() {
        return "AuthSignInViewModel{key=" + this.key + ", confirmationRes=" + this.confirmationRes + ", iconRes=" + this.iconRes + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthSignInViewModel)) {
            return false;
        }
        AuthSignInViewModel that = (AuthSignInViewModel) o;
        // The key is compared by value and the two ints with ==, against any AuthSignInViewModel
        // through its accessors.
        if (this.key.equals(that.key()) && this.confirmationRes == that.confirmationRes() && this.iconRes == that.iconRes()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash starts from key hash ^ 1000003. It is then multiplied by 1000003 and XORed with
        // confirmationRes, and multiplied again and XORed with iconRes. Overflow wraps silently in
        // int arithmetic, and the field order affects the result.
        return ((((this.key.hashCode() ^ 1000003) * 1000003) ^ this.confirmationRes) * 1000003) ^ this.iconRes;
    }

    @Override
    public com.elvivik.android.gsp.sdk.AuthSignInViewModel.Builder toBuilder() {
        return new Builder(this);
    }
}
