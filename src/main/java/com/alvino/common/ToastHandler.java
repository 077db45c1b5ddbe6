/*
 * Shows a "data loaded" toast for every message it receives, whatever the message's what value. It
 * holds only a weak reference, so the handler does not keep the activity alive.
 */
package com.alvino.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class ToastHandler extends Handler{
	   
    WeakReference<Activity> activityRef = null;
   
    public ToastHandler(Activity activity) {
       this.activityRef = new WeakReference<Activity>(activity);
    }
   
    @Override
    public void handleMessage(Message msg) {
       super.handleMessage(msg);
       Toast.makeText(activityRef.get(), "数据加载完毕！", Toast.LENGTH_SHORT).show();
    }
}
