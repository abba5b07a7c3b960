/*
 * Immutable snapshot of app and screen state, filled in through a fluent Builder and then copied
 * into public final fields. The Builder starts every String as an empty string, every int at 0 and
 * every boolean at false, so only what the caller sets differs from those defaults.
 * targetAppsInstalled stays null unless its setter is called. build can be called more than once,
 * and each call makes a new node from the builder's current values. The two constants hold values
 * callers can pass to appUse.
 */
package com.elvivik.firefly.nodes;

import java.util.List;

public class AppStateNode {

    public static final String APP_USE_BACKGROUND = "background";
    public static final String APP_USE_FOREGROUND = "foreground";

    public final int appLaunch;
    public final String appUse;
    public final boolean bluetoothPermissions;
    public final boolean cameraPermissions;
    public final String locationPermissions;
    public final boolean locationEnabled;
    public final boolean notificationsEnabled;
    public final String pageName;
    public final String pageType;
    public final String previousPageName;
    public final String previousPageType;
    public final String cmsPageId;
    public final String cmsPageType;
    public final String screenOrientation;
    public final int sessionHit;
    /**
     * Null when the builder's setter was never called; otherwise a NullableList made from the list
     * given to that setter.
     */
    public final NullableList<String> targetAppsInstalled;
    public final String viewId;
    public final String viewType;

    /**
     * Private, so a node only comes from Builder.build. Values are copied once, so later setter
     * calls on the same builder do not alter a node already built.
     */
    private AppStateNode(Builder builder) {
        this.appLaunch = builder.appLaunch;
        this.appUse = builder.appUse;
        this.bluetoothPermissions = builder.bluetoothPermissions;
        this.cameraPermissions = builder.cameraPermissions;
        this.locationPermissions = builder.locationPermissions;
        this.locationEnabled = builder.locationEnabled;
        this.notificationsEnabled = builder.notificationsEnabled;
        this.pageName = builder.pageName;
        this.pageType = builder.pageType;
        this.previousPageName = builder.previousPageName;
        this.previousPageType = builder.previousPageType;
        this.cmsPageId = builder.cmsPageId;
        this.cmsPageType = builder.cmsPageType;
        this.screenOrientation = builder.screenOrientation;
        this.sessionHit = builder.sessionHit;
        this.targetAppsInstalled = builder.targetAppsInstalled;
        this.viewType = builder.viewType;
        this.viewId = builder.viewId;
    }

    /**
     * Setters take any value without checks; passing null replaces the empty-string default with
     * null.
     */
    public static final class Builder {
        private int appLaunch;
        private String appUse = "";
        private boolean bluetoothPermissions;
        private boolean cameraPermissions;
        private String locationPermissions = "";
        private boolean locationEnabled;
        private boolean notificationsEnabled;
        private String pageType = "";
        private String pageName = "";
        private String previousPageType = "";
        private String previousPageName = "";
        private String cmsPageId = "";
        private String cmsPageType = "";
        private String screenOrientation = "";
        private int sessionHit;
        private NullableList<String> targetAppsInstalled;
        private String viewType = "";
        private String viewId = "";

        /**
         * Fills the appLaunch field; the setter's name differs from the field's name.
         */
        public final Builder appLaunchCount(int val) {
            this.appLaunch = val;
            return this;
        }

        public final Builder appUse(String val) {
            this.appUse = val;
            return this;
        }

        public final Builder bluetoothPermissions(boolean val) {
            this.bluetoothPermissions = val;
            return this;
        }

        public final Builder cameraPermissions(boolean val) {
            this.cameraPermissions = val;
            return this;
        }

        public final Builder locationPermissions(String val) {
            this.locationPermissions = val;
            return this;
        }

        public final Builder locationEnabled(boolean val) {
            this.locationEnabled = val;
            return this;
        }

        public final Builder notificationsEnabled(boolean val) {
            this.notificationsEnabled = val;
            return this;
        }

        public final Builder pageType(String val) {
            this.pageType = val;
            return this;
        }

        public final Builder pageName(String val) {
            this.pageName = val;
            return this;
        }

        public final Builder previousPageType(String val) {
            this.previousPageType = val;
            return this;
        }

        public final Builder previousPageName(String val) {
            this.previousPageName = val;
            return this;
        }

        public final Builder cmsPageId(String val) {
            this.cmsPageId = val;
            return this;
        }

        public final Builder cmsPageType(String val) {
            this.cmsPageType = val;
            return this;
        }

        public final Builder screenOrientation(String val) {
            this.screenOrientation = val;
            return this;
        }

        public final Builder sessionHit(int val) {
            this.sessionHit = val;
            return this;
        }

        /**
         * Each call makes a new NullableList around the given list and replaces any earlier one.
         */
        public final Builder targetAppsInstalled(List<String> val) {
            this.targetAppsInstalled = new NullableList<>(val);
            return this;
        }

        public final Builder viewType(String val) {
            this.viewType = val;
            return this;
        }

        public final Builder viewId(String val) {
            this.viewId = val;
            return this;
        }

        /**
         * Calling build again after more setter calls gives a second, separate node.
         */
        public final AppStateNode build() {
            return new AppStateNode(this);
        }
    }

}
