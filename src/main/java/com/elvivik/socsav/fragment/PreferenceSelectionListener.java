/*
 * Callback that receives the list position of a preference item whose selection the user toggled.
 */
package com.elvivik.socsav.fragment;

public interface PreferenceSelectionListener {
    void onPreferenceToggled(int position);
}
