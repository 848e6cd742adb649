/*
 * Recreates the given launcher activity when run; Launcher.scheduleRecreate posts it with a 1 ms
 * delay.
 */
package com.alvaria.archightech.launcher;

class RecreateTask implements Runnable {

    final Launcher launcher;
    RecreateTask(Launcher launcherInstance) {
        launcher = launcherInstance;
    }
    @Override
    public void run() {
        launcher.recreate();
    }
}
