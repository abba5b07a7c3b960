/*
 * Concrete SignInCommand holding a non-null key and an error flag. It is compared and hashed by
 * both values.
 */
package com.elvivik.android.gsp.sdk;

final class OnSignInCommand extends SignInCommand {

    private final String key;
    private final boolean isError;

    OnSignInCommand(final String key, final boolean isError) {
        // Only key is null-checked, because equals and hashCode call methods on it directly.
        if (key == null) {
            throw new NullPointerException("Null key");
        } else {
            this.key = key;
        }

        this.isError = isError;
    }

    @Override
    final String key() {
        return key;
    }

    @Override
    final boolean isError() {
        return isError;
    }

    @Override
    public final String toString() {
        return "OnSignInCommand{"
                + "key=" + key + ", "
                + "isError=" + isError
                + "}";
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        // Any SignInCommand with the same key() and isError() counts as equal, whatever its
        // concrete class.
        if (o instanceof SignInCommand) {
            SignInCommand that = (SignInCommand) o;
            return this.key.equals(that.key())
                    && this.isError == that.isError();
        }
        return false;
    }

    /**
     * Mixes in the key hash, then 1231 for true or 1237 for false, the same values
     * Boolean.hashCode uses. Each mix multiplies by 1000003 before the XOR, and int overflow
     * simply wraps.
     */
    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= (isError ? 1231 : 1237);
        return h;
    }
}
