package com.elvivik.socsav.sharing;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

/**
 * Implemented by ChooserShareHandler on Lollipop and later and by ShareDialogHandler before that.
 * ShareModuleProvideFactory picks one.
 */
public interface ShareHandler {

    /**
     * Initiate a share to a target application, or application chooser
     */
    void share(AppCompatActivity activity, Intent intent);

    /**
     * Retrieve the apps that this handler can re-share intent to, keyed by package
     */
    Map<String, ShareTargetInterceptor> getInterceptors();
}
