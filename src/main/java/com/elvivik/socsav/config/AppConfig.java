/*
 * Reads one setting value from the app component held by the running application's single
 * instance.
 */
package com.elvivik.socsav.config;

import com.elvivik.socsav.SocialSavingsApplication;

public final class AppConfig {
    public static String getSettingValue() {
        return SocialSavingsApplication.getInstance().getAppComponent().getSettingValue();
    }
}
