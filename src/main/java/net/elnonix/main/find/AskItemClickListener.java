/*
 * Opens the question detail screen for a tapped row of the owner's list. The row is read back as a
 * string map, and its "id" goes to AskDetailActivity as the "ask_id" extra.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class AskItemClickListener implements AdapterView.OnItemClickListener {
	final AskListCallBack owner;
    AskItemClickListener(AskListCallBack owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
            int position, long id) {
        // The cast assumes the list holds Map<String,String> rows. A row without "id" makes get
        // return null, and toString then throws NullPointerException before any screen opens.
        @SuppressWarnings("unchecked")
        Map<String,String> item = (Map<String,String>) owner.activity.xListView
                .getItemAtPosition(position);
        owner.activity.intent = new Intent(owner.activity.getApplicationContext(), AskDetailActivity.class);
        owner.activity.intent.putExtra("ask_id", item.get("id").toString());
        owner.activity.startActivity(owner.activity.intent);
    }
}
