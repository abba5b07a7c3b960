/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.PeriodicTask (GCM network
 * manager, a program of the device): a task run every period, with some flex, in seconds.
 */
package com.google.android.gms.gcm;

import android.app.Service;

public class PeriodicTask extends Task {
    private PeriodicTask(Builder builder) {
        super(builder);
    }

    public static class Builder extends Task.Builder {
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setService(Class<? extends Service> service) {
            this.serviceName = service.getName();
            return this;
        }

        public Builder setPeriod(long periodSeconds) {
            return this;
        }

        public Builder setFlex(long flexSeconds) {
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetworkState) {
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            return this;
        }

        public PeriodicTask build() {
            return new PeriodicTask(this);
        }
    }
}
