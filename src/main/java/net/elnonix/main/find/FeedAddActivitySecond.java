/*
 * Posting screen that lets the user take the picture with the camera or choose one from the album
 * through a SelectDialog. Both of the dialog's listeners are built with this activity. On return,
 * onActivityResult decodes a sampled bitmap, writes it to a new output path, points imagePath at
 * that copy when saving works, and previews it. addFeed then sends user id, type, text and the
 * file at imagePath. The static instance is set in onCreate and serves as the context for the
 * dialog and for resolving album results.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class FeedAddActivitySecond extends FinalActivity implements ApiEndpoints{

	@ViewInject(id=R.id.content)
	EditText contentInput ;
	@ViewInject(id=R.id.app_title)
	TextView titleView ;
	@ViewInject(id=R.id.btn,click="addFeed")
	Button submitButton ;
	@ViewInject(id=R.id.photo,click="upLoadImg")
	ImageView photoView ;
	
	private String userId ;
	private TimestampFormatter timeFormatter ;
	private FinalBitmap bitmapLoader ;
	private Map<String,Object> formData ;
	private String feedType ;
	
	String imagePath = null ;
	String cameraPath = null ; // 拍照输出路径，拍到了才用作图片
	
	
	
	
	/**
	 * Holds the most recently created screen. It is assigned in onCreate and nothing here clears
	 * it.
	 */
	public static FeedAddActivitySecond instance = null ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_edit);
		instance = this ;
		userId = ((AppActivity)getApplication()).getCurrentUserId();
		feedType = this.getIntent().getStringExtra("feed_type") ;
		if(feedType.equals("1"))
		{
			titleView.setText("这工作我自豪") ;
		}else {
			titleView.setText("不能说的秘密") ;
		}
		timeFormatter = new TimestampFormatter() ;
		bitmapLoader = FinalBitmap.create(getApplicationContext()) ;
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

	public void upLoadImg(View view)
	{
		// Opens the source chooser; the picked image arrives later in onActivityResult.
		showPickDialog("image1.jpg");
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {

			if (requestCode == RequestCodes.TAKE_PHOTO) {
				// cameraPath is taken as the location of the captured image.
				imagePath = cameraPath ;
				Bitmap bitmap = ImageUtils.decodeSampledBitmap(imagePath) ;
				String fileSave = ImageUtils.generateOutputPath() ;
				boolean saveImg = ImageUtils.saveBitmap(bitmap, fileSave) ;
				if(saveImg)
				{
					Log.d("TAG","已经保存") ;
					// The capture file is deleted only after the reduced copy is saved. imagePath
					// moves to the copy only if that delete succeeds; otherwise it keeps pointing
					// at the capture.
					boolean result = ImageUtils.deleteFile(imagePath) ;
					if(result)
					{
						imagePath = fileSave ;
					}
				}else {
					Log.d("TAG", "未保存");
				}
				// The decoded bitmap is previewed whether or not saving worked.
				photoView.setImageBitmap(bitmap) ;
			}
			if (requestCode == RequestCodes.PICK_ALBUM) {
				// Resolves the album result to a file path through the helper, with the static
				// instance as context.
				imagePath = ImageUtils.getPathFromUri(instance, data) ;
				String fileSave = ImageUtils.generateOutputPath() ;
				Bitmap bitmap = ImageUtils.decodeSampledBitmap(imagePath);
				boolean saveImg = ImageUtils.saveBitmap(bitmap, fileSave) ;
				if(saveImg)
				{
					Log.d("TAG","已经保存") ;
					// 相册原图保留，只指向新路径
					imagePath = fileSave ;
				}else {
					Log.d("TAG", "未保存");
				}
				photoView.setImageBitmap(bitmap) ;
			}
		}
	}
	
	public void showPickDialog(String filename)
	{
		// Each source option gets its own listener, and both are built around this activity.
		SelectDialog dialog = new SelectDialog(instance, R.style.menudialog);
		dialog.setOnAlbumListener(new FeedAddSecondGalleryListener(FeedAddActivitySecond.this)) ;
		dialog.setOnCameraListener(new FeedAddSecondCameraListener(FeedAddActivitySecond.this)) ;
		dialog.show();
	}
	
	public void addFeed(View view)
	{
		// Same gate order as the plain editor: login first, then non-empty text.
		if(userId.equals("0"))
		{
			Toast.makeText(getApplicationContext(), "请先去个人中心登录！", Toast.LENGTH_SHORT).show();
		}
		else if(contentInput.getText().toString().equals(""))
		{
			Toast.makeText(getApplicationContext(), "输入为空", Toast.LENGTH_LONG).show();
		}
		else 
		{
			AjaxParams params = new AjaxParams() ;
			params.put("user_id", userId) ;
			params.put("type", feedType);
			params.put("content", contentInput.getText().toString()) ;
			
			if(imagePath != null)
			{
				try {
					// A missing file is logged, and the post still goes out without an image.
					params.put("img",new File(imagePath)) ;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			httpClient.post("http://www.jobsite.example/app/index.php?m=api&c=Feed&a=addFeed",params,new FeedAddSecondCallBack(FeedAddActivitySecond.this)) ;
		}
		
		
	}
		
}
