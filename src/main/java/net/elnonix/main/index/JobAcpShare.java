/*
 * Form that posts the user's text about one job. onCreate reads the current user id and the job id
 * from the "jobId" intent extra. acpShare is bound to the button by the click annotation. It
 * rejects empty text, then posts user_id, job_id and feel, and JobShareCallBack handles the reply.
 */
package net.elnonix.main.index;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class JobAcpShare extends FinalActivity implements ApiEndpoints {
    @ViewInject(id=R.id.btn_acp_share,click = "acpShare")
    Button acpButton;
    @ViewInject(id=R.id.feel)
    EditText feelInput;
    private Map<String,String> userMap,params;
    private String jobId,userId,feel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_acp_share);
        userId=((AppActivity)getApplication()).getCurrentUserId();
        userMap=((AppActivity) getApplication()).getUserMap();
        // The extra key here is "jobId", so a caller must use that name.
        jobId=this.getIntent().getStringExtra("jobId");
        ExitApplication.getInstance().addActivity(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    public void acpShare(View view){
        feel=feelInput.getText().toString();
        // Only an exactly empty string is rejected; text made only of spaces is still sent.
        if(feel.equals("")){
            Toast.makeText(getApplicationContext(),"输入为空",Toast.LENGTH_SHORT).show();
        }else{
            // A new parameter map is built on each submit, so a repeated tap sends the current
            // text again.
            params=new HashMap<String, String>();
            params.put("user_id",userId);
            params.put("job_id",jobId);
            params.put("feel",feel);
            AjaxParams ajaxParams=new AjaxParams(params);
            // The post is asynchronous, and its result is handled only by the callback.
            httpClient.post("http://www.jobboard.example/portal/index.php?m=api&c=JobAcp&a=acpJob", ajaxParams, new JobShareCallBack(JobAcpShare.this));
        }
    }
}
