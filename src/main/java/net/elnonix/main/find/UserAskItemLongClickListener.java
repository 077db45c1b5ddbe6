package net.elnonix.main.find;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import net.elnonix.main.R;

/**
 * A long press offers to edit or delete the pressed question.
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
        final Map<String,String> item = (Map<String,String>) callback.activity
                .listView.getItemAtPosition(position);
        // which is the index into the menu: 0 edits the row, 1 asks to delete it.
        new AlertDialog.Builder(callback.activity).setTitle("请选择").setIcon(R.drawable.logo_32)
                .setItems(new String[] {"编辑问题", "删除问题"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    callback.activity.startActivity(new Intent(callback.activity.getApplicationContext(), AskEditActivity.class)
                            .putExtra("ask_id", item.get("id").toString()).putExtra("content", item.get("content").toString()));
                } else {
                    // The delete endpoint and the item's id are passed separately. The item must have an "id".
                    callback.activity.confirmDelete("http://www.jobboard.example/jobapp/index.php?m=api&c=ask&a=delUserAsk&id=",
                            item.get("id").toString());
                }
            }
        }).show();
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }
}
