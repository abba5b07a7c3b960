/*
 * Stand-in for Google Play services' com.google.android.gms.plus.Account (Google+ sign-in, a
 * program of the device). The signed-in account is the first Google account that Android's
 * AccountManager holds; with none there is no account name.
 */
package com.google.android.gms.plus;

import android.accounts.AccountManager;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Account {
    Account() {}

    public String getAccountName(GoogleApiClient client) {
        android.accounts.Account[] accounts =
                AccountManager.get(client.getContext()).getAccountsByType("com.google");
        return accounts.length > 0 ? accounts[0].name : null;
    }

    /** The stand-in keeps no chosen account apart from AccountManager's, so there is none to clear. */
    public void clearDefaultAccount(GoogleApiClient client) {
    }
}
