package net.elnonix.main.adapter;

import android.view.View;

import java.util.Map;

class UserLookTeamAdapter$1 implements View.OnClickListener {

    final UserLookTeamAdapter adapter;

    final Map item;

    UserLookTeamAdapter$1(UserLookTeamAdapter userlookteamadapter, Map map) {
        adapter = userlookteamadapter;
        item = map;
    }

    @Override
    public void onClick(View view) {
        item.put("status", "2");
        adapter.activity.dealApplyJob(item);
    }
}
