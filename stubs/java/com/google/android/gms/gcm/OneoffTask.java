/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.OneoffTask (GCM network manager,
 * a program of the device): a task run once within a window of seconds from now.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.os.Bundle;

public class OneoffTask extends Task {
    private OneoffTask(Builder builder) {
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

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetworkState) {
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            return this;
        }

        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
