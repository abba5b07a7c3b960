/*
 * Concrete OptInCommand holding one non-null biometrics token, with value-style equality and
 * hashing.
 */
package com.elvivik.android.gsp.sdk;

final class OnOptInAuthenticatedCommand extends OptInCommand {

    private final String token;

    OnOptInAuthenticatedCommand(final String token) {
        // Rejecting null here lets equals and hashCode call methods on token without checks.
        if (token == null) {
            throw new NullPointerException("Null token");
        } else {
            this.token = token;
        }
    }

    @Override
    final String token() {
        return token;
    }

    @Override
    public final String toString() {
        return "OnOptInAuthenticatedCommand{"
                + "token=" + token
                + "}";
    }

    /**
     * Equal to any OptInCommand whose token() matches, not only to instances of this class.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof OptInCommand) {
            OptInCommand that = (OptInCommand) o;
            return this.token.equals(that.token());
        }
        return false;
    }

    /**
     * h is 1 times 1000003, then XORed with the token hash. A token "a" (hash 97) gives 1000003 ^
     * 97 = 999970.
     */
    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= token.hashCode();
        return h;
    }
}
