/*
 * Loops without end. Whenever the activity's autoScroll flag is set, it posts the current index to
 * the activity's handler, then calls advancePage.
 */
package net.elnonix.main;

class PageSwitchRunnable implements Runnable{
	final MainIndexLoadCallback callback;

	PageSwitchRunnable(MainIndexLoadCallback mainIndexLoadCallback) {
		callback = mainIndexLoadCallback;
 	}

	@Override
	public void run() {
		while (true) {
			if (callback.activity.autoScroll) {
				callback.activity.handler.sendEmptyMessage(callback.activity.currentIndex.get());
				callback.activity.advancePage();
			}
		}
	}
}
