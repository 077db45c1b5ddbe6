/*
 * Opens the applicant screen when any cell of the job's applicant grid is tapped, whatever the
 * position or id of that cell.
 */
package net.elnonix.main.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.elnonix.main.person.UserLookTeam;

class ApplyUserItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyUserListCallBack callback;

    ApplyUserItemClickListener(ApplyUserListCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The job id is read from the activity at tap time. The url extra ends with an empty
        // job_id parameter, and the id travels separately under "job_id".
        Intent intent = new Intent(callback.activity.getApplicationContext(),
                UserLookTeam.class);
        intent.putExtra("app_title", "报名用户");
        intent.putExtra("job_id", callback.activity.jobId);
        intent.putExtra("url",
                "http://www.parttime.example/job/index.php?m=api&c=ApplyJob&a=lookApplyUser&job_id=");
        callback.activity.startActivity(intent);
    }
}
