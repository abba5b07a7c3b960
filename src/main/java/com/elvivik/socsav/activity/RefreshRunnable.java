/*
 * RxJava action that takes no input and calls refresh on the activity's presenter each time it
 * runs.
 */
package com.elvivik.socsav.activity;

/*package*/ final class RefreshRunnable implements io.reactivex.functions.Action {

    private final MainActivity activity;

    /*package*/ RefreshRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.presenter.refresh();
    }
}
