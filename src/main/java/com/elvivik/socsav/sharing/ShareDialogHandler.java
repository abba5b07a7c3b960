/*
 * Shares by showing a ShareDialogFragment that is given the interceptor array on each share call.
 * getInterceptors answers with a new map keyed by each interceptor's target package, built again
 * on every call.
 */
package com.elvivik.socsav.sharing;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of {@link ShareHandler} which shares via a basic ListDialog.
 */
public final class ShareDialogHandler implements ShareHandler {

    private final ShareTargetInterceptor[] interceptors;

    public ShareDialogHandler(ShareTargetInterceptor[] interceptors) {
        this.interceptors = interceptors;
    }

    @Override
    public void share(AppCompatActivity activity, Intent intent) {
        ShareDialogFragment.newInstance(intent, interceptors).show(activity.getSupportFragmentManager(), "ShareDialogFragment");
    }

    @Override
    public Map<String, ShareTargetInterceptor> getInterceptors() {
        // When two interceptors name the same package, the later one replaces the earlier.
        Map<String, ShareTargetInterceptor> map = new HashMap<>(interceptors.length);

        for(ShareTargetInterceptor interceptor : interceptors) {
            map.put(interceptor.getTargetPackage(), interceptor);
        }

        return map;
    }
}
