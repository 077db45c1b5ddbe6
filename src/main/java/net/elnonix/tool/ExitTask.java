/*
 * Timer task that runs two seconds after a first confirmExit call and clears the pending-exit
 * flag, so the next call starts over instead of exiting.
 */
package net.elnonix.tool;

import android.util.Log;

import java.util.TimerTask;

class ExitTask extends TimerTask {
    final ExitApplication exitApplication;

    ExitTask(ExitApplication exitApplication) {
        super();
        this.exitApplication = exitApplication;
    }

    @Override
    public void run() {
        ExitApplication.exitPending = false;
        Log.d("TAG", "取消退出！");
    }
}
