/*
 * Cropping screen that expects a source image under "url" and an output file path under "topath"
 * in its extras. It shows the image in a CuterBitmap view with a fixed 400 by 400 crop frame. On
 * save, it writes the cropped bitmap as JPEG to the output path and returns that path as result
 * data with RESULT_OK. Cancel finishes without setting a result. ImageUtils.startCrop and
 * startCropFromIntent launch it with both extras.
 */
package com.renradex.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.cuter.CuterBitmap;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.elnonix.main.R;

@Deprecated
public class CropActivity extends Activity implements View.OnClickListener {
	private CuterBitmap cropView;
	private RelativeLayout container;// 装载截取图的容器
	String outputPath = "";

	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cuter);
		container = (RelativeLayout) findViewById(R.id.content);
		setupCropper();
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

	protected void setupCropper() {

		bindClickListeners();

		Bundle extras = this.getIntent().getExtras();

		// Both extras must be present. getExtras returns null when the launcher added none, and
		// this call then fails.
		String path = extras.getString("url");
		outputPath = extras.getString("topath");

		cropView = new CuterBitmap(this);
		Log.e("path", path);
		cropView.setSource(path);
		cropView.setBgColor(Color.WHITE);
		cropView.setBorderColor(Color.RED);
		cropView.setBorderSize(3);
		 cropView.setCutSize(400, 400);
		cropView.setMovePic(true);
		cropView.setRoundColor(Color.RED);
		cropView.setRoundSize(14);
		container.addView(cropView);

	}

	protected void bindClickListeners() {
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.cencal).setOnClickListener(this);
	}

	public boolean saveBitmap(Bitmap bm) {
		boolean state = false;
		if (bm == null)
			return state;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 keeps the most detail. The whole JPEG is held in memory before it is
		// written.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] array = baos.toByteArray();
		File file = new File(outputPath);

		BufferedOutputStream fos;
		try {
			fos = new BufferedOutputStream(new FileOutputStream(file));
			fos.write(array, 0, array.length);
			fos.close();
			// state becomes true only after close returns. Any exception leaves it false, and
			// onClick then keeps the screen open.
			state = true;
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}

		return state;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cencal:
			finish();
			break;

		case R.id.save:
			if (saveBitmap(cropView.getBitmap())) {
				Intent i = new Intent();
				// outputPath is a plain file path, so the result's data string is that path.
				// ImageUtils.showImageFromIntent decodes it as a file.
				i.setData(Uri.parse(outputPath));
				setResult(Activity.RESULT_OK, i);
				finish();
			}
			break;
		}

	}
}
