/*
 * Supplies the ShareHandler. Each get call builds new Pinterest and Twitter interceptors, then
 * wraps them in the system-chooser handler on Lollipop and newer, or in the dialog handler on
 * older versions.
 */
package com.elvivik.socsav.sharing;

import android.os.Build;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareModuleProvideFactory implements Factory<ShareHandler> {
    private final ShareModule module;

    @Override
    public ShareHandler get() {
        ShareTargetInterceptor[] mediaProviders = new ShareTargetInterceptor[] {
                new PinterestShareInterceptor(),
                new TwitterShareInterceptor()
        };

        // Both branches construct a new handler, so this null check cannot fail here.
        return Preconditions.checkNotNull(
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new ChooserShareHandler(mediaProviders)
                : new ShareDialogHandler(mediaProviders), "Cannot return null from a non-@Nullable @Provides method");
    }

    private ShareModuleProvideFactory(ShareModule module) {  
        assert module != null;
        this.module = module;
    }

    public static Factory<ShareHandler> create(ShareModule module) {  
        return new ShareModuleProvideFactory(module);
    }
}
