/*
 * Declares a parcelable value type holding a string key and two int values, read through abstract
 * accessors and built through an abstract builder.
 */
package com.elvivik.android.gsp.sdk;

import android.os.Parcelable;

abstract class AuthSignInViewModel implements Parcelable {

    abstract static class Builder {
        abstract AuthSignInViewModel build();

        abstract Builder confirmationRes(int i);

        abstract Builder iconRes(int i);

        abstract Builder key(String str);
    }

    abstract int confirmationRes();

    abstract int iconRes();

    abstract String key();

    public abstract Builder toBuilder();

    static Builder builder() {
        // Unlike the opt-in model, this builder has no defaults, so key, confirmationRes and
        // iconRes must all be set before build().
        return new $AutoValue_AuthSignInViewModel.Builder();
    }

    AuthSignInViewModel() {
    }
}
