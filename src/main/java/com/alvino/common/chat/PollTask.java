package com.alvino.common.chat;

/**
 * 轮询
 */
class PollTask implements Runnable {

    final CompUserChatActivity activity;

    PollTask(CompUserChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.polling) {
            activity.handler.postDelayed(this, 3000);
            activity.loadPage(activity.page);
        }
    }
}
