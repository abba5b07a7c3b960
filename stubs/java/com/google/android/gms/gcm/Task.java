/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.Task (GCM network manager, a
 * program of the device): a piece of work for a GcmTaskService, named by its tag.
 */
package com.google.android.gms.gcm;

import android.os.Bundle;

public abstract class Task {
    public static final int NETWORK_STATE_CONNECTED = 0;
    public static final int NETWORK_STATE_ANY = 2;

    private final String serviceName;
    private final String tag;
    private final Bundle extras;

    Task(Builder builder) {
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
     * The setters of the subclasses' builders store what the task is and what it carries. The
     * stand-in manager runs a task at once, so the conditions they set (network, charging,
     * persistence, replacing a pending task) are accepted and not waited for.
     */
    public abstract static class Builder {
        String serviceName;
        String tag;
        Bundle extras;

        Builder() {}
    }
}
