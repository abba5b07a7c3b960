/*
 * Rx side effect that ignores the emitted value and sets StoreSearchFragment's lastQuery to
 * "GUEST".
 */
package com.elvivik.socsav.fragment.onboard;

import rx.functions.Action1;

final class SetGuestSourceAction implements Action1<Object> {
    private final StoreSearchFragment fragment;

    SetGuestSourceAction(StoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object store) {
        fragment.lastQuery = "GUEST";
    }
}
