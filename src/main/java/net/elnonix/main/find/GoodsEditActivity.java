/*
 * Edits an existing goods item: onCreate fills both spinners, then fetches the item's current
 * data, and GoodsEditLoadCallBack receives this activity. showDetail writes that data into the
 * form and sets typeId and payTypeId from it. The user may pick up to three new images; each
 * picked file path is kept in imagePaths. addGoods validates the form and posts the text fields
 * plus any newly picked images. pickIndex links each picker request to the slot whose result
 * onActivityResult fills.
 */
package net.elnonix.main.find;

import android.app.Activity;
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
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.GoodsTypeBean;
import net.elnonix.main.R;
import net.elnonix.main.UserLoginActivity;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class GoodsEditActivity extends FinalActivity implements ApiEndpoints {

	private String goodsId;
	private String userId;
	FinalBitmap bitmapLoader;
	TimestampFormatter timeFormatter;
	
	Map<String,Object> goodsData; 
	
	@ViewInject(id = R.id.title) EditText titleEdit;
	@ViewInject(id = R.id.price) EditText priceEdit;
	@ViewInject(id = R.id.desc) EditText descEdit;
	@ViewInject(id = R.id.type_sp) Spinner typeSpinner;
	@ViewInject(id = R.id.pay_type_sp) Spinner payTypeSpinner;
	@ViewInject(id = R.id.linkman) EditText linkmanEdit;
	@ViewInject(id = R.id.u_college) EditText collegeEdit;
	@ViewInject(id = R.id.img_one,click = "upLoadImg1") ImageView imageOneView;
	@ViewInject(id = R.id.img_two,click = "upLoadImg2") ImageView imageTwoView;
	@ViewInject(id = R.id.img_three,click = "upLoadImg3") ImageView imageThreeView;
	@ViewInject(id = R.id.app_title) TextView appTitleView;
	@ViewInject(id = R.id.btn_change,click = "addGoods") Button addButton;
	
	private String titleText;
	private String descText;
	private String priceText;
	private String linkmanText;
	private String collegeText;
	/**
	 * The 1-based image slot (1 to 3) of the last picker request; it doubles as the request code.
	 */
	private int pickIndex;
	
	/**
	 * Local file paths of images picked during this session; a null slot means that image is not
	 * re-uploaded.
	 */
	private String[] imagePaths = new String[3];
	/**
	 * "0" means no category chosen; addGoods refuses to submit while either id is still "0".
	 */
	String typeId   = "0";
	String payTypeId   = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_edit);
		appTitleView.setText("宝贝发布");
	
		userId = ((AppActivity)getApplication()).getCurrentUserId();
		
		// The spinners are filled before the login check, so they exist even on the logged-out
		// path.
		initTypeSpinner();
		initPayTypeSpinner();
		
		if (userId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请登录", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(getApplicationContext(),
					UserLoginActivity.class);
			startActivity(intent);
			// finish() does not return from onCreate, so for a logged-out user the code below
			// still runs and loadDetail still fires.
			finish();
		}
		
		timeFormatter = new TimestampFormatter();
		goodsId = getIntent().getStringExtra("goods_id");
		bitmapLoader = FinalBitmap.create(getApplicationContext());
		
		loadDetail();
		
		// 将当前activity加入到容器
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

	public void loadDetail() {
		httpClient.get("http://www.app-host.example/app/index.php?m=api&c=Goods&a=getGoodsDetail&id=" +goodsId, 
				new GoodsEditLoadCallBack(this));
	}

	public void showDetail(Map<String, Object> goodsDetail) {
		
		bitmapLoader = FinalBitmap.create(getApplicationContext());
		// The same placeholder bitmap is used while loading and when loading fails.
		Bitmap defBitmap = new BitmapLoader(getApplicationContext(),
				R.drawable.photo).loadBitmap();
		
		// Existing images are shown from the server path; they are not put into imagePaths, so
		// untouched images are not re-sent on save.
		bitmapLoader.display(imageOneView,"http://203.0.113.10/app/" + goodsDetail.get("img_one").toString(), defBitmap,defBitmap);
		bitmapLoader.display(imageTwoView,"http://203.0.113.10/app/" + goodsDetail.get("img_two").toString(), defBitmap,defBitmap);
		bitmapLoader.display(imageThreeView,"http://203.0.113.10/app/" + goodsDetail.get("img_three").toString(), defBitmap,defBitmap);
		
		
		titleEdit     .setText(goodsDetail.get("title").toString());
		descEdit      .setText(goodsDetail.get("desc").toString());
		priceEdit     .setText(goodsDetail.get("price").toString());
		collegeEdit   .setText(goodsDetail.get("u_college").toString());
		linkmanEdit   .setText(goodsDetail.get("linkman").toString());
		typeId        =goodsDetail.get("type").toString();
		payTypeId     =goodsDetail.get("pay_type").toString();
		// 类别编号即下拉框位置，选中后监听器写回同一编号
		typeSpinner   .setSelection(Integer.parseInt(typeId));
		payTypeSpinner.setSelection(Integer.parseInt(payTypeId));
	}

	public void addGoods(View view) {
		
		if (userId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请先去个人中心登录！",
					Toast.LENGTH_SHORT).show();
		} else {
			
			titleText      = titleEdit.getText().toString();
			priceText      = priceEdit.getText().toString();
			descText       = descEdit.getText().toString();
			collegeText    = collegeEdit.getText().toString();
			linkmanText    = linkmanEdit.getText().toString();
			
			// Title, description, contact and both categories are required; price and college may
			// be empty.
			if(titleText.equals("")||descText.equals("")||typeId.equals("0")||payTypeId.equals("0")||linkmanText.equals("")){
				Toast.makeText(getApplicationContext(), "信息输入不全", Toast.LENGTH_SHORT).show();
			}else{
				
				
					AjaxParams params = new AjaxParams();
					params.put("user_id", userId);
					// The goods id from the intent tells the server which record to update.
					params.put("id", goodsId);
					params.put("title", titleEdit.getText().toString());
					params.put("price", priceEdit.getText().toString());
					params.put("type", typeId);
					params.put("pay_type", payTypeId);
					params.put("desc", descEdit.getText().toString());
					params.put("u_college", collegeEdit.getText().toString());
					params.put("linkman", linkmanEdit.getText().toString());
					
					// has bitmap value
					if(imagePaths[0]!=null){
						try {
							params.put("img_one", new File(imagePaths[0]));
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
					
					if(imagePaths[1]!=null){
						try {
							params.put("img_two", new File(imagePaths[1]));
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
					
					if(imagePaths[2]!=null){
						try {
							params.put("img_three", new File(imagePaths[2]));
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
					
					// The reply is handled by GoodsEditSaveCallBack, which receives this activity.
					httpClient.post("http://www.app-host.example/app/index.php?m=api&c=Goods&a=editGoods", params,
							new GoodsEditSaveCallBack(this));
				}
			}
	}

	public void upLoadImg1(View view) {
		// Tapping the first image sets slot 1, which maps to imagePaths[0] and imageOneView.
		pickIndex = 1;
		pickImage(pickIndex);
	}
	
	public void upLoadImg2(View view) {
		pickIndex = 2;
		pickImage(pickIndex);
	}
	
	public void upLoadImg3(View view) {
		pickIndex = 3;
		pickImage(pickIndex);
	}
	
	private void pickImage(int requestCode){
		
		// Opens the system gallery; the result comes back through onActivityResult with this slot
		// as the request code.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only the result for the most recent pick is accepted, and a cancel or empty result
		// leaves the slot unchanged.
		if (requestCode == pickIndex && resultCode == Activity.RESULT_OK
				&& null != data) {

			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Turns the content Uri into a file path through the media store DATA column.
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			if (cursor == null) {
				return;
			}
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			// If that column is missing the slot becomes null, so the image will not be uploaded.
			// Example: after picking for slot 2 the path lands in imagePaths[1].
			imagePaths[pickIndex -1] = columnIndex == -1 ? null : cursor.getString(columnIndex);
			cursor.close();
			
			// Shows a preview decoded straight from the file; any slot other than 1 or 2 falls
			// through to the third view.
			if(pickIndex == 1)
				imageOneView.setImageBitmap(BitmapFactory.decodeFile(imagePaths[pickIndex -1]));
			else if(pickIndex == 2)
				imageTwoView.setImageBitmap(BitmapFactory.decodeFile(imagePaths[pickIndex -1]));
			else
				imageThreeView.setImageBitmap(BitmapFactory.decodeFile(imagePaths[pickIndex -1]));
		}
	}
	
	public void initTypeSpinner(){
		
		GoodsTypeBean goodsTypes = new GoodsTypeBean();
		String[] typeNames     = goodsTypes.getNames();
		// The ids array must be at least as long as the names array, or the loop below throws
		// ArrayIndexOutOfBoundsException.
		String[] typeIds       = goodsTypes.getIds();
		
		
		List<Map<String,String>> data  = new ArrayList<Map<String,String>>();
		Map<String,String> item;
		
		for(int i=0; i < typeNames.length; i++){
			
			// Each row keeps the display name and its id, but the adapter binds only "name" to the
			// row view.
			item = new HashMap<String, String>();
			item.put("name", typeNames[i]);
			item.put("type_id",typeIds[i]);
			data.add(item);
		}
		
		SimpleAdapter adapter = new SimpleAdapter(
				getApplicationContext(), data, R.layout.spinner_item,
				new String[] { "name" }, new int[] { R.id.name });
		typeSpinner.setAdapter(adapter);
		// GoodsEditTypeSelectedListener receives this activity and handles choices.
		typeSpinner.setOnItemSelectedListener(new GoodsEditTypeSelectedListener(this));
	}
	
	public void initPayTypeSpinner(){
		
		GoodsTypeBean goodsTypes = new GoodsTypeBean();
		// Same shape as initTypeSpinner, but built from the payment-type names and ids.
		String[] typeNames     = goodsTypes.getPayNames();
		String[] typeIds       = goodsTypes.getPayIds();
		
		
		List<Map<String,String>> data  = new ArrayList<Map<String,String>>();
		Map<String,String> item;
	
		for(int i=0; i < typeNames.length; i++){
			
			item = new HashMap<String, String>();
			item.put("name", typeNames[i]);
			item.put("type_id",typeIds[i]);
			data.add(item);
		}
		
		SimpleAdapter adapter = new SimpleAdapter(
				getApplicationContext(), data, R.layout.spinner_item,
				new String[] { "name" }, new int[] { R.id.name });
		payTypeSpinner.setAdapter(adapter);
		// GoodsEditPayTypeSelectedListener receives this activity and handles choices.
		payTypeSpinner.setOnItemSelectedListener(new GoodsEditPayTypeSelectedListener(this));
	}
}
