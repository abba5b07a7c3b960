package com.elvivik.socsav.fragment.onboard;

import rx.functions.Action1;

/**
 * Forwards stream errors to StoreSearchFragment's static text-watcher error log.
 */
final class ErrorHandlerAction implements Action1<Throwable> {
    private final StoreSearchFragment fragment;

    ErrorHandlerAction(StoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        StoreSearchFragment.logTextWatcherError(throwable);
    }
}
