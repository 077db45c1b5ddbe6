/*
 * Moves the activity's view pager to the index sent as msg.what. This lets a background thread
 * change pages by posting messages.
 */
package net.elnonix.main;

import android.os.Handler;
import android.os.Message;

/**
 * 接收下标，控制ViewPager切换
 */
class PageHandler extends Handler {
	final MainIndexBaseActivity activity;

	PageHandler(MainIndexBaseActivity mainIndexBaseActivity) {
		activity = mainIndexBaseActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.viewPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}
}
