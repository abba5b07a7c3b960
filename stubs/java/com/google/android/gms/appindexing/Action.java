/*
 * Stand-in for Google Play services' com.google.android.gms.appindexing.Action (app indexing, a
 * program of the device): a schema.org action of the user on a Thing.
 */
package com.google.android.gms.appindexing;

public final class Action {
    private final String type;
    private final Thing object;
    private final String actionStatus;

    private Action(Builder builder) {
        type = builder.type;
        object = builder.object;
        actionStatus = builder.actionStatus;
    }

    @Override
    public String toString() {
        return type + " " + actionStatus + ": " + object;
    }

    public static final class Builder {
        private final String type;
        private Thing object;
        private String actionStatus;

        public Builder(String actionType) {
            this.type = actionType;
        }

        public Builder setObject(Thing thing) {
            this.object = thing;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            this.actionStatus = actionStatus;
            return this;
        }

        public Action build() {
            return new Action(this);
        }
    }
}
