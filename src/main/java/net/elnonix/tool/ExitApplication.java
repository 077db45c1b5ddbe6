/*
 * Keeps a process-wide list of activities so they can all be finished before the process exits. It
 * also handles exit on a second press: the first confirmExit call shows a toast and sets a static
 * flag, which an ExitTask clears after two seconds. A second call while the flag is still set
 * exits the app.
 */
package net.elnonix.tool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 两次返回退出应用程序
 */
public class ExitApplication extends Application {

	private ArrayList<Activity> activities = new ArrayList<Activity>();
	private static ExitApplication instance = null;

	private ExitApplication() {}

	/**
	 * Creates the shared instance on first use through the private constructor and returns the
	 * cached one after that.
	 */
	public static ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes the registered activities in the order they were added, then ends the process.
	 */
	public synchronized void exitApp() {
		Log.d("TAG", "退出程序！");
		for (Activity activity : activities) {
			activity.finish();
		}
		// After this, addActivity would throw on the null activities list. A later getInstance builds a fresh
		// object.
		activities = null;
		instance = null;
		System.exit(0);
	}


    /**
     * 连续点击两次退出应用程序
     */
    static boolean exitPending = false;

    /**
     * Each first press schedules its own Timer task; the flag is static, so ExitTask can reset it.
     */
    public void confirmExit(Context context) {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(context, "再按一次退出...", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new ExitTask(this), 2000);
        } else {
            exitApp();
            System.exit(0);
        }
    }
}
