/*
 * Defers an accomplishments request until a session refresh finishes. The constructor stores the
 * service, the date and the request id. onFinished, run as the refresh callback, formats the date
 * with Dates.formatDate and enqueues the call with an AccomplishmentsCallback carrying the id.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.AccomplishmentsCallback;
import com.elvivik.socsav.util.Dates;

import java.util.Date;

public final class  AccomplishmentsTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final Date date;
    final long requestId;

    public AccomplishmentsTask(final CartwheelService service, final Date date, final long requestId) {
        this.service = service;
        this.date = date;
        this.requestId = requestId;
    }

    @Override
    public final void onFinished() {
        // The date is formatted here rather than in the constructor, so the stored Date object is
        // read only when the callback runs.
        this.service.cartwheelApi.getAccomplishments(Dates.formatDate(this.date))
                .enqueue(new AccomplishmentsCallback(this.requestId, this.service.context));
    }
}
