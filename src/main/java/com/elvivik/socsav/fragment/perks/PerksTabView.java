/*
 * Single-method contract that lets callers ask an implementing view to refresh.
 */
package com.elvivik.socsav.fragment.perks;

public interface PerksTabView {
    void refresh();
}
