/*
 * Shows one goods item: onCreate reads the goods id from the intent, sets up image loading and
 * asks the server for the item's detail, and the response goes to GoodsDetailFourLoadCallBack,
 * which is given this activity. showDetail fills the text views and copies the three image paths
 * into the static imageUrls array. setupPager and createPageView turn those paths into ViewPager
 * pages. Each page is built once per position and kept in pageViews. The collect, report and chat
 * buttons are wired by ViewInject to collectGoods, accuseGoods and chatStart; chatStart reads its
 * contact data back out of views that showDetail filled.
 */
package net.elnonix.main.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.main.adapter.ViewPagerAdapter;
import net.elnonix.main.person.AdviceActivity;
import net.elnonix.main.viewpager.ShowImageActivity;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class GoodsDetailActivityFour extends FinalActivity implements
		ApiEndpoints {

	private String goodsId;
	private String userId;
	private ViewPager viewPager;
	FinalBitmap bitmapLoader;
	TimestampFormatter timeFormatter;
	
	
	/**
	 * Cache of built pager pages keyed by position (0 to 2), so createPageView inflates each
	 * position at most once for the life of this activity.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer,View> pageViews = new HashMap<Integer,View>();
	Map<String,Object> goodsData; 
	/**
	 * Static, so every instance shares one array; each onCreate replaces it, and the image click
	 * handler reads it at click time.
	 */
	static String[] imageUrls;
	
	/**
	 * Shared ImageLoader singleton, initialised again with the default configuration on every
	 * onCreate.
	 */
	private static ImageLoader imageLoader = null;
	static DisplayImageOptions displayOptions; 
	
	@ViewInject(id = R.id.title) TextView titleView;
	@ViewInject(id = R.id.price) TextView priceView;
	@ViewInject(id = R.id.time) TextView timeView;
	@ViewInject(id = R.id.desc) TextView descView;

	@ViewInject(id = R.id.linkman) TextView linkmanView;
	@ViewInject(id = R.id.ta_id) TextView taIdView;
	@ViewInject(id = R.id.linkphone) TextView linkPhoneView;
	
	@ViewInject(id = R.id.school) TextView schoolView;
	@ViewInject(id = R.id.type) TextView typeView;
	
	@ViewInject(id = R.id.app_title) TextView appTitleView;
	
	@ViewInject(id = R.id.t_right,click = "collectGoods") ImageView collectView;
	@ViewInject(id = R.id.accuse,click = "accuseGoods") Button accuseButton;
	@ViewInject(id = R.id.iv_chat,click = "chatStart") ImageView chatView;
	
	private String referUserId;
	private String referName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail_four);
		
		appTitleView.setText("宝贝详情");
		collectView.setVisibility(View.VISIBLE);
		
		collectView.setImageResource(R.drawable.f_xinxin);
		
		// A user id of "0" is what collectGoods treats as logged out.
		userId = ((AppActivity)getApplication()).getCurrentUserId();
		timeFormatter = new TimestampFormatter();
		goodsId = getIntent().getStringExtra("goods_id");
		bitmapLoader = FinalBitmap.create(getApplicationContext());
		// Three empty slots, so a page built before showDetail fills them shows the app logo and
		// opens no viewer.
		imageUrls = new String[] {"","",""};
		viewPager = (ViewPager)findViewById(R.id.view_pager);
		
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Empty or failed image loads fall back to the app logo; RGB_565 and power-of-two sampling
		// keep bitmaps small, and images fade in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
        					 .showImageForEmptyUri(R.drawable.app_logo)
                			 .showImageOnFail(R.drawable.app_logo)
		        			 .resetViewBeforeLoading(true)
		        			 .cacheOnDisc(true)
		        			 .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		        			 .bitmapConfig(Bitmap.Config.RGB_565)
		        			 .considerExifParams(true)
		        			 .displayer(new FadeInBitmapDisplayer(300))
		        			 .build();
		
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
	
	// start a chat
	public void chatStart(View view){
		
		// These are the texts as currently shown, so before showDetail runs they hold the layout
		// defaults, and referName carries the contact label prefix that showDetail adds.
		referUserId = taIdView.getText().toString();
		referName   = linkmanView.getText().toString();
		
		Intent intent = new Intent(getApplicationContext(),ChatStartActivity.class);
		intent.putExtra("refer_name", referName);
		intent.putExtra("refer_user_id", referUserId);
		startActivity(intent);
	}

	public void loadDetail() {
		// The id is appended unencoded to the query string; the reply is parsed by the callback,
		// not here.
		httpClient.get("http://www.app-host.example/app/index.php?m=api&c=Goods&a=getGoodsDetail&id=" +goodsId, 
				new GoodsDetailFourLoadCallBack(this));
	}

	public void showDetail(Map<String, Object> goodsDetail) {
		
		// Every get(...).toString() below throws NullPointerException if the server omits that key
		// or sends null for it.
		imageUrls[0] = goodsDetail.get("img_one").toString();
		imageUrls[1] = goodsDetail.get("img_two").toString();
		imageUrls[2] = goodsDetail.get("img_three").toString();
		
		Log.d("TAG", "图片路径::" + imageUrls[0].toString() + "\n::" +imageUrls[1].toString() + "\n::" +imageUrls[2].toString() + "\n::" );
		
		titleView     .setText(goodsDetail.get("title").toString());
		descView      .setText(goodsDetail.get("desc").toString());
		timeView      .setText(timeFormatter.formatTimestamp(goodsDetail.get("updated_at").toString()));
		// For example a price of "25" is shown as "￥ 25元".
		priceView     .setText("￥ " +goodsDetail.get("price").toString()+"元");
		
		typeView      .setText(new TypeBean().getGoodsTypeMap(goodsDetail.get("type").toString()));
		schoolView    .setText(goodsDetail.get("u_college").toString());
		linkmanView   .setText("联系人：" +goodsDetail.get("linkman").toString());
		// The raw poster user id is stored in a view so chatStart can read it back as the chat
		// partner.
		taIdView      .setText(goodsDetail.get("user_id").toString());
		linkPhoneView .setText("联系电话：" +goodsDetail.get("linkphone").toString());
	}
	
	public void accuseGoods(View view) {
		Intent intent = new Intent(getApplicationContext(),AdviceActivity.class);
		intent.putExtra("app_title", "我有宝举报");
		// Opens the feedback screen with a report title and a prefilled message that names this
		// goods id, for the user to finish.
		intent.putExtra("content", "#我有宝举报#举报我有宝ID："+ goodsId +"的信息涉嫌：");
		startActivity(intent);
	}

	public void collectGoods(View view) {
		
		// Logged-out users only get a toast; nothing is sent.
		if (userId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请先去个人中心登录！",
					Toast.LENGTH_LONG).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_id", userId);
			params.put("goods_id", goodsId);
			// user_id and goods_id are posted, and GoodsDetailFourMessageCallBack handles the
			// server's reply.
			AjaxParams ap = new AjaxParams(params);
			
			httpClient.post("http://www.app-host.example/app/index.php?m=api&c=Goods&a=userGoodsCollect", ap, 
					new GoodsDetailFourMessageCallBack(this));
		}
	}
	
	public void setupPager(String[] imageUrls){
		
		ArrayList<View> pagerViews = new ArrayList<View>();
		
		// One page per entry, empty paths included, so the pager always has imageUrls.length
		// pages.
		for (int i = 0; i < imageUrls.length ; i++) {
			
			View pageView = createPageView(i,imageUrls[i]);
			pagerViews.add(pageView);
		}
		
		// set the adapter
		viewPager.setAdapter(new ViewPagerAdapter(pagerViews));
		// Setting a new adapter replaces the old pages; because createPageView reuses cached
		// views, calling this again with new paths keeps the old images.
		viewPager.setOnPageChangeListener(new GoodsDetailPageChangeListener(this));
	}
	
	public View createPageView(int position,String url) {
		
		// A cached page is returned unchanged, even if url differs from the one it was built with.
		View pageView = pageViews.get(position);

		if (pageView == null) {
			pageView = getLayoutInflater().inflate(R.layout.good_pic_item, null);
			ImageView imageView = (ImageView) pageView.findViewById(R.id.image_welcome);
			
			if(TextUtils.isEmpty(url)){
				// An empty path gets the logo and no click listener, so tapping it does nothing.
				imageView.setImageResource(R.drawable.app_logo);
			}
			
			// load net image
			else{
				// The stored path is relative; the host prefix is added here, and the bitmap is
				// loaded asynchronously into imageView by GoodsPageImageLoadListener.
				String path = "http://www.app-host.example/app/" + url;
				imageLoader.loadImage(path,displayOptions,new GoodsPageImageLoadListener(this,imageView));
				imageView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Passes the whole imageUrls array, not just this page's path, to the
						// full-screen viewer.
						startActivity(new Intent(GoodsDetailActivityFour.this, ShowImageActivity.class).putExtra("img_path", imageUrls));
					}
				});
			}

			pageViews.put(position, pageView);
		}
		return pageView;
	}
}
