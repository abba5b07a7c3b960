/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.Task (GCM network manager, a
 * program of the device): a piece of work for a GcmTaskService, named by its tag.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.os.Bundle;

public abstract class Task {
    public static final int NETWORK_STATE_CONNECTED = 0;
    public static final int NETWORK_STATE_ANY = 2;

    private final String serviceName;
    private final String tag;
    private final Bundle extras;

    Task(Builder<?> builder) {
        serviceName = builder.serviceName;
        tag = builder.tag;
        extras = builder.extras;
    }

    String getServiceName() {
        return serviceName;
    }

    String getTag() {
        return tag;
    }

    Bundle getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + tag + " for " + serviceName;
    }

    /**
     * The setters here and in the subclasses' builders store what the task is and what it carries.
     * The stand-in manager runs a task at once, so the conditions they set (network, charging,
     * persistence, replacing a pending task) are accepted and not waited for.
     */
    public abstract static class Builder<B extends Builder<B>> {
        String serviceName;
        String tag;
        Bundle extras;

        Builder() {}

        public B setTag(String tag) {
            this.tag = tag;
            return self();
        }

        public B setService(Class<? extends Service> service) {
            this.serviceName = service.getName();
            return self();
        }

        public B setRequiredNetwork(int requiredNetworkState) {
            return self();
        }

        public B setUpdateCurrent(boolean updateCurrent) {
            return self();
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }
    }
}
