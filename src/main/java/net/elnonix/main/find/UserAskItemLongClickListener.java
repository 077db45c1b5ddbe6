package net.elnonix.main.find;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * A long press asks to delete the pressed question.
 */
class UserAskItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final UserAskListCallBack callback;
    UserAskItemLongClickListener(UserAskListCallBack callback) {
        this.callback = callback;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        @SuppressWarnings("unchecked")
        Map<String,String> item = (Map<String,String>) callback.activity
                .listView.getItemAtPosition(position);
        // The delete endpoint and the item's id are passed separately to confirmDelete. The item
        // must have an "id".
        callback.activity.confirmDelete("http://www.jobboard.example/jobapp/index.php?m=api&c=ask&a=delUserAsk&id=",
                item.get("id").toString());
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }
}
