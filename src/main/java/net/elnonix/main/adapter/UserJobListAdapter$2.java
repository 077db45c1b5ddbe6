package net.elnonix.main.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import net.elnonix.main.person.UserLookTeam;

class UserJobListAdapter$2 implements View.OnClickListener {

    final UserJobListAdapter adapter;

    final int position;

    UserJobListAdapter$2(UserJobListAdapter adapter1, int i) {
        adapter = adapter1;
        position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, UserLookTeam.class);
        intent.putExtra("app_title", "\u6211\u7684\u961F\u53CB");
        intent.putExtra("job_id", ((Map)adapter.jobs.get(position)).get("job_id").toString());
        intent.putExtra("url", "http://www.jobs.example/site/index.php?m=api&c=ApplyJob&a=lookTeam&job_id=");
        adapter.activity.startActivity(intent);
    }
}
