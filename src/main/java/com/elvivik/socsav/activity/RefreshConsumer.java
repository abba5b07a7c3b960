/*
 * RxJava consumer that ignores the emitted value and asks the activity's presenter to refresh once
 * for each item.
 */
package com.elvivik.socsav.activity;

/*package*/ final class RefreshConsumer implements io.reactivex.functions.Consumer {

    private final MainActivity activity;

    /*package*/ RefreshConsumer(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object o) {
        this.activity.presenter.refresh();
    }
}
