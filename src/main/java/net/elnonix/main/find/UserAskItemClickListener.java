/*
 * Opens AskDetailActivity for a tapped row of UserAskActivity's list and passes the row's "id" as
 * the "ask_id" extra. The callback only serves as the route to the activity. The activity's shared
 * intent field is overwritten on each tap.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class UserAskItemClickListener implements AdapterView.OnItemClickListener {
    final UserAskListCallBack callback;
    UserAskItemClickListener(UserAskListCallBack callback) {
        this.callback = callback;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
            int position, long id) {
        @SuppressWarnings("unchecked")
        Map<String,String> item = (Map<String, String>) callback.activity.listView.getItemAtPosition(position);
        callback.activity.intent = new Intent(callback.activity.getApplicationContext(),
                AskDetailActivity.class);
        callback.activity.intent.putExtra("ask_id", item.get("id").toString());
        callback.activity.startActivity(callback.activity.intent);
    }
}
