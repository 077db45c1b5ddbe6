package com.renradex.main.adapter;

import android.content.Intent;
import android.view.View;

import com.alvino.common.chat.CompUserChatActivity;

/**
 * Opens a chat with the row's user, passing speaker "0", user_id and name. position is fixed when
 * the listener is made, but items is read on click.
 */
class CompFocusListAdapter$1 implements View.OnClickListener{

    final CompFocusListAdapter adapter;
    final int position;
    CompFocusListAdapter$1(CompFocusListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {

    	Intent intent = new Intent(adapter.activity,CompUserChatActivity.class);
    	intent.putExtra("speaker", "0");
    	intent.putExtra("user_id",adapter.items.get(position).get("user_id").toString());
    	intent.putExtra("name", adapter.items.get(position).get("name").toString());
    	adapter.activity.startActivity(intent);
    }

}
