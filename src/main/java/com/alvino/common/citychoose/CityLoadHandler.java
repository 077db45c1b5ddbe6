/*
 * Main-thread half of city loading: on any message it sorts the loaded cities and shows them in a
 * new adapter.
 */
package com.alvino.common.citychoose;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alvino.common.adapters.CityAdapter;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * 处理异步加载
 */
class CityLoadHandler extends Handler {
    /**
     * A weak reference, so a message still queued does not keep a finished activity alive.
     */
    WeakReference<Activity> activityRef;

    public CityLoadHandler(Activity activity) {
        super();
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CityChooseActivity activity = (CityChooseActivity) activityRef
                .get();
        // Returns when the activity has been collected or onDestroy has already nulled cities.
        if (activity == null || activity.cities == null) {
            return;
        }
        // 根据a-z进行排序源数据
        Collections.sort(activity.cities, activity.cityComparator);
        // The list is sorted before the adapter is built, so the adapter's section positions
        // follow the letter order.
        activity.cityAdapter = new CityAdapter(activity.getApplicationContext(), activity.cities);
        activity.cityListView.setAdapter(activity.cityAdapter);
    }
}
