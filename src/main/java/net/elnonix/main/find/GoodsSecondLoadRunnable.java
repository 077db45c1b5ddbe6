package net.elnonix.main.find;

import android.os.Message;

class GoodsSecondLoadRunnable implements Runnable{
	final GoodsAddActivitySecond activity;
	GoodsSecondLoadRunnable(GoodsAddActivitySecond goodsaddactivitysecond) {
		activity = goodsaddactivitysecond;
	}

	@Override
	public void run() {
		activity.c("");
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
