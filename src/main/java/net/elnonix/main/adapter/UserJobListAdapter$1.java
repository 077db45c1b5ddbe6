package net.elnonix.main.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import net.elnonix.main.index.JobDetailActivity;

class UserJobListAdapter$1 implements View.OnClickListener {

    final UserJobListAdapter adapter;

    final int position;

    UserJobListAdapter$1(UserJobListAdapter adapter1, int i) {
        adapter = adapter1;
        position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, JobDetailActivity.class);
        intent.putExtra("id", ((Map)adapter.jobs.get(position)).get("job_id").toString());
        intent.putExtra("title", ((Map)adapter.jobs.get(position)).get("title").toString());
        adapter.activity.startActivity(intent);
    }
}
