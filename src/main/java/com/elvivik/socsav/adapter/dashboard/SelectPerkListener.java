package com.elvivik.socsav.adapter.dashboard;

/**
 * Represents an interface to handle select button to be used with {@link HeaderViewHolder}.
 */
public interface SelectPerkListener {

    /**
     * Handle select perk click button event.
     */
    void onSelectPerk();

}
