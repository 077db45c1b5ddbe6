/*
 * Same question form as the gallery-only version, but the picture can come from the camera or the
 * album through a SelectDialog. The static instance field is set in onCreate and used as the
 * context for the dialog and for resolving album URIs. upLoadImg opens the dialog, which gets
 * album and camera listeners built around this activity. Their results come back to
 * onActivityResult, keyed by RequestCodes.TAKE_PHOTO or PICK_ALBUM. Both branches decode a sampled
 * bitmap, save a copy to a new output path, point imagePath at the copy when that works, and show
 * a preview. addFeed then validates and posts exactly like the other form.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.renradex.dialog.SelectDialog;
import com.renradex.tools.ImageUtils;
import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.RequestCodes;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

/**
 * 发布嗨知道提问
 */

public class AskAddActivitySecond extends FinalActivity implements
		CompoundButton.OnCheckedChangeListener, ApiEndpoints {

	/**
	 * Points to the most recently created instance. Nothing shown here ever clears it.
	 */
	public static AskAddActivitySecond instance = null;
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
	private String askType = "1"; // 问题类型，默认为1
	String imagePath = null; // 图片路径
	/**
	 * Read only in the TAKE_PHOTO branch, so it must hold the capture's output file before that
	 * result arrives.
	 */
	String cameraPath = null; // 拍照输出路径，拍到了才用作图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_edit);
		// Set before anything else can open the dialog or handle a result that uses instance as
		// its context.
		instance = this;
		// 显示问题类型选择
		typeLayout.setVisibility(LinearLayout.VISIBLE);
		// 顶部标题
		titleView.setText("嗨知道");
		// 获取全局变量
		userId = ((AppActivity) getApplication()).getCurrentUserId();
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
			// Login is checked before the text, and only an exactly empty string is rejected.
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
			// If the file cannot be opened, the exception is printed and the post still goes out
			// without img.
			if (imagePath != null) {
				try {
					params.put("img", new File(imagePath));
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
			}
			// Logs the city for debugging only. The city is not added to the request.
			Log.d("TAG", "city=" + ((AppActivity) getApplication()).getCity());
			// 调用API执行添加提问
			httpClient.post("http://www.jobs.example/site/index.php?m=api&c=ask&a=addAsk", params,
					new AskAddSecondCallBack(this));
		}

	}

	/**
	 * 选择上传图片
	 * 
	 * @param btn
	 */
	public void upLoadImg(View btn) {
		// Nothing is picked here. The choice and its result come back later through
		// onActivityResult.
		showPhotoDialog("image1.jpg");
	}

	/**
	 * 选择完图片后保存并显示
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results are ignored, so the previous picture stays.
		if (resultCode == RESULT_OK) {
			if (requestCode == RequestCodes.TAKE_PHOTO) {
				// Uses the camera file first. If saving the copy fails, the original capture is
				// what gets uploaded.
				imagePath = cameraPath;
				Bitmap photo = ImageUtils.decodeSampledBitmap(imagePath);
				String newPath = ImageUtils.generateOutputPath();

				if (ImageUtils.saveBitmap(photo, newPath)) {
					Log.d("TAG", "已经保存");

					// 保存成功删除原文件
					Log.d("TAG", "已经保存");
					// The capture is deleted only after its copy has been saved. If the delete
					// fails, imagePath stays on the original even though the copy exists.
					boolean del = ImageUtils.deleteFile(imagePath);
					if (del) {
						imagePath = newPath;
					}
				} else {
					Log.d("TAG", "未保存");
				}
				// The preview shows the sampled bitmap whether or not the copy was saved.
				photoView.setImageBitmap(photo);
			}
			if (requestCode == RequestCodes.PICK_ALBUM) {
				// The album URI is resolved to an absolute file path, using instance as the
				// context.
				imagePath = ImageUtils.getPathFromUri(instance, data); // 获取绝对路径
				Bitmap photo = ImageUtils.decodeSampledBitmap(imagePath);
				String newPath = ImageUtils.generateOutputPath();

				if (ImageUtils.saveBitmap(photo, newPath)) {
					Log.d("TAG", "已经保存");
					// 相册原图保留，只指向新路径
					Log.d("TAG", "指向新路径！");
					// Unlike the camera branch, the album original is kept. Only imagePath moves
					// to the copy.
					imagePath = newPath;
				} else {
					Log.d("TAG", "未保存");
				}

				photoView.setImageBitmap(photo);
			}
		}
	}

	/**
	 * 显示图片上传方式
	 */
	public void showPhotoDialog(String fileName) {
		// Uses instance as the dialog context. This is the same object as this once onCreate has
		// run.
		SelectDialog dialog = new SelectDialog(instance, R.style.menudialog);
		// 选择自定义Dialog相机和相册的监听事件
		dialog.setOnAlbumListener(new AskAddSecondGalleryListener(this));
		dialog.setOnCameraListener(new AskAddSecondCameraListener(this));

		dialog.show();

	}

	/**
	 * 实现RadioButton选择状态改变的监听器
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Unchecked events are ignored, so askType follows the button checked most recently. It
		// defaults to "1".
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
			default:
				break;
			}
		}
	}

}
