/*
 * Defers the fetch of a single collection. onFinished enqueues getCollection for the stored id and
 * also passes that id to CollectionRequest, so the handler knows which collection the response
 * belongs to.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.CollectionRequest;

public final class CollectionTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final String collectionId;
    final long requestId;

    public CollectionTask(final CartwheelService service, final String collectionId, final long requestId) {
        this.service = service;
        this.collectionId = collectionId;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getCollection(this.collectionId).enqueue(new CollectionRequest(this.requestId, this.service.context, this.collectionId));
    }
}
