package net.elnonix.main.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Map;

class UserLookTeamAdapter$3 implements View.OnClickListener {

    final UserLookTeamAdapter adapter;
    final int position;

    UserLookTeamAdapter$3(UserLookTeamAdapter userlookteamadapter, int i) {
        adapter = userlookteamadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        String s = ((Map)adapter.members.get(position)).get("phone").toString();
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder("tel:")).append(s).toString()));
        adapter.activity.startActivity(intent);
    }
}
