package com.alvino.common;

import android.os.Message;

class UniversityLoadTask implements Runnable {
	
	final ChooseUniversity university;
	
	UniversityLoadTask(ChooseUniversity university)
	{
		this.university=university;
	}

	@Override
	public void run() {
		university.queryUniversities("");
				
		Message msg = new Message();
		msg.what=1;
		university.dataHandler.sendMessage(msg);
	}
}
