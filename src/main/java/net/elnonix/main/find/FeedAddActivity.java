/*
 * Lets a logged-in user write a post of the type given by the intent, optionally attach one
 * gallery image, and submit it as a form. upLoadImg starts the picker with request code 1.
 * onActivityResult turns the chosen item into a file path in imagePath and previews it. addFeed
 * reads that path when it builds the request, whose reply goes to FeedAddCallBack.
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

public class FeedAddActivity extends FinalActivity implements ApiEndpoints{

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
	
	/**
	 * Stays null until a picture is chosen, and null means the post goes out without an image.
	 */
	private String imagePath = null ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_edit);
		userId = ((AppActivity)getApplication()).getCurrentUserId();
		feedType = this.getIntent().getStringExtra("feed_type") ;
		// feed_type must be present; "1" selects the first title and anything else the second.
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
		// Pairs with onPause to mark the analytics session for this screen.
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
		// Request code 1 is the value onActivityResult checks for.
		startActivityForResult(intent,1);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK)
		{
			if(requestCode == 1)
			{
				if(requestCode == 1 && data != null)
				{
					Uri selectedImage = data.getData() ;
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// Asks the media provider for the file path column of the chosen item.
					Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null,null,null) ;
					if(cursor != null)
					{
						if(cursor.moveToFirst())
						{
							// getColumnIndexOrThrow throws if the provider lacks the column,
							// instead of returning -1.
							this.imagePath = cursor.getString(cursor.getColumnIndexOrThrow(filePathColumn[0])) ;
							Bitmap bm = BitmapFactory.decodeFile(imagePath);
							photoView.setImageBitmap(bm) ;
						}
						// Closed whether or not a row was found.
						cursor.close(); 
					}
					else 
					{
						// no cursor: fall back to the uri's own path if it names an image file
						if(selectedImage != null)
				        {
				            String path = selectedImage.getPath() ;
				            // The match is case-sensitive: "/x/a.png" is taken, but "/x/a.PNG" and
				            // "/x/a.jpeg" are not. In those cases imagePath keeps its earlier
				            // value.
				            if(path != null && (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".gif")))
				            {
				            	this.imagePath = path ;
				            	Bitmap bm = BitmapFactory.decodeFile(imagePath);
								photoView.setImageBitmap(bm) ;
				            }
				        }
					}
				}
			}
		}
	}
	
	public void addFeed(View view)
	{
		// Checks run in order, login first and then empty text; the request is built only when
		// both pass.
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
					// If the file is gone, the exception is printed and the post is still sent,
					// only without the image.
					params.put("img",new File(imagePath)) ;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			httpClient.post("http://www.jobsite.example/app/index.php?m=api&c=Feed&a=addFeed",params,new FeedAddCallBack(FeedAddActivity.this)) ;
		}
		
		
	}
		
}
