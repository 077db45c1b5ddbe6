/*
 * Screen for rating and commenting on a job the user applied to. The comment id, job title and job
 * id arrive as intent extras; the title is shown, and tapping it opens the job's details.
 * Submitting checks the text and the star rating, then posts both with the comment id.
 * ApplyCommentCallBack handles the reply.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.index.JobDetailActivity;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.TimestampFormatter;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class UserApplyJobCommentActivity extends FinalActivity implements ApiEndpoints{

	@ViewInject(id=R.id.app_title)
	TextView title;
	@ViewInject(id=R.id.comment)
	EditText commentInput;
	@ViewInject(id=R.id.btn,click="add")
	Button submitButton;
	@ViewInject(id=R.id.star_level)
	RatingBar starRating;
	@ViewInject(id=R.id.job_title,click="jobDetail")
	TextView jobTitleView;
	
	private String commentId;
	private String jobTitle;
	private String jobId;
	FinalBitmap bitmapLoader;
	TimestampFormatter timestampFormatter;
	Map<String, Object> params;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_apply_job_comment);
		title.setText("工作评价");
		
		Intent intent = this.getIntent();
		// "comment_id" becomes the "id" sent on submit, while the "id" extra is the job id used
		// for the detail screen. A missing extra leaves the field null.
		this.commentId = intent.getStringExtra("comment_id");
		this.jobTitle = intent.getStringExtra("title");
		jobTitleView.setText(jobTitle);
		jobId = intent.getStringExtra("id");
		
		ExitApplication.getInstance().addActivity(this);
	}
	//友盟统计分析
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
	//兼职详情
	public void jobDetail(View view){
		Intent intent = new Intent(getApplicationContext(), JobDetailActivity.class);
		intent.putExtra("id", this.jobId);
		intent.putExtra("title", this.jobTitle);
		this.startActivity(intent);
	}
	//新增加评论
	public void add(View view){
		// Only an exactly empty string is rejected; text made of spaces passes. The text check
		// runs before the rating check, so an empty comment with no stars shows only the
		// empty-input toast.
		if(commentInput.getText().toString().equals("")){
			ToastUtil.showToast(getApplicationContext(), "输入为空");
		}else if(starRating.getRating() == 0){
			ToastUtil.showToast(getApplicationContext(), "您还没有评星哦");
		}else{
			Map<String,String> params = new HashMap<String,String>();
			params.put("id", commentId);
			// 评论内容
			params.put("comment", commentInput.getText().toString());
			// 评星级别
			params.put("star_level", String.valueOf(starRating.getRating()));
			// 是否是评论(0,1)
			params.put("is_comment", "1");
			
			//发送Http 的 post 请求
			AjaxParams ajaxParams = new AjaxParams(params);
			// The rating is sent as String.valueOf of a float, so four stars becomes "4.0" and
			// three and a half becomes "3.5". The map is wrapped as form fields for the POST.
			httpClient.post("http://www.parttime.example/hijob/index.php?m=api&c=applyJob&a=userApplyJobComment",ajaxParams,new ApplyCommentCallBack(this));
		}
	}

}
