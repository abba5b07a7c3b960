/*
 * Defers a help questions fetch. Unlike the other tasks, it takes a Retrofit Callback from the
 * caller and enqueues getHelpQuestions with that callback unchanged.
 */
package com.elvivik.socsav.api.cartwheel;

import retrofit2.Callback;

public final class HelpQuestionsTask implements com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask.RefreshCallback {

    final CartwheelService service;
    final Callback callback;

    public HelpQuestionsTask(final CartwheelService service, final Callback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onFinished() {
        this.service.cartwheelApi.getHelpQuestions().enqueue(this.callback);
    }
}
