package com.elvivik.socsav.sharing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elvivik.socsav.SocialSavingsApplication;

import java.util.Map;

/**
 * Redirection activity that hands the original share intent to the interceptor
 * registered for the chosen third party app.
 *
 * Invoked via Intent interceptor, downstream from {@link ChooserShareHandler}
 */
public class InterceptedShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // These keys must match the extras ChooserShareHandler puts on the intercepted intent.
        String appId = intent.getStringExtra("original_package_name");
        Intent originalShareIntent = intent.getParcelableExtra("share_intent");

        ShareHandler shareHandler = SocialSavingsApplication.getAppComponent().getShareHandler();
        Map<String, ShareTargetInterceptor> interceptors = shareHandler.getInterceptors();
        ShareTargetInterceptor interceptor = interceptors.get(appId);

        // With no interceptor for the package, or no share intent, nothing is shared. The activity
        // always finishes in onCreate.
        if (interceptor != null && originalShareIntent != null) {
            interceptor.shareTo(originalShareIntent, this);
        }
        finish();
    }
}
