/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.PeriodicTask (GCM network
 * manager, a program of the device): a task run every period, with some flex, in seconds.
 */
package com.google.android.gms.gcm;

public class PeriodicTask extends Task {
    private PeriodicTask(Builder builder) {
        super(builder);
    }

    public static class Builder extends Task.Builder<PeriodicTask.Builder> {
        public Builder setPeriod(long periodSeconds) {
            return this;
        }

        public Builder setFlex(long flexSeconds) {
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            return this;
        }

        public PeriodicTask build() {
            return new PeriodicTask(this);
        }
    }
}
