package net.elnonix.main.adapter;

import android.content.DialogInterface;

import java.util.Map;

import net.elnonix.api.ApiEndpoints;

class UserJobListAdapter$4$2 implements DialogInterface.OnClickListener {

    final UserJobListAdapter$4 parent;

    UserJobListAdapter$4$2(UserJobListAdapter$4 usertemp) {
        parent = usertemp;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        ApiEndpoints.httpClient.get((new StringBuilder("http://www.jobs.example/site/index.php?m=api&c=ApplyJob&a=delApplyJob&id=")).append(((Map)parent.adapter.jobs.get(parent.position)).get("id").toString()).append("&user_id=").append(((Map)parent.adapter.jobs.get(parent.position)).get("user_id").toString()).toString(), new DeleteApplyCallBack(this));
    }
}
