/*
 * Declares the four settings a client needs to reach the service, with DEFAULT supplying fixed
 * values.
 */
package com.elvivik.socsav.loading;

import com.elvivik.socsav.config.ServerSetting;

public interface ServiceConfig {
    ServiceConfig DEFAULT = new ServiceConfig() {
        @Override
        public final String getServiceUrl() {
            // The base address is passed through ServerSetting.apply, so the returned URL is
            // whatever that call produces.
            return ServerSetting.apply("https://api.example/ssa/service");
        }

        @Override
        public final String getAppId() {
            return "YOUR_APP_ID";
        }

        @Override
        public final String getAppKey() {
            return "YOUR_APP_ID|YOUR_APP_SECRET";
        }

        @Override
        public final String getClientId() {
            return "YOUR_CLIENT_ID";
        }
    };

    String getServiceUrl();

    String getAppId();

    String getAppKey();

    String getClientId();
}
