/*
 * Lets a logged-in company edit its profile and optionally replace its logo. When no company is
 * logged in (compId "0"), the screen shows a toast and closes. Otherwise it first fills the
 * address with the device location kept by the application object, then fetches the stored profile
 * through ChangeInfoCallback. fillForm copies a map of company fields into the inputs. Choosing a
 * logo runs a gallery pick (request 1) followed by a crop (request 2), and the resulting path is
 * kept in logoPath. submitForm checks that every field has text and posts it, with the logo file
 * attached when one was chosen.
 */
package com.renradex.person;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.renradex.tools.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class CompChangeActivity extends FinalActivity implements ApiEndpoints {

	private FinalBitmap bitmapLoader;
	private Bitmap defaultBitmap;
	private String compId;
	@ViewInject(id = R.id.app_title)
	TextView titleView; // the title
	@ViewInject(id = R.id.et_name)
	EditText nameInput; // the name of company
	@ViewInject(id = R.id.et_kind)
	EditText kindInput; // the kind of company
	@ViewInject(id = R.id.et_web)
	EditText webInput; // the web site
	@ViewInject(id = R.id.et_address)
	EditText addressInput; // the address
	@ViewInject(id = R.id.et_about)
	EditText aboutInput;
	@ViewInject(id = R.id.et_linkman)
	EditText linkmanInput;
	@ViewInject(id = R.id.et_email)
	EditText emailInput;
	@ViewInject(id = R.id.txt_phone)
	TextView phoneView;
	@ViewInject(id = R.id.btn_sub, click = "subInfo")
	Button submitButton; // submit button
	@ViewInject(id = R.id.ci_logo, click = "upLoadImg")
	CircleImage logoImgView;

	/**
	 * Stays null until an image is picked, and submitForm attaches a logo file only when it is
	 * non-null.
	 */
	private String logoPath = null; // the path of the chosen logo image
	private String province, city, area, street;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comp_detail_change);
		titleView.setText("资料修改");
		compId = ((AppActivity) getApplication()).getCompId();

		// intialize the variable
		if (compId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请先登录",
					Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// Runs before the profile fetch, so the address box already holds the current
			// location, and fillForm replaces it only with a non-empty stored address.
			showLocation();
			bitmapLoader = FinalBitmap.create(getApplicationContext());
			// The app logo is used as both the loading image and the failure image for the remote
			// logo.
			defaultBitmap = new BitmapLoader(getApplicationContext(),
					R.drawable.app_logo).loadBitmap();

			// load data of company
			loadCompanyDetail();
		}
		// register this activity with ExitApplication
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

	// 显示当前所在地点
	private void showLocation() {
		province = ((AppActivity) getApplication()).getProvince();
		city = ((AppActivity) getApplication()).getCity();
		area = ((AppActivity) getApplication()).getArea();
		street = ((AppActivity) getApplication()).getStreet();
		addressInput.setText(province + city + area + street);
	}

	// 获取公司信息
	private void loadCompanyDetail() {
		httpClient.get("http://www.jobs.example/app/index.php?m=api&c=company&a=getCompDetail&id=" + compId,
				new ChangeInfoCallback(this));
	}

	// 填充公司资料
	void fillForm(Map<String, String> company) {

		// The "logo" value is appended to the files base path to build the image address.
		bitmapLoader
				.display(logoImgView,
						"http://203.0.113.10/files/"
								+ company.get("logo").toString(), defaultBitmap,
						defaultBitmap);

		nameInput.setText(company.get("name"));
		webInput.setText(company.get("web"));
		kindInput.setText(company.get("kind"));
		// if the address is null of company ,the address will be current
		// location，else will remain.
		if (!company.get("address").equals("")) {
			addressInput.setText(company.get("address"));
		}
		aboutInput.setText(company.get("about"));
		linkmanInput.setText(company.get("linkman"));
		// The phone is shown in a TextView, so it cannot be edited here and submitForm does not
		// send it.
		phoneView.setText(company.get("phone"));
		emailInput.setText(company.get("email"));
	}

	// submit the info to server
	public void subInfo(View view) {
		submitForm();

	}

	// submit the info to server
	private void submitForm() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", compId);
		map.put("name", nameInput.getText().toString());
		map.put("about", aboutInput.getText().toString());
		map.put("address", addressInput.getText().toString());
		map.put("kind", kindInput.getText().toString());
		map.put("web", webInput.getText().toString());
		map.put("linkman", linkmanInput.getText().toString());
		map.put("email", emailInput.getText().toString());

		// A single exactly empty field aborts the whole submission with one toast. Phone is not
		// among the checked keys.
		for (String key : map.keySet()) {
			if (map.get(key).equals("")) {
				Toast.makeText(getApplicationContext(), "信息不完整",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Added after the emptiness loop, so this flag never goes through the check.
		map.put("is_detailed", "1");
		AjaxParams params = new AjaxParams(map);
		if (logoPath != null) {
			try {
				// If the file cannot be found, the stack trace is printed and the form is still
				// posted without a logo.
				params.put("logo", new File(logoPath));
			} catch (FileNotFoundException e) {

				e.printStackTrace();
			}
		}
		postChange(params);
	}

	// 向服务器上传资料
	private void postChange(AjaxParams params) {
		httpClient.post(
				"http://www.jobs.example/app/index.php?m=api&c=company&a=compChange",
				params, new SubmitInfoCallback(this));
	}

	// 获取上传图片的路径
	public void upLoadImg(View view) {
		Intent intent = new Intent(
				Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 1 marks the gallery pick, and onActivityResult uses it to tell this result
		// apart from the crop result.
		startActivityForResult(intent, 1);
	}

	// 加载图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			// Asks MediaStore for the DATA column, which holds the picked image's file path.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			if (cursor == null) {
				return;
			}
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			// If the column is missing, logoPath becomes null and no file will be attached unless
			// the crop later sets it.
			logoPath = columnIndex == -1 ? null : cursor.getString(columnIndex);
			cursor.close();
			// The full, uncropped image is previewed at once, before the crop screen opens.
			Bitmap bitmap = BitmapFactory.decodeFile(logoPath);
			logoImgView.setImageBitmap(bitmap);
			// 截取logo
			ImageUtils.startCrop(logoPath, this, 2);
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// The crop result replaces logoPath with the string form of the returned data URI, and
			// that value is used for both the preview and the upload.
			logoPath = data.getData().toString();
			logoImgView.setImageBitmap(BitmapFactory.decodeFile(logoPath));
		}

	}

}
