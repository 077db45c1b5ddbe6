/*
 * Background task that loads universities with an empty filter, then posts message 1 to the
 * activity's handler so the UI thread is told the load step ran.
 */
package net.elnonix.main.find;

import android.os.Message;

class GoodsAddLoadRunnable implements Runnable{
	
	final GoodsAddActivity activity;
	GoodsAddLoadRunnable(GoodsAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadUniversities("");
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
