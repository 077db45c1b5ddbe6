/*
 * Lets the current user apply for a part-time job. onCreate reads the job id, title and advertised
 * start and end times from the launching intent and shows them. Touching either time field opens a
 * date and time dialog that writes a formatted value back into that field. The apply button checks
 * that both fields are filled, then posts the user id, job id and chosen times, and
 * JobApplyCallBack handles the reply.
 */
package net.elnonix.main.index;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

/**
 * @类名 UserJobApply
 * @描述 工作报名界面
 */
public class UserJobApply extends FinalActivity implements View.OnTouchListener, ApiEndpoints {

	/**
	 * Taken from the application object in onCreate, which must be an AppActivity for the cast to
	 * work.
	 */
	private String userId; // 当前用户ID
	private String jobId;
	private String jobStartTime;
	private String jobEndTime;
	private String jobTitle;
	
	/**
	 * Copied from the edit fields on each press of the apply button. These are the values sent,
	 * not the job's advertised times.
	 */
	private String startTime;
	private String endTime;
	private Map<String, String> params;
	
	//工作名称
	@ViewInject(id=R.id.job_title_1)
	TextView jobTitleView;
	//自定义TITLE
	@ViewInject(id=R.id.app_title)
	TextView titleView;
	//开始时间
	@ViewInject(id=R.id.job_stime)
	TextView startTimeView;
	//结束时间
	@ViewInject(id=R.id.job_etime)
	TextView endTimeView;
	//工作报名按钮
	@ViewInject(id=R.id.job_apply, click="jobApply")
	Button jobApplyButton;
	//开始时间输入框
	@ViewInject(id=R.id.start_time)
	EditText startTimeEdit;
	//结束时间输入框
	@ViewInject(id=R.id.end_time)
	EditText endTimeEdit;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		this.setContentView(R.layout.user_job_apply);
		// 获取当前用户ID
		userId = ((AppActivity) this.getApplication()).getCurrentUserId();
		
		// 接收前一个Activity传来的参数
		Intent intent=getIntent();
		//当前工作ID
		jobId=intent.getStringExtra("jobId");
		//工作开始时间
		jobStartTime=intent.getStringExtra("job_start_time");
		//工作结束时间
		jobEndTime=intent.getStringExtra("job_end_time");
		//工作名称
		jobTitle=intent.getStringExtra("job_title");
		// The launching activity must supply exactly these extra keys: jobId in camel case and the
		// rest with underscores. A missing key leaves its field null.
		Log.d("TAG", "内容信息:"+jobId+"::"+jobStartTime+"::"+jobEndTime+"::"+jobTitle+"::");
		
		// 给组件"startTime","endTime"指定OnTouchListener回调函数
		startTimeEdit.setOnTouchListener(this);
		// Both fields share this activity as their listener, and onTouch tells them apart by view
		// id.
		endTimeEdit.setOnTouchListener(this);
		
		titleView.setText("兼职报名");
		jobTitleView.setText(jobTitle);		
		startTimeView.setText(jobStartTime);
		endTimeView.setText(jobEndTime);
	
		ExitApplication.getInstance().addActivity(this); // 把UserJobApply加入Activity栈		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Kept paired with the MobclickAgent.onPause call in onPause.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 报名按钮点击事件回调方法
	 * 
	 * @param v 控件
	 */
	public void jobApply(View v) {
		// 获得工作开始时间
		startTime = this.startTimeEdit.getText().toString();
		// 获得工作结束时间
		endTime = this.endTimeEdit.getText().toString();
		// Only emptiness is checked; the text is sent as written, which is normally the dialog's
		// format.
		if (startTime.equals("") || endTime.equals("")) {
			Toast.makeText(getApplicationContext(), "请正确选择时间！", Toast.LENGTH_LONG)
					.show();
		} else {
			/** 发送报名请求 */
			// 请求参数
			params = new HashMap<String, String>();
			params.put("user_id", userId);
			params.put("job_id", jobId);
			params.put("start_time", startTime);
			params.put("end_time", endTime);
			
			// Built fresh on each press from the four values above. The request goes out as a POST
			// with JobApplyCallBack(this) handling the reply.
			AjaxParams ajaxParams = new AjaxParams(params); // 请求参数对象
			// 创建请求
			httpClient.post("http://www.parttime.example/hijob/index.php?m=api&c=ApplyJob&a=applyJob", ajaxParams, new JobApplyCallBack(this));
		}
	}

