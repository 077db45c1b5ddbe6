package net.elnonix.main.find;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * A long press asks to delete the pressed feed.
 */
class UserFeedItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final UserFeedListCallBack callback;
    UserFeedItemLongClickListener(UserFeedListCallBack callback) {
        this.callback = callback;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        @SuppressWarnings("unchecked")
        Map<String,String> item = (Map<String,String>) callback.activity
                        .xListView.getItemAtPosition(position);
        // The delete endpoint and the item's id are passed separately to showDeleteDialog. The
        // item must have an "id".
        callback.activity.showDeleteDialog("http://www.jobboard.example/jobapp/index.php?m=api&c=Feed&a=delUserFeed&id=",
                item.get("id").toString());
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }
}
