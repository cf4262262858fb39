// Stand-in for Fabric Loader's JUnit support: boots the loader and makes JUnit load the tests
// through it, so every test sees the mixed-in classes as the game would.
package net.fabricmc.loader.impl;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class KnotLauncherSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Knot.boot());
        } catch (Exception e) {
            throw new IllegalStateException("Could not boot the loader", e);
        }
    }
}