	/** 组件的OnTouch事件回调方法，选择开始、结束日期、时间 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN opens a dialog, yet every touch, including move and up, returns true.
		// The field therefore never runs its own touch handling except for the down event
		// forwarded below.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.date_time_dialog, null);
			final DatePicker datePicker = (DatePicker) view
					.findViewById(R.id.date_picker);
			final TimePicker timePicker = (TimePicker) view
					.findViewById(R.id.time_picker);
			builder.setView(view);
			// The pickers start at today's date and the current hour, while the minute is always
			// preset to 12 whatever the clock shows.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH), null);
			timePicker.setIs24HourView(true);
			// 小时默认设为当前的小时数
			timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
			// 分钟默认设为12
			timePicker.setCurrentMinute(12);
			// 选择开始时间
			if (v.getId() == R.id.start_time) {
				// The input type is TYPE_NULL only while the down event is forwarded, so the
				// cursor appears without the soft keyboard; it is then restored.
				int inType = startTimeEdit.getInputType();
				// 暂时屏蔽对于EditText的键盘弹出事件
				startTimeEdit.setInputType(InputType.TYPE_NULL);
				// 显示光标
				startTimeEdit.onTouchEvent(event);
				// 重新恢复输入设置
				startTimeEdit.setInputType(inType);
				// 光标移到输入结尾
				startTimeEdit.setSelection(startTimeEdit.getText().length());
				// 时间对话框标志头
				builder.setTitle("选取起始时间");
				builder.setPositiveButton("确  定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								StringBuffer sb = new StringBuffer();
								// getMonth is zero-based, hence the +1. Example: month index 2,
								// day 5, hour 9 and minute 7 give year-03-05, then two spaces,
								// then 9:07. The hour is not zero-padded.
								sb.append(String.format("%d-%02d-%02d",
										datePicker.getYear(),
										datePicker.getMonth() + 1,
										datePicker.getDayOfMonth()));
								sb.append("  ");
								sb.append(timePicker.getCurrentHour())
										.append(":")
										.append(String.format("%02d", timePicker.getCurrentMinute()));
								startTimeEdit.setText(sb);
								// 自动跳到下一个输入框
								endTimeEdit.requestFocus();
								dialog.cancel();
							}
						});
			} // 选择结束时间
			else if (v.getId() == R.id.end_time) {
				// Same steps as the start branch, except that focus is not moved afterwards.
				int inType = endTimeEdit.getInputType();
				// 暂时屏蔽对于EditText的键盘弹出事件
				endTimeEdit.setInputType(InputType.TYPE_NULL);
				// 显示光标
				endTimeEdit.onTouchEvent(event);
				// 重新恢复输入设置
				endTimeEdit.setInputType(inType);
				// 光标移到输入结尾
				endTimeEdit.setSelection(endTimeEdit.getText().length());
				builder.setTitle("选取结束时间");
				builder.setPositiveButton("确  定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								StringBuffer sb = new StringBuffer();
								sb.append(String.format("%d-%02d-%02d",
										datePicker.getYear(),
										datePicker.getMonth() + 1,
										datePicker.getDayOfMonth()));
								sb.append("  ");
								sb.append(timePicker.getCurrentHour())
										.append(":")
										.append(String.format("%02d", timePicker.getCurrentMinute()));

								endTimeEdit.setText(sb);
								dialog.cancel();
							}
						});
			}

			// The dialog is built and shown for any view using this listener, but only the two
			// time fields get a confirm button.
			Dialog dialog = builder.create();
			dialog.show();
			return true;
		}
		return true;
	}	
}
