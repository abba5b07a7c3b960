/*
 * Defers the fetch of the collection list. onFinished enqueues getCollections with a null argument
 * and hands the response, with the request id, to GetCollectionListCall.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetCollectionListCall;

public final class CollectionsTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final long requestId;

    public CollectionsTask(final CartwheelService service, final long requestId) {
        this.service = service;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getCollections(null).enqueue(new GetCollectionListCall(this.requestId, this.service.context));
    }
}
