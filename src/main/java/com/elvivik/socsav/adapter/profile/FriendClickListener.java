/*
 * Click handler for a friends leaderboard row. On a click it finds the friend at the holder's
 * current adapter position in the adapter's displayed list. If that friend has a publisher
 * request, it wraps the request in a RequestHolder and posts it on the app-wide event bus.
 * Instances come from create.
 */
package com.elvivik.socsav.adapter.profile;

import android.view.View;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.wrappers.RequestHolder;
import com.elvivik.socsav.model.Friend;

final class FriendClickListener implements View.OnClickListener {

        private final FriendsFilterAdapter adapter;
        private final FriendsFilterAdapter.FriendViewHolder holder;

        @Override
        public final void onClick(View view) {
            int position = holder.getAdapterPosition();
            // A negative position (-1) means the holder is not currently bound to an adapter
            // position, so the click is dropped.
            if (position < 0) {
                return;
            }
            // adapter.friends is read at click time. After filtering, the position therefore
            // indexes the filtered list, which matches what the row shows.
            Friend curFriend = adapter.friends.get(position);
            if (curFriend != null && curFriend.getPublisherRequest() != null) {
                RequestHolder rh = new RequestHolder(curFriend.getPublisherRequest());
                SocialSavingsApplication.getAppComponent().getEventBus().post(rh);
            }
        }

        /**
         * Use {@link #create} to create an instance
         */
        private FriendClickListener(FriendsFilterAdapter adapter, FriendsFilterAdapter.FriendViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        public static View.OnClickListener create(FriendsFilterAdapter adapter, FriendsFilterAdapter.FriendViewHolder holder) {
            return new FriendClickListener(adapter, holder);
        }
    }
