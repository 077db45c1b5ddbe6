/*
 * Main-thread handler that answers every message, whatever its content, with one fixed short toast
 * on the activity it was built with.
 */
package net.elnonix.main.find;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class ActivityWeakHandler extends Handler {
	/**
	 * Weak, so a queued message never keeps a finished activity alive; once it is collected, get()
	 * returns null and the toast is skipped.
	 */
	WeakReference<Activity> activityRef;

	public ActivityWeakHandler(Activity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		Activity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		Toast.makeText(activity, "\u6570\u636E\u52A0\u8F7D\u5B8C\u6BD5\uFF01",
				Toast.LENGTH_SHORT).show();
	}
}
