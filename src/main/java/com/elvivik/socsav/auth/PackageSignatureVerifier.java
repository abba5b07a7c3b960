package com.elvivik.socsav.auth;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells whether another app is signed with the same certificates as this one.
 */
public final class PackageSignatureVerifier {

    private PackageSignatureVerifier() {
    }

    /**
     * Both packages must have been read with GET_SIGNATURES. True only when both carry
     * signatures and the two sets are the same; a package without signatures is never trusted.
     */
    public static boolean verify(final PackageInfo self, final PackageInfo caller) {
        if (self == null || caller == null || self.signatures == null || caller.signatures == null
                || self.signatures.length == 0 || caller.signatures.length == 0) {
            return false;
        }
        final Set<Signature> own = new HashSet<>(Arrays.asList(self.signatures));
        final Set<Signature> theirs = new HashSet<>(Arrays.asList(caller.signatures));
        return own.equals(theirs);
    }
}
