/*
 * Opens UserEnrichDetailActivity for a tapped row and copies the row's "id", "title", "updated_at"
 * and "content" into extras. The detail screen therefore gets the row's data directly. A local
 * intent is used, not a field on the activity.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class UserEnrichItemClickListener implements AdapterView.OnItemClickListener {
    final UserEnrichListCallBack callback;
    UserEnrichItemClickListener(UserEnrichListCallBack callback) {
        this.callback = callback;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
            int position, long id) {
        @SuppressWarnings("unchecked")
        Map<String,String> item = (Map<String, String>) callback.activity.listView.getItemAtPosition(position);
        Intent intent = new Intent(callback.activity.getApplicationContext(),
                UserEnrichDetailActivity.class);
        intent.putExtra("enrich_id", item.get("id").toString());
        intent.putExtra("title", item.get("title").toString());
        intent.putExtra("time", item.get("updated_at").toString());
        intent.putExtra("content", item.get("content").toString());
        callback.activity.startActivity(intent);
    }
}
