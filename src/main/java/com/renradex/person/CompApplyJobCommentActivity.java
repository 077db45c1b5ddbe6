/*
 * Lets a company write a comment and star rating for a job application and post it to the server.
 * onCreate takes the comment id, applicant id, applicant name and job title from the launching
 * intent, and the company id from the application object. Tapping the job title opens the
 * applicant's resume, and the submit button runs add, which checks the input and posts it. The
 * reply is passed to ApplyJobCommentCallback.
 */
package com.renradex.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.person.PersonResume;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class CompApplyJobCommentActivity extends FinalActivity implements ApiEndpoints {
    FinalBitmap bitmapLoader;
	private String commentId;
	private String userId;
	private String userName;
	private String compId;
	TimestampFormatter timeFormatter;
	@ViewInject(id=R.id.app_title)
	TextView titleView;
	@ViewInject(id=R.id.comment)
	EditText commentInput;
	@ViewInject(id=R.id.star_level)
	RatingBar starRating;
	@ViewInject(id=R.id.job_title,click="userResume")
	TextView jobTitleView;
	@ViewInject(id=R.id.btn,click="add")
	Button submitButton;
	private String jobTitle;
	Map<String, Object> params;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_apply_job_comment);
		// The title is set after setContentView because the injected views exist only once the
		// layout has been inflated.
		titleView.setText("工作评价");
		//intialize the variable
		compId = ((AppActivity) getApplication()).getCompId();
		//read the comment id, the target user and the job from the intent
		Intent intent = getIntent();
		// The comment id identifies the application record being rated, and add sends it back as
		// "id".
		commentId = intent.getStringExtra("comment_id");
		userId = intent.getStringExtra("userId");
		userName = intent.getStringExtra("user_name");
		jobTitle = intent.getStringExtra("job_title");
		
		//settings
		jobTitleView.setText(userName+"\t【"+jobTitle+"】");
		//register this activity with ExitApplication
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
	/**
	 * Bound through click="userResume" on the job title. It passes the applicant id and this
	 * company's id to PersonResume.
	 */
	public void userResume(View view){
		Intent intent = new Intent(getApplicationContext(),PersonResume.class);
		intent.putExtra("userId",userId);
		intent.putExtra("company_id", compId);
		startActivity(intent);
	}
	/**
	 * Bound through click="add" on the submit button.
	 */
	public void add(View view){
		// Only an exactly empty string is rejected, so text made only of spaces passes this check.
		if(commentInput.getText().toString().equals("")){
			Toast.makeText(getApplicationContext(), "输入为空", Toast.LENGTH_SHORT).show();
		}else if(starRating.getRating()==0.0f){
			Toast.makeText(getApplicationContext(), "您还没有评星哦！", Toast.LENGTH_SHORT).show();
		}else{
			Map<String,String> map = new HashMap<String,String>();
			map.put("id", commentId);
			map.put("cp_comment", commentInput.getText().toString());
			// The float rating is sent as text, so three and a half stars becomes "3.5" and four
			// stars becomes "4.0".
			map.put("cp_star", String.valueOf(starRating.getRating()));
		    //标记已评
			map.put("cp_is_comment", "1");
			AjaxParams params = new AjaxParams(map);
			// The callback receives this activity so that it can act on the result.
			httpClient.post("http://www.jobs.example/app/index.php?m=api&c=applyJob&a=userApplyJobComment",params,new ApplyJobCommentCallback(this));
		}
	}
}
