/*
 * Android screen that shows one job posting and lets the viewer act on it: apply, collect, share,
 * report, vote it up or down, comment, or take it on as agent. Views and click handlers are bound
 * through the ViewInject annotations, where each click attribute names the handler method by
 * string. onCreate reads the current user, the company id and the job id. onResume then fetches
 * the job detail and the applicant list every time the screen returns to the front. Each server
 * request builds a fresh params map and hands the result to a callback object that receives this
 * activity.
 */
package net.elnonix.main.index;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renradex.index.AddJobActivity;
import com.renradex.person.CompDetailActivity;
import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.main.R;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class JobDetailActivity extends FinalActivity implements net.elnonix.api.ApiEndpoints {

	/**
	 * The click string must match a public method taking a View. Renaming accuseJob, or any other
	 * handler named this way, without updating its string leaves the button unbound.
	 */
	@ViewInject(click = "accuseJob", id = R.id.accuse)
	Button accuseButton;

	@ViewInject(click = "collectJob", id = R.id.collect_job)
	ImageView collectJobView;

	@ViewInject(click = "jobAgent", id = R.id.agent)
	Button agentButton;

	@ViewInject(id = R.id.had_agent)
	Button hadAgentButton;

	@ViewInject(id = R.id.star_level)
	RatingBar starLevelBar;

	@ViewInject(id = R.id.start_level_score)
	TextView starLevelScoreText;
	
	@ViewInject(id = R.id.apply_user)
	LinearLayout applyUserLayout;

	@ViewInject(click = "whatAgent", id = R.id.what_agent)
	TextView whatAgentText;

	@ViewInject(id = R.id.accuse_area)
	LinearLayout accuseArea;

	@ViewInject(id = R.id.accuse_btn, click = "otherAccuse")
	Button accuseSubmitButton;

	@ViewInject(id = R.id.accuse_edit)
	EditText accuseEdit;
	
	@ViewInject(id = R.id.apply_user_list)
	GridView applyUserGrid;

	@ViewInject(id = R.id.user_bottom)
	LinearLayout userBottomLayout;
	
	@ViewInject(click = "compShare", id = R.id.comp_share)
	Button compShareButton;

	@ViewInject(id = R.id.user_handle)
	LinearLayout userHandleLayout;

	@ViewInject(id = R.id.user_line)
	View userLine;

	@ViewInject(id = R.id.iv_edit, click = "editJob")
	ImageView editJobView;

	@ViewInject(id = R.id.txt_gone_type)
	TextView txtGoneType;

	@ViewInject(id = R.id.txt_gone_pay_type)
	TextView txtGonePayType;

	@ViewInject(id = R.id.txt_gone_agent)
	TextView txtGoneAgent;

	/**
	 * Comes from the "id" intent extra in onCreate. It is sent with every request and every
	 * launched screen.
	 */
	String jobId;

	Map<String, Object> jobDetail;

	FinalBitmap bitmapUtils;

	TimestampFormatter timestampFormatter;

	@ViewInject(click = "compDetail", id = R.id.company_img)
	CircleImage companyImage;

	private Map<String, String> userInfo;

	/**
	 * Shared by all POST builders. Each one assigns a new HashMap before filling it, so one
	 * request's keys never leak into the next.
	 */
	Map<String, String> params;

	/**
	 * Loaded once in onCreate from the app logo resource.
	 */
	Bitmap logoBitmap;
	
	@ViewInject(id = R.id.company_name)
	TextView companyNameText;

	@ViewInject(id = R.id.company_id)
	TextView companyIdText;

	@ViewInject(id = R.id.time)
	TextView timeText;

	@ViewInject(id = R.id.apply_count)
	TextView applyCountText;

	@ViewInject(id = R.id.need_count)
	TextView needCountText;

	@ViewInject(id = R.id.job_title)
	TextView jobTitleText;

	@ViewInject(id = R.id.type)
	TextView typeText;

	@ViewInject(id = R.id.pay)
	TextView payText;

	@ViewInject(id = R.id.pay_type)
	TextView payTypeText;

	@ViewInject(id = R.id.content)
	TextView contentText;

	@ViewInject(id = R.id.demand)
	TextView demandText;

	@ViewInject(id = R.id.work_start_time)
	TextView workStartTimeText;

	@ViewInject(id = R.id.work_end_time)
	TextView workEndTimeText;

	@ViewInject(id = R.id.address)
	TextView addressText;

	@ViewInject(id = R.id.linkman)
	TextView linkmanText;

	@ViewInject(id = R.id.linkphone)
	TextView linkPhoneText;

	@ViewInject(click = "compDetail", id = R.id.company_info)
	LinearLayout companyInfoLayout;

	@ViewInject(id = R.id.linkhpnoe_gone)
	Button linkPhoneGoneButton;

	@ViewInject(click = "upJob", id = R.id.up)
	TextView upText;

	@ViewInject(click = "downJob", id = R.id.down)
	TextView downText;

	@ViewInject(click = "commentJob", id = R.id.comment)
	TextView commentText;

	@ViewInject(id = R.id.agentman)
	TextView agentManText;

	@ViewInject(id = R.id.agentphone)
	TextView agentPhoneText;
		
	@ViewInject(click = "applyJob", id = R.id.apply)
	Button applyButton;

	@ViewInject(click = "shareJob", id = R.id.share)
	Button shareButton;

	/**
	 * Time of the last up/down post attempt, in epoch milliseconds. The default of 0 lets the
	 * first click always pass the 10-second throttle.
	 */
	private long lastPostTime = 0;
	private long clickTime = 0;

	/**
	 * "0" is the not-logged-in value. Every guarded action compares against it and shows a login
	 * toast instead of acting.
	 */
	String userId = "0";

	/**
	 * "0" means the viewer is not a company account. Any other value switches the layout to
	 * company mode in initCompanyView.
	 */
	String compId = "0";

	/**
	 * The job id is appended as-is to the end of this string, with no encoding.
	 */
	final String JOB_DETAIL_URL = "http://www.shiftboard.example/portal/index.php?m=api&c=Job&a=getJobDetail&id=";

	/**
	 * Holds either one of the preset report reasons or the user's free text. It is set just before
	 * submitAccuse reads it.
	 */
	String accuseReason = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initCompanyView below dereferences injected views, so it must run after the content view
		// is set.
		setContentView(R.layout.job_detail);
		logoBitmap = new BitmapLoader(this.getApplicationContext(),
				R.drawable.app_logo).loadBitmap();
		initCompanyView();
		// Read once here. A login that happens while this activity is alive is not seen until the
		// activity is recreated.
		this.userId = ((AppActivity) this.getApplication()).getCurrentUserId();
		this.userInfo = ((AppActivity) this.getApplication()).getUserMap();
		jobId = this.getIntent().getStringExtra("id");
		// Registers the activity with ExitApplication.
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Detail and applicants are reloaded on every resume, not only at creation. Returning from
		// editing or applying therefore shows fresh data.
		loadJobDetail();
		loadApplyUsers();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void applyJob(View view) {
		if (this.userId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请先去个人中心登录！",
					Toast.LENGTH_SHORT).show();
		} else if(!((AppActivity) this.getApplication()).checkResume()) {
			Toast.makeText(getApplicationContext(), "请先完善简历再报名！",
					Toast.LENGTH_SHORT).show();
		} else {
			new AlertDialog.Builder(this)
					.setTitle("诚信报名协议")
					.setIcon(R.drawable.logo_64)
					.setMessage(
							"1、一键报名后，您的简历将被自动提交到招聘方审核，简历审核通过后将不能报名同时间段内其它工作。\n\n"
									+ "2、简历审核通过后，即报名成功。请本着诚实守信的原则按时参加工作，若有特殊情况请及时联系招聘方取消报名资格。\n\n"
									+ "3、虚假报名：报名成功后未按时间参加工作即为虚假报名。虚假报名者将："
									+ "\n\tA：【被招聘方列入黑名单】 \n\tB：【两次以上将在简历中留下不良记录，且无法消除。】")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Start time, end time and title are taken from the text views rather
							// than from a stored model, so they carry whatever the detail callback
							// last displayed.
							Intent intent = new Intent(
									getApplicationContext(),
									UserJobApply.class);
							intent.putExtra("jobId", jobId);
							intent.putExtra("job_start_time", workStartTimeText
									.getText().toString());
							intent.putExtra("job_end_time", workEndTimeText
									.getText().toString());
							intent.putExtra("job_title", jobTitleText.getText()
									.toString());
							startActivity(intent);
						}
					})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							}).show();
		}
	}

	public void collectJob(View view) {
		if (this.userId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请先去个人中心登录！",
					Toast.LENGTH_SHORT).show();
		} else {
			params = new HashMap<String, String>();
			params.put("user_id", this.userId);
			params.put("job_id", this.jobId);
			AjaxParams ajaxParams = new AjaxParams(this.params);
			// Sends user_id and job_id. JobDetailToastCallBack handles the reply.
			httpClient.post("http://www.shiftboard.example/portal/index.php?m=api&c=JobCollect&a=collectJob",
							ajaxParams, new JobDetailToastCallBack(this));
		}
	}

	public void shareJob(View view) {
		// Index 0 opens the in-app JobAcpShare screen with the job id. Index 1 goes through
		// sendShareIntent to the system share chooser.
		String[] items = { "一起吧", "其它社区" };
		if (this.userId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请先去个人中心登录！",
					Toast.LENGTH_SHORT).show();
		} else {
			new AlertDialog.Builder(this)
					.setTitle("分享至")
					.setIcon(R.drawable.logo_64)
					.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case 0:
								Intent intent = new Intent(
										getApplicationContext(),
										JobAcpShare.class);
								intent.putExtra("jobId", jobId);
								startActivity(intent);
								break;
							case 1:
								sendShareIntent();
								break;
							}
						}
					}).show();
		}
	}

	public void sendShareIntent() {
		// Builds the shared subject and body from the current text of the title, pay, content,
		// demand, time, address and contact views. This method has no login check, and compShare
		// calls it directly.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "兼职分享："
				+ JobDetailActivity.this.jobTitleText.getText().toString()
				+ "--来自乐业通！");
		shareIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						JobDetailActivity.this.jobTitleText.getText()
								.toString()
								+ "\n"
								+ JobDetailActivity.this.payText.getText()
										.toString()
								+ "\n"
								+ "工作内容："
								+ JobDetailActivity.this.contentText.getText()
										.toString()
								+ "\n"
								+ "工作要求："
								+ JobDetailActivity.this.demandText.getText()
										.toString()
								+ "\n"
								+ JobDetailActivity.this.workStartTimeText
										.getText().toString()
								+ "\n"
								+ JobDetailActivity.this.workEndTimeText
										.getText().toString()
								+ "\n"
								+ JobDetailActivity.this.addressText.getText()
										.toString()
								+ "\n"
								+ JobDetailActivity.this.linkmanText.getText()
										.toString() + "\n"
								+ "联系电话："
								+ JobDetailActivity.this.linkPhoneText.getText()
										.toString() + "\n"
								+ "详情请下载乐业通APP，http://www.shiftboard.example");
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser dialog uses the activity's title as its heading.
		startActivity(Intent.createChooser(shareIntent, getTitle()));
	}

	public void accuseJob(View view) {
		// The first three entries are posted verbatim as the report reason. The fourth instead
		// reveals a free-text area that is submitted later through otherAccuse.
		final String[] items = { "该兼职是中介发布", "此兼职存在虚假信息", "此兼职岗位已经招满",
				"其它投诉" };
		if (this.userId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请先去个人中心登录！",
					Toast.LENGTH_SHORT).show();
		} else {
			new AlertDialog.Builder(this)
					.setTitle("兼职投诉")
					.setIcon(R.drawable.logo_64)
					.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case 0:
								accuseReason = items[0];
								submitAccuse();
								break;
							case 1:
								accuseReason = items[1];
								submitAccuse();
								break;
							case 2:
								accuseReason = items[2];
								submitAccuse();
								break;
							case 3:
								// Nothing is sent here. The report is only posted when the submit
								// button in the revealed area triggers otherAccuse.
								accuseArea.setVisibility(View.VISIBLE);
								dialog.cancel();
								break;
							}
						}
					}).show();
		}
	}

	public void otherAccuse(View view) {
		accuseReason = accuseEdit.getText().toString();
		// Only an exactly empty string is rejected. Text made only of spaces still passes and is
		// posted.
		if (accuseReason.equals("")) {
			Toast.makeText(getApplicationContext(), "输入为空", Toast.LENGTH_LONG)
					.show();
		} else {
			submitAccuse();
			// The free-text area is hidden only after a non-empty submission. After an empty one
			// it stays open for another try.
			this.accuseArea.setVisibility(View.GONE);
		}
	}

	final void submitAccuse() {
		// Posts user_id, job_id and the reason chosen above. JobRefreshCallBack receives the
		// reply.
		params = new HashMap<String, String>();
		params.put("user_id", this.userId);
		params.put("job_id", this.jobId);
		params.put("reason", this.accuseReason);
		AjaxParams ajaxParams = new AjaxParams(this.params);
		httpClient.post(
				"http://www.shiftboard.example/portal/index.php?m=api&c=Job&a=jobAccuse",
				ajaxParams, new JobRefreshCallBack(this));

	}

	/*
	 * 加载兼职的详情
	 */
	@SuppressLint("ResourceAsColor")
	final void loadJobDetail() {
		// The bitmap helper and the time formatter are recreated on each call. Because onResume
		// calls this method, that happens every time the screen resumes, before the GET below is
		// issued.
		this.bitmapUtils = FinalBitmap.create(getApplicationContext());
		this.timestampFormatter = new TimestampFormatter();
		Log.d("TAG", "请求链接为:" + JOB_DETAIL_URL + this.jobId);
		// Asynchronous GET. JobDetailLoadCallBack receives the activity and handles the response.
		httpClient.get(JOB_DETAIL_URL + this.jobId, new JobDetailLoadCallBack(this));
	}

	public void jobAgent(View view) {
		if (this.userId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请先去个人中心登录！",
					Toast.LENGTH_SHORT).show();
		} else {
			new AlertDialog.Builder(this)
					.setTitle("托管事项")
					.setIcon(R.drawable.logo_32)
					.setMessage(
							"接受托管后，商家联系方式将被您的手机号替换，同事授权您担任队长，具有以下义务：\n"
									+ "\t1、【接听报名来电】\n"
									+ "\t2、【招募队友】\n"
									+ "\t3、【领队工作】\n"
									+ "另外您将获得额外的劳务酬劳。一经确认，不可退回！")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Runs only after the user confirms the agent terms. It posts user_id
							// and job_id, and JobAgentSuccessCallBack handles the reply.
							params = new HashMap<String, String>();
							params.put("user_id", userId);
							params.put("job_id", jobId);
							AjaxParams ajaxParams = new AjaxParams(
									JobDetailActivity.this.params);
							httpClient.post("http://www.shiftboard.example/portal/index.php?m=api&c=Job&a=jobAgent",
											ajaxParams,
											new JobAgentSuccessCallBack(JobDetailActivity.this));
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					}).show();
		}
	}

	/*
	 * post 一些操作到服务器
	 */
	public void postJobAction(String url) {
		// The timestamp is recorded before the login check. A tap by a logged-out user therefore
		// also starts the 10-second window.
		lastPostTime = System.currentTimeMillis();
		if (this.userId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请先去个人中心登录！",
					Toast.LENGTH_SHORT).show();
		} else {
			// Only job_id is sent; user_id is not included here. JobActionCallBack handles the
			// reply.
			this.params = new HashMap<String, String>();
			params.put("job_id", this.jobId);
			AjaxParams ajaxParams = new AjaxParams(this.params);
			httpClient.post(url, ajaxParams, new JobActionCallBack(this));
		}
	}

	/*
	 * up按钮的触发
	 */
	public void upJob(View view) {
		clickTime = System.currentTimeMillis();
		// The window is shared with downJob through lastPostTime. Example: a post at t=100000 ms
		// followed by a click at t=105000 ms gives |−5000| = 5000, which is not above 10000, so
		// the toast appears. A click at t=110001 ms passes.
		if (Math.abs((lastPostTime - clickTime)) > 1000 * 10) {
			// The id query parameter in this URL is left empty. The job is identified only by the
			// job_id form field that postJobAction adds.
			postJobAction("http://www.shiftboard.example/portal/index.php?m=api&c=Job&a=addUpJob&id=");
		} else {
			Toast.makeText(getApplicationContext(), "请10s后重试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/*
	 * down按钮的触发
	 */
	public void downJob(View view) {
		clickTime = System.currentTimeMillis();
		// Uses the same 10-second check and the same lastPostTime as upJob. An up click and a down
		// click within 10 seconds of each other block each other.
		if (Math.abs((lastPostTime - clickTime)) > 1000 * 10) {
			postJobAction("http://www.shiftboard.example/portal/index.php?m=api&c=Job&a=addDownJob&id=");
		} else {
			Toast.makeText(getApplicationContext(), "请10s后重试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/*
	 * 评论按钮
	 */
	public void commentJob(View view) {
		// Needs no login. JobApplyCommentActivity receives the job id under the key "job_id".
		Intent intent = new Intent(getApplicationContext(),
				JobApplyCommentActivity.class);
		intent.putExtra("job_id", this.jobId);
		startActivity(intent);
	}

	public void whatAgent(View view) {
		new AlertDialog.Builder(this)
				.setTitle("什么是托管？")
				.setIcon(R.drawable.logo_64)
				.setMessage(
						"\t托管指招聘方将招聘的部分工作委托给有精力的报名者负责，同时联系电话被替换。\n\n"
								+ "\t接受托管的报名者担任队长，承担接听报名来电、招募队友、领队工作的任务，并将获得额外的劳务酬劳。托管期间，招聘方依然具有简历审核、评价权限。")
				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
	}

	// 加载已报名用户
	private void loadApplyUsers() {
		// The job id is appended directly to the query string. ApplyUserListCallBack handles the
		// applicant list.
		httpClient.get("http://www.shiftboard.example/portal/index.php?m=api&c=ApplyJob&a=lookApplyUser&job_id="
						+ this.jobId, new ApplyUserListCallBack(this));
	}

	/*
	 * 初始化商家界面
	 */
	public void initCompanyView() {
		// Any compId other than "0" hides the applicant-side controls and shows the company share
		// button instead.
		this.compId = ((AppActivity) this.getApplication()).getCompId();
		if (!this.compId.equals("0")) {
			this.userBottomLayout.setVisibility(View.GONE);
			this.userHandleLayout.setVisibility(View.GONE);
			this.userLine.setVisibility(View.GONE);
			this.collectJobView.setVisibility(View.GONE);
			// INVISIBLE rather than GONE, so the edit icon still takes up its layout space while
			// hidden.
			this.editJobView.setVisibility(View.INVISIBLE);
			this.compShareButton.setVisibility(View.VISIBLE);
		}

	}

	public void compShare(View view) {
		this.sendShareIntent();
	}

	public void editJob(View view) {
		Intent intent = new Intent(this.getApplicationContext(),
				AddJobActivity.class);
		intent.putExtra("job_id", this.jobId);
		// These hidden text views are passed as their CharSequence values, not converted to
		// String. The "change" flag tells AddJobActivity to work on the existing job.
		intent.putExtra("job_type", this.txtGoneType.getText());
		intent.putExtra("job_pay_type", this.txtGonePayType.getText());
		intent.putExtra("job_agent", this.txtGoneAgent.getText());
		intent.putExtra("change", true);
		startActivity(intent);
	}

	public void compDetail(View view) {
		Intent intent = new Intent(this.getApplicationContext(),
				CompDetailActivity.class);
		// The company id is read from the displayed text view. Until the detail callback fills it
		// in, the view holds only its initial layout text.
		intent.putExtra("company_id", this.companyIdText.getText().toString());
		startActivity(intent);
	}

}
