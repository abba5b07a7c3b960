/*
 * Defers a friend details fetch. The friend key is used both as the request argument and as an
 * argument to GetFriendDetailsCall, so the handler receives the key alongside the request id.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetFriendDetailsCall;

public final class FriendDetailsTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final String friendKey;
    final long requestId;

    public FriendDetailsTask(final CartwheelService service, final String friendKey, final long requestId) {
        this.service = service;
        this.friendKey = friendKey;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getFriendDetails(this.friendKey).enqueue(new GetFriendDetailsCall(this.requestId, this.service.context, this.friendKey));
    }
}
