package com.elvivik.socsav;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Lets Retrofit inside the Robolectric sandbox take the device for Android, as it does on a phone:
 * it then calls back on the main looper. Retrofit decides once, from the JVM's name, when its
 * Platform class starts; the sandbox's copy is started here under the name Android's JVM gives,
 * and the name is put back at once, so plain JVM tests keep theirs.
 */
public final class DevicePlatform implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }
}
