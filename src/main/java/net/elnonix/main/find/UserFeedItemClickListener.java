/*
 * Opens FeedDetailActivity for a tapped row of UserFeedActivity's xListView and passes the row's
 * "id" as "feed_id". The activity's shared intent field is replaced on every tap.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class UserFeedItemClickListener implements AdapterView.OnItemClickListener {
    final UserFeedListCallBack callback;
    UserFeedItemClickListener(UserFeedListCallBack callback) {
        this.callback = callback;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
            int position, long id) {
        @SuppressWarnings("unchecked")
        Map<String,String> item = (Map<String, String>) callback.activity.xListView.getItemAtPosition(position);
        callback.activity.intent = new Intent(callback.activity.getApplicationContext(),
                FeedDetailActivity.class);
        callback.activity.intent.putExtra("feed_id", item.get("id").toString());
        callback.activity.startActivity(callback.activity.intent);
    }
}
