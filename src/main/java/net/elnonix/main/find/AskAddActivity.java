/*
 * Form for posting a new question with text, one of ten type radio buttons, and an optional
 * picture from the gallery. Checking a radio calls onCheckedChanged, which stores the matching
 * type code in askType. upLoadImg starts a gallery pick with request code 1; onActivityResult
 * turns the returned content URI into a file path in imagePath and shows a preview. addFeed checks
 * login and non-empty text, then posts user_id, content, type and the optional img file to addAsk,
 * with AskAddCallBack handling the reply. onResume and onPause report each visit to MobclickAgent
 * analytics.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

/**
 * 发布嗨知道提问
 */

public class AskAddActivity extends FinalActivity implements
		CompoundButton.OnCheckedChangeListener, ApiEndpoints {

	@ViewInject(id = R.id.content)
	EditText contentEdit;
	@ViewInject(id = R.id.app_title)
	TextView titleView;
	@ViewInject(id = R.id.btn, click = "addFeed")
	Button submitButton;
	@ViewInject(id = R.id.photo, click = "upLoadImg")
	ImageView photoView;
	@ViewInject(id = R.id.ask_type)
	LinearLayout typeLayout;
	@ViewInject(id = R.id.rad1)
	RadioButton typeRadio1;
	@ViewInject(id = R.id.rad2)
	RadioButton typeRadio2;
	@ViewInject(id = R.id.rad3)
	RadioButton typeRadio3;
	@ViewInject(id = R.id.rad4)
	RadioButton typeRadio4;
	@ViewInject(id = R.id.rad5)
	RadioButton typeRadio5;
	@ViewInject(id = R.id.rad6)
	RadioButton typeRadio6;
	@ViewInject(id = R.id.rad7)
	RadioButton typeRadio7;
	@ViewInject(id = R.id.rad8)
	RadioButton typeRadio8;
	@ViewInject(id = R.id.rad9)
	RadioButton typeRadio9;
	@ViewInject(id = R.id.rad10)
	RadioButton typeRadio10;

	private String userId; // 用户验证信息

	private TimestampFormatter timeFormatter; // 时间戳
	private FinalBitmap bitmapLoader; // finalbitmap
	private Map<String, Object> dataMap;
	/**
	 * Holds the type as a string from "1" to "10". It stays "1" if no radio is ever checked.
	 */
	private String askType = "1"; // 问题类型，默认为1

	/**
	 * Null means no picture is attached. Only onActivityResult sets it.
	 */
	private String imagePath = null; // 图片路径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_edit);
		// 显示问题类型选择
		typeLayout.setVisibility(LinearLayout.VISIBLE);
		// 顶部标题
		titleView.setText("嗨知道");
		// 获取全局变量
		userId = ((AppActivity) getApplication()).getCurrentUserId();
		// All ten radios report to this activity. onCheckedChanged tells them apart by view id.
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
		// 添加activity到销毁工具类内
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call so that each foreground period is counted as one visit.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 添加信息事件
	 * 
	 * @param button
	 */
	public void addFeed(View button) {
		// 验证
		if (userId.equals("0")) {
			// Login is checked before the text, so a logged-out user sees only the login message.
			// Only an exactly empty string is rejected; text of spaces alone is posted.
			Toast.makeText(getApplicationContext(), "请先去个人中心登录！",
					Toast.LENGTH_LONG).show();
		} else if (contentEdit.getText().toString().equals("")) {
			Toast.makeText(getApplicationContext(), "输入为空", Toast.LENGTH_SHORT)
					.show();
		} else {
			AjaxParams params = new AjaxParams();
			params.put("user_id", userId);
			params.put("content", contentEdit.getText().toString());
			params.put("type", askType);
			// The picture is optional. If AjaxParams cannot open the file, the exception is only
			// printed and the question is still posted without img.
			if (imagePath != null) {
				try {
					params.put("img", new File(imagePath));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			// 调用API执行添加提问
			httpClient.post("http://www.jobs.example/site/index.php?m=api&c=ask&a=addAsk", params,
					new AskAddCallBack(this));
		}

	}

	/**
	 * 选择上传图片
	 * 
	 * @param btn
	 */
	public void upLoadImg(View btn) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 1 must match the test in onActivityResult, or the chosen picture is
		// ignored.
		startActivityForResult(intent, 1);
	}

	/**
	 * 选择完图片后返回图片地址
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, other request codes and results without data leave imagePath unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			Uri uri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(uri, proj, null, null,
					null);
			// If the provider returns no cursor, the earlier imagePath and preview stay as they
			// were.
			if (cursor == null) {
				return;
			}
			// Only the first row is read, since the picked URI names a single image.
			cursor.moveToFirst();
			int columnIndex = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);

			// When the DATA column is missing, getColumnIndex returns -1 and imagePath is reset to
			// null, so no picture is sent.
			imagePath = columnIndex == -1 ? null : cursor.getString(columnIndex);
			cursor.close();
			// The preview goes into the same ImageView whose click started the pick.
			photoView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		}
	}

	/**
	 * 实现RadioButton选择状态改变的监听器
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Events for a button becoming unchecked are ignored, so askType follows the button
		// checked most recently.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.rad1:
				askType = "1";
				break;
			case R.id.rad2:
				askType = "2";
				break;
			case R.id.rad3:
				askType = "3";
				break;
			case R.id.rad4:
				askType = "4";
				break;
			case R.id.rad5:
				askType = "5";
				break;
			case R.id.rad6:
				askType = "6";
				break;
			case R.id.rad7:
				askType = "7";
				break;
			case R.id.rad8:
				askType = "8";
				break;
			case R.id.rad9:
				askType = "9";
				break;
			case R.id.rad10:
				askType = "10";
				break;
			// Any id not listed leaves askType unchanged.
			default:
				break;
			}
		}
	}

}
