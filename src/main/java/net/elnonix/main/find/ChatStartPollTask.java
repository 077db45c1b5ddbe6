package net.elnonix.main.find;

class ChatStartPollTask implements Runnable {
	
	final ChatStartActivity activity;
	
	ChatStartPollTask(ChatStartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.isPolling) {
			// The task reschedules itself every 3 s before reloading page 1 (which replaces the
			// list, so a page loaded before is not appended twice). Clearing isPolling ends the
			// loop at the next run.
			activity.handler.postDelayed(this, 3 * 1000);
			activity.onRefresh();
		}
	}
}
