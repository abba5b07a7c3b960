/*
 * Defers a page of offers for one category until a session refresh finishes. Offset, limit and
 * sort option are stored at construction and sent when onFinished enqueues getCategoryOffers.
 * Results are handled by GetCategoryOffersCall.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetCategoryOffersCall;
import com.elvivik.socsav.model.SortOption;

public final class CategoryOffersTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final String categoryId;
    final int offset;
    final int limit;
    final SortOption sortOption;
    final long requestId;

    public CategoryOffersTask(final CartwheelService service, final String categoryId, final int offset, final int limit, final SortOption sortOption, final long requestId) {
        this.service = service;
        this.categoryId = categoryId;
        this.offset = offset;
        this.limit = limit;
        this.sortOption  = sortOption;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        // The sort option is sent as its toString value, so sortOption must be non-null by the
        // time the callback runs.
        this.service.cartwheelApi.getCategoryOffers(this.categoryId, this.offset, this.limit, this.sortOption.toString()).enqueue(new GetCategoryOffersCall(this.requestId, this.service.context));
    }
}
