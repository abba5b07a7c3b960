package com.elvivik.socsav.session;

import com.elvivik.socsav.loading.ServiceConfig;

/**
 * Holds the ServiceConfig; the field is empty until the component's inject fills it.
 */
public final class SessionConfigHolder {
    ServiceConfig serviceConfig;
}
