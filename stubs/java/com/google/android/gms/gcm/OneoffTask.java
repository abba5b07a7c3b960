/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.OneoffTask (GCM network manager,
 * a program of the device): a task run once within a window of seconds from now.
 */
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask extends Task {
    private OneoffTask(Builder builder) {
        super(builder);
    }

    public static class Builder extends Task.Builder<OneoffTask.Builder> {
        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            return this;
        }

        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
