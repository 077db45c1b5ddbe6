/*
 * Shows a short toast whenever a message arrives, whatever its what code.
 */
package net.elnonix.main.find;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class DataLoadedHandler extends Handler {    
	/**
	 * The activity is held weakly, so a message still in the queue does not keep a closed activity
	 * in memory.
	 */
	WeakReference<Activity> activityRef;
	public DataLoadedHandler(Activity activity) {
		this.activityRef = new WeakReference<Activity>(activity);
	}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Toast.makeText(activityRef.get(),
        		"数据加载完毕！",
				Toast.LENGTH_SHORT).show();
    }
}
