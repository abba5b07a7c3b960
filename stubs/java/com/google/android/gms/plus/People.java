/*
 * Stand-in for Google Play services' com.google.android.gms.plus.People (Google+ sign-in, a
 * program of the device). The current person is made from the device's Google account: the part
 * of the account name before "@" as the display name, and no picture. Without a Google account
 * there is no current person (null).
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public final class People {
    People() {}

    public Person getCurrentPerson(GoogleApiClient client) {
        String accountName = Plus.AccountApi.getAccountName(client);
        if (accountName == null) {
            return null;
        }
        int at = accountName.indexOf('@');
        final String displayName = at > 0 ? accountName.substring(0, at) : accountName;
        return new Person() {
            @Override
            public String getDisplayName() {
                return displayName;
            }

            @Override
            public Image getImage() {
                return () -> null;
            }
        };
    }
}
