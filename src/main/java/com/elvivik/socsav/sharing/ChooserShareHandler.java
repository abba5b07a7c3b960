package com.elvivik.socsav.sharing;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Used on Lollipop and later.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ChooserShareHandler implements ShareHandler {

    /**
     * Only the first MAX_SHARE_TARGETS interceptors are registered and any extra ones are ignored.
     * The constructor accepts fewer, and then registers all of them.
     */
    private static final int MAX_SHARE_TARGETS = 2;

    private final Map<String, ShareTargetInterceptor> interceptorsByPackage;

    public ChooserShareHandler(ShareTargetInterceptor... interceptors) {
        interceptorsByPackage = new HashMap<>(MAX_SHARE_TARGETS);
        // Registers the first MAX_SHARE_TARGETS interceptors
        for (int i = 0; i < Math.min(MAX_SHARE_TARGETS, interceptors.length); i++) {
            ShareTargetInterceptor interceptor = interceptors[i];
            interceptorsByPackage.put(interceptor.getTargetPackage(), interceptor);
        }
    }

    @Override
    public void share(AppCompatActivity activity, Intent intent) {
        PackageManager packageManager = activity.getPackageManager();

        // Find all activities that can be shared to
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        // Setup Intents to recognize click on tracked targets
        List<LabeledIntent> extraShareIntents = new ArrayList<>(resolveInfoList.size());
        // Ensures each tracked app gets only one extra entry, even when it exposes several share
        // activities.
        Set<String> visitedPackageIds = new HashSet<>();
        for (ResolveInfo info : resolveInfoList) {
            // Only one entry per app ID
            String appId = info.activityInfo.packageName;
            if (visitedPackageIds.contains(appId)) {
                Timber.d("Ignored duplicate share package %s, intent: %s", appId, intent);
                continue;
            }

            // Untracked apps get no extra entry. The chooser lists them from the plain intent.
            if (interceptorsByPackage.containsKey(appId)) {
                visitedPackageIds.add(appId);

                // Get the label from the application info
                CharSequence label;
                try {
                    // The application label makes the entry read as the app name, not one
                    // activity's label.
                    ApplicationInfo ai = packageManager.getApplicationInfo(appId, PackageManager.GET_META_DATA);
                    label = ai.loadLabel(packageManager);
                } catch (PackageManager.NameNotFoundException e) {
                    // Fall back to the resolveinfo label if we have to
                    Timber.w(e, "Failed to load app info for package %s", appId);
                    label = info.loadLabel(packageManager);
                }

                // Set up an intent to intercept the redirect to third party app
                Intent intercepted = new Intent(activity, InterceptedShareActivity.class);
                // InterceptedShareActivity reads these keys back.
                intercepted.putExtra("original_package_name", appId);
                intercepted.putExtra("share_intent", intent);

                // The icon resource id belongs to appId's package, so appId is passed as the
                // source package used to resolve it.
                LabeledIntent li = new LabeledIntent(intercepted, appId, label, info.getIconResource());
                extraShareIntents.add(li);
            }
        }

        // Create disambiguation wrapper
        Intent chooserIntent = Intent.createChooser(intent, "Share via");
        // Initial intents are listed alongside the chooser's own targets. A tracked app can
        // therefore show both a direct and an intercepted entry.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                extraShareIntents.toArray(new LabeledIntent[extraShareIntents.size()]));

        activity.startActivity(chooserIntent);
    }

    @Override
    public Map<String, ShareTargetInterceptor> getInterceptors() {
        // Returns the live map, so changes by callers affect this handler.
        return interceptorsByPackage;
    }
}
