/*
 * Worker-thread body: reads the cities through loadCities, stores them on the activity, then
 * messages the handler so the list is shown on the main thread.
 */
package com.alvino.common.citychoose;

import android.os.Message;

/**
 * 加载文件线程
 */

class CityLoadTask implements Runnable {

    private CityChooseActivity activity;

    CityLoadTask(CityChooseActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.cities = activity.loadCities("CityCode.txt");
        Message m = new Message();
        // The handler does not check what, so any message triggers display.
        m.what = 1;
        activity.handler.sendMessage(m);
    }
}
