/*
 * Edits an existing post: the intent supplies its id and current text, the text prefills the
 * input, and the user may pick a replacement image from the gallery. addFeed submits id, user id,
 * text and any picked file to the edit endpoint, and replies go to FeedEditSubmitCallback. No post
 * type is sent.
 */
package net.elnonix.main.find;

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

public class FeedEditActivity extends FinalActivity implements ApiEndpoints{

	@ViewInject(id=R.id.content)
	EditText contentInput ;
	@ViewInject(id=R.id.app_title)
	TextView titleView ;
	@ViewInject(id=R.id.btn,click="addFeed")
	Button submitButton ;
	@ViewInject(id=R.id.photo,click="upLoadImg")
	ImageView photoView ;
	
	private String userId ;
	TimestampFormatter timeFormatter ;
	FinalBitmap bitmapLoader ;
	Map<String,Object> formData ;
	private String feedId ;
	private String content ;
	
	/**
	 * Null means no new image is attached; no image of the existing post is loaded into this
	 * screen.
	 */
	private String imagePath ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_edit);
		titleView.setText("上班下班") ;
		userId = ((AppActivity)getApplication()).getCurrentUserId();
		timeFormatter = new TimestampFormatter() ;
		Intent intent = getIntent() ;
		feedId = intent.getStringExtra("feed_id") ;
		content = intent.getStringExtra("content") ;
		// The post's text from the intent prefills the input, so a submit without changes resends
		// it.
		contentInput.setText(content) ;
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
		Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ;
		// Request code 1 is what onActivityResult matches.
		startActivityForResult(intent,1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1 && resultCode == RESULT_OK && data != null)
		{
			Uri selectdImg = data.getData() ;
			String[] filePathColumn = { MediaStore.Images.Media.DATA } ;
			Cursor cursor = getContentResolver().query(selectdImg, filePathColumn, null, null, null) ;
			// With no cursor, imagePath keeps any earlier pick.
			if (cursor == null) {
				return ;
			}
			cursor.moveToFirst() ;
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]) ;
			// If the provider lacks the path column, imagePath becomes null. This drops any
			// earlier pick, so the submit carries no image.
			imagePath = columnIndex == -1 ? null : cursor.getString(columnIndex);
			cursor.close() ;
			Bitmap bm = BitmapFactory.decodeFile(imagePath);
			// The preview shows the file decoded from imagePath.
			photoView.setImageBitmap(bm) ;
		}
	}
	
	public void addFeed(View view)
	{
		// Login is checked before empty text; the request is built only when both pass.
		if(userId.equals("0"))
		{
			Toast.makeText(getApplicationContext(), "请先去个人中心登录！", Toast.LENGTH_SHORT).show();
		}
		else if(contentInput.getText().toString().equals(""))
		{
			Toast.makeText(getApplicationContext(), "输入为空", Toast.LENGTH_SHORT).show();
		}
		else 
		{
			AjaxParams params = new AjaxParams() ;
			params.put("id", feedId) ;
			params.put("user_id", userId) ;
			params.put("content", contentInput.getText().toString()) ;
			if(imagePath != null)
			{
				try {
					// On FileNotFoundException the stack trace is printed and the edit is sent
					// without the image.
					params.put("img",new File(imagePath)) ;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			httpClient.post("http://www.jobsite.example/app/index.php?m=api&c=Feed&a=editFeed",params,new FeedEditSubmitCallback(FeedEditActivity.this)) ;
		}
		
		
	}
		
}
