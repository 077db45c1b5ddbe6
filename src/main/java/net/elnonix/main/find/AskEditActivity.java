/*
 * Edits an existing question. onCreate reads "ask_id" and "content" from the intent and prefills
 * the text box. A replacement picture is picked from the gallery with request code 1 and resolved
 * to a file path in onActivityResult, the same way as in the add form. addFeed checks login and
 * non-empty text, then posts id, user_id, content, a fixed type and the optional new img to
 * editAsk, with AskEditCallBack handling the reply. There are no type radios on this screen.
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
import android.widget.EditText;
import android.widget.ImageView;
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
 * 修改嗨知道提问
 */

public class AskEditActivity extends FinalActivity implements ApiEndpoints {

	@ViewInject(id = R.id.content)
	EditText contentEdit;
	@ViewInject(id = R.id.app_title)
	TextView titleView;
	@ViewInject(id = R.id.btn, click = "addFeed")
	Button submitButton;
	@ViewInject(id = R.id.photo, click = "upLoadImg")
	ImageView photoView;

	private String userId; // 用户验证信息
	private String askId; // 消息ID
	/**
	 * Used only to prefill the text box.
	 */
	private String originalContent; // 初始信息

	TimestampFormatter timeFormatter; // 时间戳
	FinalBitmap bitmapLoader; // finalbitmap
	Map<String, Object> dataMap;
	private String imagePath = null; // 图片路径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_edit);
		// 顶部标题
		titleView.setText("嗨知道修改");
		// 获取全局变量
		userId = ((AppActivity) getApplication()).getCurrentUserId();
		timeFormatter = new TimestampFormatter();
		// 获取intent
		Intent intent = getIntent();
		// The id must come from the caller, since addFeed sends it as the id of the question to
		// change.
		askId = intent.getStringExtra("ask_id");
		originalContent = intent.getStringExtra("content");
		contentEdit.setText(originalContent);
		// 获取FinalBitmap
		bitmapLoader = FinalBitmap.create(getApplicationContext());
		// 添加activity到销毁工具类内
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
	 * 提交修改事件
	 * 
	 * @param button
	 */
	public void addFeed(View button) {
		// 验证
		if (userId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请先去个人中心登录！",
					Toast.LENGTH_SHORT).show();
		} else if (contentEdit.getText().toString().equals("")) {
			Toast.makeText(getApplicationContext(), "输入为空", Toast.LENGTH_SHORT)
					.show();
		} else {
			AjaxParams params = new AjaxParams();
			// The question id goes first and identifies which question the server changes.
			params.put("id", askId);
			params.put("user_id", userId);
			params.put("content", contentEdit.getText().toString());
			// Always sends type "1", whatever type the question had before.
			params.put("type", "1");
			// img is sent only when a new picture was picked on this screen. Otherwise the request
			// has no img field.
			if (imagePath != null) {
				try {
					params.put("img", new File(imagePath));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			// 调用API
			httpClient.post("http://www.jobs.example/site/index.php?m=api&c=ask&a=editAsk", params,
					new AskEditCallBack(this));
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
		// Request code 1 must match the test in onActivityResult.
		startActivityForResult(intent, 1);
	}

	/**
	 * 选择完图片后返回图片地址
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and missing data leave imagePath unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			Uri uri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(uri, proj, null, null,
					null);
			// If there is no cursor, the earlier choice and preview remain.
			if (cursor == null) {
				return;
			}
			cursor.moveToFirst();
			int columnIndex = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);

			// A missing DATA column resets imagePath to null, so no picture is sent.
			imagePath = columnIndex == -1 ? null : cursor.getString(columnIndex);
			cursor.close();
			// Shows the chosen file in the same ImageView that started the pick.
			photoView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		}
	}

}
