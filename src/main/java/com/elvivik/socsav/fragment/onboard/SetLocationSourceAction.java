/*
 * Rx side effect that ignores the emitted value and sets StoreSearchFragment's lastQuery to
 * "LOCATION".
 */
package com.elvivik.socsav.fragment.onboard;

import rx.functions.Action1;

final class SetLocationSourceAction implements Action1<Object> {
    private final StoreSearchFragment fragment;

    SetLocationSourceAction(StoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object store) {
        fragment.lastQuery = "LOCATION";
    }
}
