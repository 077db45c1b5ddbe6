/*
 * Lets the signed-in user edit their resume profile and send the changes to the server. onCreate
 * reads the cached user map from the application, wires the fifteen intent check boxes into a
 * key-to-box map, fills every widget from that map and starts an asynchronous province request.
 * Pickers feed shared fields: the gallery result sets iconPath, the university chooser fills the
 * college name, the date dialog fills the birthday, and the weekly time popup builds
 * sparetimeText. changeResume then collects all widgets and fields into a parameter map, checks
 * the email and required entries, and submitResume posts them together with the optional icon
 * file.
 */
package net.elnonix.main.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.alvino.common.ChooseUniversity;
import com.renradex.tools.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.reset.CircleImage;
import net.elnonix.timechoosen.ScheduleTimeView;
import net.elnonix.timechoosen.TimeChooseItem;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.StringUtil;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class PersonResumeChange extends FinalActivity implements OnTouchListener,
		OnCheckedChangeListener, ApiEndpoints {
	@ViewInject(id = R.id.college_province, click = "getCollegeProvince")
	Spinner collegeProvinceSpinner;
	@ViewInject(id = R.id.college_city, click = "getCollegeCity")
	Spinner collegeCitySpinner;
	@ViewInject(id = R.id.college_area_small, click = "getCollegeArea")
	Spinner collegeAreaSpinner;// 学校地区名字
	@ViewInject(id = R.id.college_name, click = "getCollegeName")
	TextView collegeNameView;// 学校名字
	@ViewInject(id = R.id.user_icon)
	ImageView userIconImage;
	private String extraName;
	/**
	 * Cached user profile from the application; fillForm reads it to fill the form, and
	 * changeResume takes the phone number from it rather than from a widget.
	 */
	Map<String, String> userInfo;
	/**
	 * Rebuilt on every changeResume call, so values from an earlier submit never leak into the
	 * next one.
	 */
	private Map<String, String> resumeParams;

	@ViewInject(id = R.id.nickname)
	EditText nicknameInput; // 用户昵称
	@ViewInject(id = R.id.sign)
	EditText signInput;// 用户签名
	PopupWindow timePopup;
	@ViewInject(id = R.id.main_view)
	private View mainView;
	private View popupView;
	ScheduleTimeView timeChooser;
	private Button confirmTimeButton;
	/**
	 * The 21 weekly slots shown in the time popup; buildSparetimeText reads their selected flags
	 * when the user confirms.
	 */
	List<TimeChooseItem> timeSlots;
	// 正式表单内容字段
	@ViewInject(id = R.id.name)
	EditText nameInput;
	@ViewInject(id = R.id.birthday)
	EditText birthdayInput;// 出生日期
	@ViewInject(id = R.id.high)
	EditText highInput;// 身高

	@ViewInject(id = R.id.core)
	EditText coreInput;// 中学总成绩

	@ViewInject(id = R.id.grade)
	EditText gradeInput;// 当前年级
	@ViewInject(id = R.id.exp)
	EditText expInput;// 社会经历
	@ViewInject(id = R.id.about)
	EditText aboutInput;// 自我介绍
	@ViewInject(id = R.id.sparetime, click = "showTimeChoosen")
	TextView sparetimeView;// 空闲时间
	@ViewInject(id = R.id.phone)
	TextView phoneView;// 联系方式手机号码
	@ViewInject(id = R.id.email)
	EditText emailInput;// 邮箱
	@ViewInject(id = R.id.qq)
	EditText qqInput;// QQ号码
	@ViewInject(id = R.id.alipay)
	EditText alipayInput;// 支付宝帐号
	@ViewInject(id = R.id.btn_change, click = "changeResume")
	Button changeButton;// 提交修改
	@ViewInject(id = R.id.photo, click = "upLoadImg")
	TextView photoView;// 调用相册修改用户头像图片
	@ViewInject(id = R.id.user_icon)
	CircleImage userIconCircle;// 调用相册修改用户头像图片
	@ViewInject(id = R.id.rad_boy)
	RadioButton maleRadio;// 性别男
	@ViewInject(id = R.id.rad_girl)
	RadioButton femaleRadio;// 性别女

	// 意向选择
	@ViewInject(id = R.id.check_open_company)
	CheckBox openCompanyCheck;// 有企业人可以查看简历
	@ViewInject(id = R.id.che1)
	CheckBox intentCheck1;
	@ViewInject(id = R.id.che2)
	CheckBox intentCheck2;
	@ViewInject(id = R.id.che3)
	CheckBox intentCheck3;
	@ViewInject(id = R.id.che4)
	CheckBox intentCheck4;
	@ViewInject(id = R.id.che5)
	CheckBox intentCheck5;
	@ViewInject(id = R.id.che6)
	CheckBox intentCheck6;
	@ViewInject(id = R.id.che7)
	CheckBox intentCheck7;
	@ViewInject(id = R.id.che8)
	CheckBox intentCheck8;
	@ViewInject(id = R.id.che9)
	CheckBox intentCheck9;
	@ViewInject(id = R.id.che10)
	CheckBox intentCheck10;
	@ViewInject(id = R.id.che11)
	CheckBox intentCheck11;
	@ViewInject(id = R.id.che12)
	CheckBox intentCheck12;
	@ViewInject(id = R.id.che13)
	CheckBox intentCheck13;
	@ViewInject(id = R.id.che14)
	CheckBox intentCheck14;
	@ViewInject(id = R.id.che15)
	CheckBox intentCheck15;
	/**
	 * Maps the intent codes "1" to "15" to their check boxes, so a stored intent code can check
	 * its box directly and a checked box yields the code that is sent.
	 */
	private Map<String, CheckBox> intentChecks = new HashMap<String, CheckBox>();
	/**
	 * Number of intent boxes currently checked, kept by onCheckedChanged to cap the choice at
	 * three.
	 */
	private int checkedIntentCount = 0;
	/**
	 * Stays null until an image is picked; submitResume attaches an icon file only when it is set.
	 */
	private String iconPath = null;
	String provinceName = "";
	Map<String, Object> provinceData = new HashMap<String, Object>();
	String cityName = "";
	Map<String, Object> cityData = new HashMap<String, Object>();
	String areaName = "";
	Map<String, Object> areaData = new HashMap<String, Object>();
	String extraText = "";
	String cityId = "";
	String extraId = "";
	ArrayList<Map<String, Object>> provinceList = new ArrayList<Map<String, Object>>();
	ArrayList<Map<String, Object>> cityList = new ArrayList<Map<String, Object>>();
	ArrayList<Map<String, Object>> areaList = new ArrayList<Map<String, Object>>();
	ArrayList<Map<String, Object>> extraList = new ArrayList<Map<String, Object>>();
	/**
	 * Encoded free-time string sent as "sparetime"; starts as the cached value and is replaced
	 * only when the popup's confirm button is pressed.
	 */
	String sparetimeText = "";
	Map<String, String> cachedValues;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before any injected widget is used, so every later step depends
		// on this order.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_resume_change);
		initTimePopup();
		this.userInfo = ((AppActivity) getApplication()).getUserMap();
		birthdayInput.setOnTouchListener(this);
		// Must run before fillForm: fillForm looks up boxes in intentChecks, and its setChecked
		// calls go through the listener so checkedIntentCount starts from the stored intents.
		setupIntentChecks();
		fillForm(userInfo);
		loadProvinces();
		// Registered with the shared activity list so it can be closed along with the rest of the
		// app.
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
	 * Registers this activity as the change listener for each intent box and keys each box by its
	 * number, which matches the intent codes the server stores.
	 */
	public void setupIntentChecks() {
		intentCheck1.setOnCheckedChangeListener(this);
		intentCheck2.setOnCheckedChangeListener(this);
		intentCheck3.setOnCheckedChangeListener(this);
		intentCheck4.setOnCheckedChangeListener(this);
		intentCheck5.setOnCheckedChangeListener(this);
		intentCheck6.setOnCheckedChangeListener(this);
		intentCheck7.setOnCheckedChangeListener(this);
		intentCheck8.setOnCheckedChangeListener(this);
		intentCheck9.setOnCheckedChangeListener(this);
		intentCheck10.setOnCheckedChangeListener(this);
		intentCheck11.setOnCheckedChangeListener(this);
		intentCheck12.setOnCheckedChangeListener(this);
		intentCheck13.setOnCheckedChangeListener(this);
		intentCheck14.setOnCheckedChangeListener(this);
		intentCheck15.setOnCheckedChangeListener(this);
		intentChecks.put("1", intentCheck1);
		intentChecks.put("2", intentCheck2);
		intentChecks.put("3", intentCheck3);
		intentChecks.put("4", intentCheck4);
		intentChecks.put("5", intentCheck5);
		intentChecks.put("6", intentCheck6);
		intentChecks.put("7", intentCheck7);
		intentChecks.put("8", intentCheck8);
		intentChecks.put("9", intentCheck9);
		intentChecks.put("10", intentCheck10);
		intentChecks.put("11", intentCheck11);
		intentChecks.put("12", intentCheck12);
		intentChecks.put("13", intentCheck13);
		intentChecks.put("14", intentCheck14);
		intentChecks.put("15", intentCheck15);
	}

	// 调用相册选择并上传头像
	public void upLoadImg(View v) {
		// Request code 1 marks the gallery pick in onActivityResult.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		this.startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 handles the gallery image; request 2 below handles the university chooser.
		// Cancelled results, or results with no data, are ignored.
		if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			// Looks up the file path behind the picked content URI through the media DATA column;
			// a null cursor ends handling without changing the icon.
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			if (cursor == null) {
				return;
			}
			cursor.moveToFirst();
			// 图片原始路径
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			// If the DATA column is missing, iconPath becomes null, and no icon is uploaded unless
			// the save below succeeds.
			iconPath = columnIndex == -1 ? null : cursor.getString(columnIndex);
			Log.d("TAG", "未压缩图片路径:" + iconPath);
			cursor.close();
			// 原始图片对应的bitmap
			Bitmap photo = ImageUtils.decodeSampledBitmap(iconPath);
			// The image is first saved to a newly generated path; only after that succeeds is a
			// compressed copy written over the same path, and iconPath moves to it only when that
			// second save also succeeds.
			String savePath = ImageUtils.generateOutputPath("header_");
			if (ImageUtils.saveBitmap(photo, savePath)) {
				Log.d("TAG", "已经保存");
				// 保存图片成功，则 进行压缩处理
				if (ImageUtils.saveBitmap(ImageUtils.compressBitmap(photo), savePath)) {
					iconPath = savePath;
					Log.d("TAG", "已压缩图片路径:" + iconPath);
				}
			} else {
				Log.d("TAG", "未保存");
			}
			// The preview always shows the decoded, uncompressed bitmap, whichever path is
			// uploaded.
			userIconCircle.setImageBitmap(photo);
		}
		if (requestCode == 2 && resultCode == RESULT_OK && null != data) {
			// The chooser returns the picked school under the "university" extra.
			collegeNameView.setText(data.getStringExtra("university"));
		}
	}

	// 提交修改简历到服务器
	public void changeResume(View v) {
		// Builds the request map from scratch: text fields as typed, sex as 1 for male, 2 for
		// female or 0 for none, and open_company as 1 or 0.
		resumeParams = new HashMap<String, String>();
		resumeParams.clear();
		resumeParams.put("nickname", nicknameInput.getText().toString());
		resumeParams.put("phone", userInfo.get("phone"));
		resumeParams.put("name", nameInput.getText().toString());
		resumeParams.put("sign", signInput.getText().toString());
		if (maleRadio.isChecked()) {
			resumeParams.put("sex", "1");
		} else if (femaleRadio.isChecked()) {
			resumeParams.put("sex", "2");
		} else {
			resumeParams.put("sex", "0");
		}
		if (openCompanyCheck.isChecked()) {
			resumeParams.put("open_company", "1");
		} else {
			resumeParams.put("open_company", "0");
		}
		resumeParams.put("birthday", birthdayInput.getText().toString());
		resumeParams.put("high", highInput.getText().toString());
		resumeParams.put("college", collegeNameView.getText().toString());

		// Province, city, area and city id come from fields set elsewhere, not read from the
		// spinners here.
		resumeParams.put("province", provinceName);
		resumeParams.put("city", cityName);
		resumeParams.put("area", areaName);
		resumeParams.put("city_id", cityId);
		

		resumeParams.put("core", coreInput.getText().toString());
		resumeParams.put("grade", gradeInput.getText().toString());
		resumeParams.put("exp", expInput.getText().toString());
		resumeParams.put("about", aboutInput.getText().toString());
		resumeParams.put("sparetime", sparetimeText);
		String email = emailInput.getText().toString();
		// checkEmail turns an invalid address into an empty string, so an empty result sends the
		// user to the format toast below.
		email = checkEmail(email);
		if (!"".equals(email)) {
			resumeParams.put("email", email);
			resumeParams.put("qq", qqInput.getText().toString());
			resumeParams.put("alipay", alipayInput.getText().toString());
			// Intents default to "0", meaning none chosen. The first three checked boxes fill
			// intent_one to intent_three in the HashMap's iteration order, not in box number
			// order.
			resumeParams.put("intent_one", "0");
			resumeParams.put("intent_two", "0");
			resumeParams.put("intent_three", "0");
			int checkedCount = 0;
			for (String key : intentChecks.keySet()) {
				if (intentChecks.get(key).isChecked()) {
					checkedCount++;
					if (checkedCount == 1) {
						resumeParams.put("intent_one", key);
					} else if (checkedCount == 2) {
						resumeParams.put("intent_two", key);
					} else if (checkedCount == 3) {
						resumeParams.put("intent_three", key);
					}
				}
			}
			

			// 检查必填项是否选择完成
			if (!resumeParams.get("name").equals("")
					&& !resumeParams.get("nickname").equals("")
					&& !resumeParams.get("birthday").equals("")
					&& !resumeParams.get("sex").equals("0")
					&& !resumeParams.get("intent_one").equals("0")
					&& !resumeParams.get("exp").equals("")
					&& !resumeParams.get("about").equals("")
					&& !resumeParams.get("province").equals("")
					&& !resumeParams.get("city").equals("")
					&& !resumeParams.get("area").equals("") && 
					!resumeParams.get("email").equals("")) {
				// Marks the profile as fully filled in, which is sent only once every required
				// check has passed.
				resumeParams.put("is_detailed", "1");// 说明已经完成设置
				// 提交到服务器
				this.submitResume(resumeParams);

			} else {
				Toast.makeText(getApplicationContext(), "必填项没有完整",
						Toast.LENGTH_SHORT).show();

			}

		} else {
			Toast.makeText(this, "邮箱格式不正确!", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Wraps the parameter map for a multipart POST and adds the icon file when one was picked.
	 */
	protected void submitResume(Map<String, String> resumeParams) {
		AjaxParams ajaxParams = new AjaxParams(resumeParams);
		if (iconPath != null) {
			try {
				ajaxParams.put("icon", new File(iconPath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		// The reply is handled asynchronously by ResumeChangeCallBack, which gets this activity.
		httpClient.post("http://www.jobsite.example/portal/index.php?m=api&c=user&a=userChange", ajaxParams,
				new ResumeChangeCallBack(this));
	}

	// 从缓存中显示的用户数据集，填写到表单
	private void fillForm(Map<String, String> cachedValues) {
		// 使用finalBitmap网络图片
		FinalBitmap finalBitmap = FinalBitmap.create(getApplicationContext());
		// The avatar is loaded asynchronously from the server path stored under "icon".
		finalBitmap.display(this.userIconImage, "http://www.jobsite.example/portal/" + userInfo.get("icon"));
		nicknameInput.setText(this.userInfo.get("nickname"));
		signInput.setText(userInfo.get("sign"));
		nameInput.setText(userInfo.get("name"));
		// 性别显示进行判断
		if (userInfo.get("sex").equals("1")) {
			maleRadio.setChecked(true);
		} else if (userInfo.get("sex").equals("2")) {
			femaleRadio.setChecked(true);
		}
		birthdayInput.setText(userInfo.get("birthday"));
		highInput.setText(userInfo.get("high"));
		collegeNameView.setText(userInfo.get("college"));

		coreInput.setText(userInfo.get("core"));
		gradeInput.setText(userInfo.get("grade"));
		// 意向进行勾选
		if (!userInfo.get("intent_one").equals("0")) {// 0 代表用户未选择
			intentChecks.get(userInfo.get("intent_one"))
					.setChecked(true);
		}
		if (!userInfo.get("intent_two").equals("0")) {
			intentChecks.get(userInfo.get("intent_two")).setChecked(
					true);
		}
		if (!userInfo.get("intent_three").equals("0")) {
			intentChecks.get(userInfo.get("intent_three"))
					.setChecked(true);
		}
		expInput.setText(userInfo.get("exp"));
		aboutInput.setText(userInfo.get("about"));
		// 把空闲时间编码转换为汉字格式显示
		sparetimeView.setText(formatSparetime(userInfo.get("sparetime")));
		sparetimeText = userInfo.get("sparetime");
		phoneView.setText(userInfo.get("phone"));
		emailInput.setText(userInfo.get("email"));
		qqInput.setText(userInfo.get("qq"));
		alipayInput.setText(userInfo.get("alipay"));

		if (userInfo.get("open_company").equals("1")) {
			openCompanyCheck.setChecked(true);
		}

	}

	// OnTouchListeners的实现方法
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the press opens the dialog; returning true below consumes every touch event on the
		// birthday field.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// 1、使用Dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// 2、设置布局

			View view = View.inflate(this, R.layout.date_time_dialog, null);

			final DatePicker datePicker = (DatePicker) view
					.findViewById(R.id.date_picker);
			TimePicker timePicker = (TimePicker) view
					.findViewById(R.id.time_picker);
			TextView showTimeView = (TextView) view
					.findViewById(R.id.show_time);
			// The shared date-time layout is reused with its time picker and preview text hidden,
			// leaving only the date picker.
			timePicker.setVisibility(View.GONE);
			showTimeView.setVisibility(View.GONE);
			builder.setView(view);

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DAY_OF_MONTH);
			// The picker always opens on today's date, not on the birthday already in the field.
			datePicker.init(year, month, day, null);
			// 设置标题
			switch (v.getId()) {
			case R.id.birthday:
				int inType = birthdayInput.getInputType();
				// 让其不弹出输入法软键盘 但可获取焦点
				birthdayInput.setInputType(InputType.TYPE_NULL);
				birthdayInput.onTouchEvent(event);
				birthdayInput.setInputType(inType);
				// 设置光标未尾
				birthdayInput.setSelection(birthdayInput.getText().length());
				builder.setTitle("选取出生日期");
				builder.setPositiveButton("确  定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								StringBuffer sb = new StringBuffer();
								// DatePicker months are zero-based, so one is added; month index 4
								// and day 7 give "-05-07" after the year.
								sb.append(String.format("%d-%02d-%02d",
										datePicker.getYear(),
										datePicker.getMonth() + 1,
										datePicker.getDayOfMonth()));
								
								birthdayInput.setText(sb);
								dialog.cancel();
							}

						});
				break;

			}
			builder.create().show();
		}
		return true;
	}

	// OnCheckedChanged 监听实现
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A check beyond three is undone by unchecking the box again; an uncheck lowers the count
		// but never below zero.
		if (isChecked) {
			if (checkedIntentCount >= 3) {
				buttonView.setChecked(false);
				Toast.makeText(getApplicationContext(), "最多可选择3个",
						Toast.LENGTH_SHORT).show();
			} else {
				checkedIntentCount++;
			}
		} else {
			if (checkedIntentCount > 0) {
				checkedIntentCount--;
			}
		}
	}

	// 获取省份信息列表
	public String loadProvinces() {
		String urlStr = "http://www.jobsite.example/portal/index.php?m=api&c=user&a=getProvince";
		Log.d("TAG", urlStr);
		httpClient.get(urlStr, new ProvinceLoadCallBack(this));
		return provinceName;

	}

	public String loadCities(String provinceId) {
		String urlStr = "http://www.jobsite.example/portal/index.php?m=api&c=user&a=getCity&pro="
				+ provinceId;
		Log.d("TAG", "url:::" + urlStr);
		httpClient.get(urlStr, new CityListCallBack(this));
		return cityName;
	}

	// 获取学校所在城市 地区列表
	public String loadAreas(String cityId) {
		String urlStr = "http://www.jobsite.example/portal/index.php?m=api&c=user&a=getArea&city="
				+ cityId;
		httpClient.get(urlStr, new AreaListCallBack(this));
		return areaName;
	}

	public void getCollegeName(View v) {
		Intent intent = new Intent(this, ChooseUniversity.class);
		// Request code 2 matches the university branch in onActivityResult.
		this.startActivityForResult(intent, 2);
	}

	public void showTimeChoosen(View v) {
		// Shown at the bottom of the main view, using the popup built once in onCreate.
		timePopup.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
	}

	private void initTimePopup() {
		popupView = getLayoutInflater()
				.inflate(R.layout.popup_time_choosen, null);
		timePopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Focus, a background drawable and outside touch together let a tap outside the popup
		// dismiss it.
		timePopup.setFocusable(true);
		BitmapDrawable emptyBackground = new BitmapDrawable();
		timePopup.setBackgroundDrawable(emptyBackground);
		timePopup.setOutsideTouchable(true);
		// 设置动画
		timePopup.setAnimationStyle(R.style.Dialog_Anim3);
		timeChooser = (ScheduleTimeView) popupView
				.findViewById(R.id.time_choosen);
		buildTimeSlots();
		confirmTimeButton = (Button) popupView.findViewById(R.id.confirm_time);
		// The view gets the same list object, so toggles made in the view change the items that
		// buildSparetimeText reads.
		timeChooser.setTimerChoosens(timeSlots);
		// 设置监听事件
		timeChooser
				.setOnItemClassClickListener(new ScheduleTimeView.OnItemTimeClickListener() {
					@Override
					public void onClick(TimeChooseItem item) {
						// In this list, selected means busy and unselected means free; each tap
						// flips both the flag and the label.
						if (item.isSelected()) {
							item.setText("空闲");
							item.setSelected(false);
						} else {
							item.setText("忙碌");
							item.setSelected(true);
						}
					}
				});
		confirmTimeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sparetimeView.setText("时间已经选择!");
				sparetimeView.setTextColor(Color.BLUE);
				// Only confirming updates sparetimeText; closing the popup by tapping outside
				// keeps the previous value even though the slots were toggled.
				sparetimeText = buildSparetimeText(timeSlots);
				Log.d("TAG","空闲时间+++" + sparetimeText);
				timePopup.dismiss();
			}
		});
	}

	// 构建空闲时间
	private void buildTimeSlots() {
		// Seven weekdays times three periods make 21 slots, all starting busy, so a slot becomes
		// free only when the user taps it.
		timeSlots = new ArrayList<TimeChooseItem>();
		for (int i = 1; i < 8; i++) {
			for (int j = 1; j < 4; j++) {
				Log.d("TAG", "i = " + i + "::::j=" + j);
				TimeChooseItem item = new TimeChooseItem();
				item.setText("忙碌");
				item.setSelected(true);
				item.setPeriod(j);
				item.setWeekday(i);
				timeSlots.add(item);
			}
		}

	}

	// 拼接空闲时间，每项为星期+时间段，以逗号分隔
	private String buildSparetimeText(List<TimeChooseItem> timeSlots) {
		StringBuilder spareTextBuilder = new StringBuilder();
		for (int i = 0; i < timeSlots.size(); i++) {
			TimeChooseItem item = timeSlots.get(i);
			if (!item.isSelected()) {
				spareTextBuilder.append(item.getWeekday());// 星期
				spareTextBuilder.append(item.getPeriod());
				spareTextBuilder.append(",");
			}
		}
		return spareTextBuilder.toString();
	}

	// 显示之前把编码转换为汉字格式
	private String formatSparetime(String sparetime) {
		// Decodes only a non-empty value that has no Chinese text and does not start with letters;
		// already readable text is returned unchanged.
		if ((!"".equals(sparetime) && !StringUtil.containsChinese(sparetime)
				&& !StringUtil.startsWithLetters(sparetime))) {
			// A trailing comma yields no empty last part, because split drops trailing empty
			// strings.
			String[] timeSpareParts = sparetime.split(",");
			String[] sectionPart = new String[2];
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < timeSpareParts.length; i++) {
				String segment = timeSpareParts[i];
				// Each part is read as two single characters, weekday then period, and each is
				// turned into its name by StringUtil.
				sectionPart[0] = segment.substring(0, 1);
				sectionPart[1] = segment.substring(1, 2);
				Log.d("TAG", "spreatimePart == " + sectionPart[0] + "+++"
						+ sectionPart[1]);
				sb.append(StringUtil.getWeekdayName(sectionPart[0]));
				sb.append(StringUtil.getPeriodName(sectionPart[1]));
				sb.append(",");
				// A line break follows parts 0, 2, 4 and so on; "13,21,22" breaks after the first
				// and third entries.
				if (i % 2 == 0) {
					sb.append("\n");
				}
			}
			sparetime = sb.toString();
		}
		return sparetime;
	}

	// 检查邮箱的合法性
	private String checkEmail(String email) {
		// Returns the address unchanged if valid, otherwise an empty string, which changeResume
		// treats as a bad format.
		if (!StringUtil.isValidEmail(email)) {
			return "";
		}
		return email;
	}

}
