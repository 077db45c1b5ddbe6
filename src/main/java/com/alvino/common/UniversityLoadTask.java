/*
 * Runs the activity's university query with an empty string, then posts a message with what set to
 * 1 to its dataHandler to signal that loading is done.
 */
package com.alvino.common;

import android.os.Message;

class UniversityLoadTask implements Runnable {
	
	final ChooseUniversity activity;
	
	UniversityLoadTask(ChooseUniversity activity)
	{
		this.activity=activity;
	}

	@Override
	public void run() {
		activity.queryUniversities("");
				
		Message msg = new Message();
		msg.what=1;
		activity.dataHandler.sendMessage(msg);
	}
}
