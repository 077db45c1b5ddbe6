/*
 * Lets a logged-in company fill in a job form and send it to the server, either as a new job or as
 * a change to an existing one. onCreate reads the company id from the application object, starts
 * the province request and wires the listeners. It then picks the request address from the
 * "change" and "cpay" intent extras, and in edit mode also fetches the job's details. Radio-button
 * changes and the date/time dialogs write into shared fields (payType, typeId, agent and the two
 * time boxes). collectForm later gathers these, together with the text boxes, into formParams.
 * subJob insists on the agreement checkbox and on every value being non-empty before postJob sends
 * the map; server replies go to callback objects that are handed this activity.
 */
package com.renradex.index;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alvino.common.AgreementActivity;
import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

/**
 * Acts as the single checked-change listener for every radio button and as the touch listener for
 * the two time boxes, so those handlers tell their sources apart by view id.
 */
public class AddJobActivity extends FinalActivity implements
		View.OnTouchListener, CompoundButton.OnCheckedChangeListener, ApiEndpoints {

	/**
	 * Holds the launching intent; it is assigned only in the logged-in branch of onCreate.
	 */
	Intent intent;

	/**
	 * The ViewInject fields are bound to layout views by afinal, and a click name is a method of
	 * this class that is called when that view is tapped.
	 */
	@ViewInject(id = R.id.app_title)
	TextView titleView;
	@ViewInject(id = R.id.btn_sub, click = "subJob")
	Button submitButton;

	@ViewInject(id = R.id.et_title)
	EditText titleEdit;
	@ViewInject(id = R.id.et_pay)
	EditText payEdit;
	@ViewInject(id = R.id.et_need_count)
	EditText needCountEdit;
	@ViewInject(id = R.id.et_workplace)
	EditText workplaceEdit;
	@ViewInject(id = R.id.et_start_time)
	EditText startTimeEdit;
	@ViewInject(id = R.id.et_end_time)
	EditText endTimeEdit;
	@ViewInject(id = R.id.et_content)
	EditText contentEdit;
	@ViewInject(id = R.id.et_demand)
	EditText demandEdit;
	@ViewInject(id = R.id.et_linkman)
	EditText linkmanEdit;
	@ViewInject(id = R.id.et_linkphone)
	EditText linkphoneEdit;

	/**
	 * When checked, collectForm sends resume_checked "1"; otherwise it sends "0".
	 */
	@ViewInject(id = R.id.cb_resume_checked)
	CheckBox resumeCheckBox;
	@ViewInject(id = R.id.txt_what_checked, click = "whatChecked")
	TextView whatCheckedView;

	/**
	 * Each type button maps to one type_id string in onCheckedChanged.
	 */
	@ViewInject(id = R.id.rb1)
	RadioButton typeRadio1;
	@ViewInject(id = R.id.rb2)
	RadioButton typeRadio2;
	@ViewInject(id = R.id.rb3)
	RadioButton typeRadio3;
	@ViewInject(id = R.id.rb4)
	RadioButton typeRadio4;
	@ViewInject(id = R.id.rb5)
	RadioButton typeRadio5;
	@ViewInject(id = R.id.rb6)
	RadioButton typeRadio6;
	@ViewInject(id = R.id.rb7)
	RadioButton typeRadio7;
	@ViewInject(id = R.id.rb8)
	RadioButton typeRadio8;
	@ViewInject(id = R.id.rb9)
	RadioButton typeRadio9;
	@ViewInject(id = R.id.rb10)
	RadioButton typeRadio10;
	@ViewInject(id = R.id.rb11)
	RadioButton typeRadio11;
	@ViewInject(id = R.id.rb12)
	RadioButton typeRadio12;
	@ViewInject(id = R.id.rb13)
	RadioButton typeRadio13;
	@ViewInject(id = R.id.rb14)
	RadioButton typeRadio14;
	@ViewInject(id = R.id.rb15)
	RadioButton typeRadio15;

	/**
	 * Choosing "no" sets agent to "0" and hides the fee row; choosing "yes" only shows the row,
	 * and agent changes once a fee button is picked.
	 */
	@ViewInject(id = R.id.rb_no)
	RadioButton agentNoRadio;
	@ViewInject(id = R.id.rb_yes)
	RadioButton agentYesRadio;
	@ViewInject(id = R.id.ll_agent_fee)
	LinearLayout agentFeeLayout;
	@ViewInject(id = R.id.rb_agent_10)
	RadioButton agentRadio10;
	@ViewInject(id = R.id.rb_agent_20)
	RadioButton agentRadio20;
	@ViewInject(id = R.id.rb_agent_30)
	RadioButton agentRadio30;
	@ViewInject(id = R.id.rb_agent_50)
	RadioButton agentRadio50;

	/**
	 * The four pay buttons map to payType "1" (day) through "4" in onCheckedChanged.
	 */
	@ViewInject(id = R.id.rb_pay_day)
	RadioButton payDayRadio;
	@ViewInject(id = R.id.rb_pay_week)
	RadioButton payWeekRadio;
	@ViewInject(id = R.id.rb_pay_month)
	RadioButton payMonthRadio;
	@ViewInject(id = R.id.rb_pay_over)
	RadioButton payOverRadio;

	/**
	 * Unless this is checked, subJob only shows a toast and nothing is sent.
	 */
	@ViewInject(id = R.id.cb_add_agreement)
	CheckBox agreementCheckBox;

	@ViewInject(id = R.id.txt_add_agreement, click = "jobAgreement")
	TextView agreementView;
	// 什么是托管
	@ViewInject(id = R.id.txt_what_agent, click = "whatAgent")
	TextView whatAgentView;

	/**
	 * Taken from the application object once the login check passes; its "linkman" and "phone"
	 * entries seed the contact boxes.
	 */
	private Map<String, String> compMap;
	private String city;
	private String province;
	private String area;
	/**
	 * Copied from the application object by fillLocation; street becomes the default workplace
	 * text.
	 */
	private String street;
	private String compId;
	/**
	 * "0" means no existing job. Edit mode replaces it with the "job_id" extra, and collectForm
	 * adds an "id" parameter only when it is not "0" and addJobMode is false.
	 */
	private String jobId = "0";
	private String title;
	private String pay;
	private String needCount;
	private String address;
	private String startTime;
	private String endTime;
	private String content;
	private String demand;
	private String linkman;
	private String linkphone;
	/**
	 * These three start as "", so submitting without picking a pay type, a job type or an agent
	 * choice fails the emptiness check in subJob.
	 */
	private String payType = "";
	private String typeId = "";
	private String agent = "";
	/**
	 * Read from the "change" extra with a default of true, so an intent that lacks the extra opens
	 * in edit mode.
	 */
	private boolean editMode;
	private boolean addJobMode;
	/**
	 * Set once in onCreate to either the add or the edit endpoint; postJob sends every submission
	 * there.
	 */
	private String requestUrl;
	/**
	 * Rebuilt by each collectForm call, and subJob reads it right afterwards.
	 */
	private Map<String, String> formParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.comp_add_job);

		// The company id "0" marks a user who is not logged in; the check below relies on that
		// value.
		compId = ((AppActivity) this.getApplication()).getCompId();
		// 加载省份
		loadProvinces();
		// 设置点击事件监听器
		bindListeners();

		// 检测是否已经登录，未登录则提示并关闭页面
		if (compId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请到个人中心登录",
					Toast.LENGTH_SHORT).show();
			// Ends the activity. The edit/add setup below is skipped, but the page is still
			// registered at the end of onCreate.
			finish();
		} else {

			compMap = ((AppActivity) this.getApplication()).getCompMap();
			// 设置默认工作地点
			fillLocation();
			// 判断是添加还是编辑
			intent = getIntent();
			editMode = intent.getBooleanExtra("change", true);
			// 编辑模式下若为套用模板（cpay），则按添加工作提交
			addJobMode = intent.getBooleanExtra("cpay", false);
			// 编辑模式下加载工作基本信息
			if (editMode) {
				// 请求加载工作详细信息，禁用提交按钮
				submitButton.setClickable(false);
				// In edit mode jobId comes from the intent; collectForm and loadJobDetail both
				// read it.
				jobId = intent.getStringExtra("job_id");
				titleView.setText("编辑工作");
				if (addJobMode) {
					requestUrl = "http://www.jobsite.example/job/index.php?m=api&c=compJob&a=addJob";
				} else {
					requestUrl = "http://www.jobsite.example/job/index.php?m=api&c=compJob&a=editJob";
				}
				// 加载托管，支付类型，工作类型
				agent = intent.getStringExtra("job_agent");
				// The pay type, job type and agent are seeded from the extras, so an edit that
				// never touches those radio buttons still sends the old values.
				payType = intent.getStringExtra("job_pay_type");
				typeId = intent.getStringExtra("job_type");
				loadJobDetail();

			} else {
				titleView.setText("发布工作");
				requestUrl = "http://www.jobsite.example/job/index.php?m=api&c=compJob&a=addJob";
			}
		}

		// 添加页面管理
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
	 * 提交发布按钮
	 * 
	 * @param v
	 */
	public void subJob(View v) {
		// 检测是否同意协议
		if (agreementCheckBox.isChecked()) {
			// 收集表单
			collectForm();
			// 验证非空信息
			Iterator<String> iterator = formParams.keySet().iterator();
			String key;
			while (iterator.hasNext()) {
				key = iterator.next();
				// Any empty value stops the submission. For example, if no pay button was chosen,
				// payType is still "" and the toast appears before any request is made.
				if (formParams.get(key).equals("")) {
					ToastUtil.showToast(getApplicationContext(), "信息不完整");
					return;
				}
			}
			// 提交工作
			postJob(requestUrl, formParams);
		} else {
			ToastUtil.showToast(getApplicationContext(), "您还未同意发布协议");
		}
	}

	/**
	 * 提交工作
	 * 
	 * @param url
	 * @param params
	 */
	private void postJob(String url, Map<String, String> params) {

		AjaxParams ajaxParams = new AjaxParams(params);
		// The post runs asynchronously; PublishJobCallBack receives this activity to act on the
		// reply.
		httpClient.post(url, ajaxParams, new PublishJobCallBack(this));
	}

	/**
	 * Needs compMap to be set, which is why onCreate calls it only after the login check.
	 */
	private void fillLocation() {
		province = ((AppActivity) this.getApplication()).getProvince();
		city = ((AppActivity) this.getApplication()).getCity();
		area = ((AppActivity) this.getApplication()).getArea();
		street = ((AppActivity) this.getApplication()).getStreet();
		workplaceEdit.setText(street);
		linkmanEdit.setText(compMap.get("linkman"));
		linkphoneEdit.setText(compMap.get("phone"));
	}

	/**
	 * 加载工作详细信息
	 */
	private void loadJobDetail() {

		// The job id is appended as the id query value; JobDetailCallBack gets this activity for
		// the reply.
		httpClient.get("http://www.jobsite.example/job/index.php?m=api&c=Job&a=getJobDetail&id=" + jobId,
				new JobDetailCallBack(this));
	}

	/**
	 * 设置点击事件监听器
	 */
	private void bindListeners() {

		// Every radio button reports to onCheckedChanged, which maps each button id to its field
		// value.
		typeRadio1.setOnCheckedChangeListener(this);
		typeRadio2.setOnCheckedChangeListener(this);
		typeRadio3.setOnCheckedChangeListener(this);
		typeRadio4.setOnCheckedChangeListener(this);
		typeRadio5.setOnCheckedChangeListener(this);
		typeRadio6.setOnCheckedChangeListener(this);
		typeRadio7.setOnCheckedChangeListener(this);
		typeRadio8.setOnCheckedChangeListener(this);
		typeRadio9.setOnCheckedChangeListener(this);
		typeRadio10.setOnCheckedChangeListener(this);
		typeRadio11.setOnCheckedChangeListener(this);
		typeRadio12.setOnCheckedChangeListener(this);
		typeRadio13.setOnCheckedChangeListener(this);
		typeRadio14.setOnCheckedChangeListener(this);
		typeRadio15.setOnCheckedChangeListener(this);

		agentRadio10.setOnCheckedChangeListener(this);
		agentRadio20.setOnCheckedChangeListener(this);
		agentRadio30.setOnCheckedChangeListener(this);
		agentRadio50.setOnCheckedChangeListener(this);
		agentNoRadio.setOnCheckedChangeListener(this);
		agentYesRadio.setOnCheckedChangeListener(this);

		payDayRadio.setOnCheckedChangeListener(this);
		payWeekRadio.setOnCheckedChangeListener(this);
		payMonthRadio.setOnCheckedChangeListener(this);
		payOverRadio.setOnCheckedChangeListener(this);

		// The time boxes open a picker dialog on touch instead of taking typed text.
		startTimeEdit.setOnTouchListener(this);
		endTimeEdit.setOnTouchListener(this);
	}

	/**
	 * 搜集表单信息
	 */
	private void collectForm() {

		// A fresh map on each call keeps values from an earlier attempt out of the next
		// submission.
		formParams = new HashMap<String, String>();

		title = titleEdit.getText().toString();
		pay = payEdit.getText().toString();
		needCount = needCountEdit.getText().toString();
		address = workplaceEdit.getText().toString();
		startTime = startTimeEdit.getText().toString();
		endTime = endTimeEdit.getText().toString();
		content = contentEdit.getText().toString();
		demand = demandEdit.getText().toString();
		linkman = linkmanEdit.getText().toString();
		linkphone = linkphoneEdit.getText().toString();
		address = workplaceEdit.getText().toString();

		// The keys are the server's form field names, and every value here goes through subJob's
		// emptiness check.
		formParams.put("company_id", compId);
		formParams.put("title", title);
		formParams.put("pay", pay);
		formParams.put("need_count", needCount);
		formParams.put("start_time", startTime);
		formParams.put("end_time", endTime);
		formParams.put("content", content);
		formParams.put("demand", demand);
		formParams.put("linkman", linkman);
		formParams.put("linkphone", linkphone);
		// City and area come from the selectedCity and selectedArea fields declared beside the
		// spinners.
		formParams.put("city", selectedCity);
		formParams.put("area", selectedArea);
		formParams.put("address", address);
		if (resumeCheckBox.isChecked()) {
			formParams.put("resume_checked", "1");
		} else {
			formParams.put("resume_checked", "0");
		}
		// 托管
		formParams.put("agent", agent);
		// 工作类型
		formParams.put("type_id", typeId);
		Log.d("TAG", "工作类型:" + typeId);
		// 支付类型
		formParams.put("pay_type", payType);
		// 编辑已有工作时携带工作id；cpay 模式按新工作提交，不带id
		if (!jobId.equals("0") && !addJobMode) {
			formParams.put("id", jobId);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a newly checked button counts. The sibling that gets unchecked also fires with
		// false and is ignored, so each field keeps the value of the last button checked in its
		// group.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.rb_pay_day:
				payType = "1";
				break;
			case R.id.rb_pay_week:
				payType = "2";
				break;
			case R.id.rb_pay_month:
				payType = "3";
				break;
			case R.id.rb_pay_over:
				payType = "4";
				break;
			case R.id.rb1:
				typeId = "1";
				break;
			case R.id.rb2:
				typeId = "2";
				break;
			case R.id.rb3:
				typeId = "3";
				break;
			case R.id.rb4:
				typeId = "4";
				break;
			case R.id.rb5:
				typeId = "5";
				break;
			case R.id.rb6:
				typeId = "6";
				break;
			case R.id.rb7:
				typeId = "7";
				break;
			case R.id.rb8:
				typeId = "8";
				break;
			case R.id.rb9:
				typeId = "9";
				break;
			case R.id.rb10:
				typeId = "10";
				break;
			case R.id.rb11:
				typeId = "11";
				break;
			case R.id.rb12:
				typeId = "12";
				break;
			case R.id.rb13:
				typeId = "13";
				break;
			case R.id.rb14:
				typeId = "14";
				break;
			case R.id.rb15:
				typeId = "16";
				break;
			case R.id.rb_no:
				agent = "0";
				agentFeeLayout.setVisibility(View.GONE);
				break;
			// agent is left as it was ("0" after "no", the extra's value in edit mode, or "")
			// until a fee button sets 10, 20, 30 or 50.
			case R.id.rb_yes:
				agentFeeLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.rb_agent_10:
				agent = "10";
				break;
			case R.id.rb_agent_20:
				agent = "20";
				break;
			case R.id.rb_agent_30:
				agent = "30";
				break;
			case R.id.rb_agent_50:
				agent = "50";
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only the initial press builds a dialog, but true is returned for every event, so the
		// time boxes never handle touches on their own.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.date_time_dialog, null);
			final DatePicker datePicker = (DatePicker) view
					.findViewById(R.id.date_picker);
			final TimePicker timePicker = (TimePicker) view
					.findViewById(R.id.time_picker);
			builder.setView(view);

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			// The pickers open on the current date and hour in 24-hour view, with the minute
			// preset to 12.
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH), null);
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(12);

			if (v.getId() == R.id.et_start_time) {
				int inType = startTimeEdit.getInputType();
				// Input type is briefly set to TYPE_NULL while the touch is forwarded, so the box
				// takes focus and the cursor without the soft keyboard appearing. The old type is
				// then restored and the cursor placed at the end.
				startTimeEdit.setInputType(InputType.TYPE_NULL);
				startTimeEdit.onTouchEvent(event);
				startTimeEdit.setInputType(inType);
				startTimeEdit.setSelection(startTimeEdit.getText().length());
				builder.setTitle("选取起始时间");
				builder.setPositiveButton("确  定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								StringBuffer sb = new StringBuffer();
								// The month gets 1 added because DatePicker months count from
								// zero. Text is year-month-day with two-digit month and day, two
								// spaces, the unpadded hour, then a two-digit minute; hour 9 and
								// minute 5 give "9:05".
								sb.append(String.format("%d-%02d-%02d",
										datePicker.getYear(),
										datePicker.getMonth() + 1,
										datePicker.getDayOfMonth()));
								sb.append("  ");
								sb.append(timePicker.getCurrentHour())
										.append(":")
										.append(String.format("%02d", timePicker.getCurrentMinute()));
								startTimeEdit.setText(sb);
								// Moves focus on to the end box once the start time is filled in.
								endTimeEdit.requestFocus();
								dialog.cancel();
							}
						});

			} else if (v.getId() == R.id.et_end_time) {
				int inType = endTimeEdit.getInputType();
				endTimeEdit.setInputType(InputType.TYPE_NULL);
				endTimeEdit.onTouchEvent(event);
				endTimeEdit.setInputType(inType);
				endTimeEdit.setSelection(endTimeEdit.getText().length());
				builder.setTitle("选取结束时间");
				builder.setPositiveButton("确  定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								StringBuffer sb = new StringBuffer();
								// Uses the same format as the start time, so the two boxes hold
								// matching text.
								sb.append(String.format("%d-%02d-%02d",
										datePicker.getYear(), datePicker
												.getMonth() + 1, datePicker
												.getDayOfMonth()));
								sb.append("  ");
								sb.append(timePicker.getCurrentHour())
										.append(":")
										.append(String.format("%02d", timePicker.getCurrentMinute()));
								endTimeEdit.setText(sb);
								dialog.cancel();
							}
						});
			}
			// A new dialog is built and shown on every press of either time box.
			builder.create().show();
		}
		return true;
	}

	/**
	 * 显示提示，确定后关闭当前窗口，返回上一级
	 */
	public void showFinishDialog(String title, String message){
		// Confirming this dialog closes the activity and returns to the previous page.
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setIcon(R.drawable.logo_32)
				.setMessage(message)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();

							}
						}).show();
	}
	public void showInfoDialog(String title, String message){
		// Confirming this dialog only dismisses it; the page stays open.
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setIcon(R.drawable.logo_32)
				.setMessage(message)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();

							}
						}).show();
	}

	/**
	 * 点击“什么是托管”
	 * 
	 * @param view
	 */
	public void whatAgent(View view) {
		String title = "什么是托管";
		String message = "\t托管指招聘方将招聘的部分工作委托给有精力的报名者负责，同时联系电话被替换。\n\t接受托管的报名者担任队长，承担接听报名来电、招募队友、领队工作的任务，并将获得额外的劳务酬劳。托管期间，招聘方依然具有简历审核、评价权限。";
		// The explanation is fixed text shown through showInfoDialog.
		showInfoDialog(title,message);

	}

	/**
	 * 点击“什么是审核”
	 * 
	 * @param view
	 */
	public void whatChecked(View view) {
		String title = "审核提示";
		String message = "\t当工作对兼职人员的形象及工作经验有要求时，建议勾选简历审核，此时，所有报名者的简历都需要您进行审核，审核通过即为报名成功；若工作对兼职人员没有要求，例如普通派单，则不必勾选简历审核，所有报名者只要提交简历，均报名成功。";

		showInfoDialog(title,message);

	}

	/**
	 * 用户发布协议
	 * 
	 * @param view
	 */
	public void jobAgreement(View view) {
		// 查看招聘协议
		Intent intent = new Intent(getApplicationContext(),
				AgreementActivity.class);
		// Opens AgreementActivity with the "id" extra set to "2".
		intent.putExtra("id", "2");
		startActivity(intent);

	}

	// 加载省信息列表
	String provinceResult = "";
	Map<String, String> provinceMap = new HashMap<String, String>();

	public String loadProvinces() {
		final String url = "http://www.jobsite.example/job/index.php?m=api&c=user&a=getProvince";
		Log.d("TAG", url);

		// get only queues the request and ProvinceCallBack receives the reply, so the returned
		// provinceResult is whatever the field holds at that moment, "" until something writes it.
		httpClient.get(url, new ProvinceCallBack(this));
		return provinceResult;
	}

	// 加载市信息列表
	String cityResult = "";
	Map<String, String> cityMap = new HashMap<String, String>();

	public String loadCities(String province) {
		// The province value is appended unchanged as the pro query value. As with loadProvinces,
		// the returned cityResult is read before the reply arrives.
		final String url = "http://www.jobsite.example/job/index.php?m=api&c=user&a=getCity&pro=" + province;
		Log.d("TAG", "url:::" + url);

		httpClient.get(url, new CityCallBack(this));
		return cityResult;
	}

	// 加载区县信息列表
	String areaResult = "";
	Map<String, String> areaMap = new HashMap<String, String>();

	public String loadAreas(String city) {
		final String url = "http://www.jobsite.example/job/index.php?m=api&c=user&a=getArea&city=" + city;

		// AreaListCallback gets this activity for the reply, and the returned areaResult is the
		// field's value at call time.
		httpClient.get(url, new AreaListCallback(this));

		return areaResult;
	}

	/**
	 * These lists and selections are package-private, so classes in this package, such as the
	 * callbacks, can fill them.
	 */
	ArrayList<Map<String, String>> provinceList = new ArrayList<Map<String, String>>();
	ArrayList<Map<String, String>> cityList = new ArrayList<Map<String, String>>();
	ArrayList<Map<String, String>> areaList = new ArrayList<Map<String, String>>();
	String selectedCity = "";
	String selectedArea = "";

	/**
	 * Spinners for province, city and area, each with a click name that refers to a method by
	 * name.
	 */
	@ViewInject(id = R.id.quick_send_province, click = "getCollegeProvince")
	Spinner provinceSpinner;
	@ViewInject(id = R.id.quick_send_city, click = "getCollegeCity")
	Spinner citySpinner;
	@ViewInject(id = R.id.quick_send_area_small, click = "getCollegeArea")
	Spinner areaSpinner;

}
