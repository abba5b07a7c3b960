/*
 * Rx side effect that keeps the latest emitted list in StoreSearchFragment.locations, the list
 * RefreshRunnable later re-renders.
 */
package com.elvivik.socsav.fragment.onboard;

import java.util.List;

import rx.functions.Action1;

final class SetResultsAction implements Action1<List> {
    private final StoreSearchFragment fragment;

    SetResultsAction(StoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(List stores) {
        fragment.locations = stores;
    }
}
