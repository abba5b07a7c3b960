/*
 * Turns a tap on a friend in the footer's facepile into a RequestHolder wrapping that friend's
 * friendRequest, posted on the application's event bus.
 */
package com.elvivik.socsav.adapter.friendDetails;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.FacepileAdapter;
import com.elvivik.socsav.model.Friend;
import com.elvivik.socsav.wrappers.RequestHolder;

final class FriendRequestClickListener implements FacepileAdapter.FacepileListener {
    private final FriendDetailsFooter footer;

    FriendRequestClickListener(FriendDetailsFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onFriendClicked(final Friend friend) {
        RequestHolder holder = new RequestHolder(friend.friendRequest);
        // Posting through the app component's shared event bus means the footer needs no reference
        // to whichever subscriber handles the request.
        SocialSavingsApplication.getAppComponent().getEventBus().post(holder);
    }
}
