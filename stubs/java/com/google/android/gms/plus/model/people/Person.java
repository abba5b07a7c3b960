/*
 * Stand-in for Google Play services' com.google.android.gms.plus.model.people.Person (Google+
 * sign-in, a program of the device): the profile of the signed-in user.
 */
package com.google.android.gms.plus.model.people;

public interface Person {
    String getDisplayName();

    Image getImage();

    interface Image {
        /** The address of the profile picture, or null when there is none. */
        String getUrl();
    }
}
