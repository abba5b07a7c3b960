/*
 * Toggles the mutual-friends facepile between its collapsed and full states when the expand
 * control is tapped. It keeps the control's label in step: the expand text with the hidden count
 * when collapsed, and the collapse string when all friends are shown.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.view.View;

import com.elvivik.socsav.R;

final class ExpandToggleClickListener implements View.OnClickListener {
    private final FriendDetailsFooter footer;

    @Override
    public final void onClick(final View v) {
        // The branch reads the adapter's current showAll flag, so each tap flips whatever state
        // the adapter is in.
        if (footer.facepileAdapter.showAll) {
            footer.facepileAdapter.setShowAll(false);
            footer.facepileExpandControl.setText(footer.getExpandText());
        } else {
            footer.facepileAdapter.setShowAll(true);
            footer.facepileExpandControl.setText(R.string.collapse);
        }
    }

    private ExpandToggleClickListener(FriendDetailsFooter footer) {
        this.footer = footer;
    }

    public static View.OnClickListener create(FriendDetailsFooter footer) {
        return new ExpandToggleClickListener(footer);
    }
}
