/*
 * Full-screen viewer that pages through the image paths passed in the img_path extra. onCreate
 * fills the static fields imagePaths, imageLoader and displayOptions that ImagePagerAdapter reads,
 * then attaches the adapter and PageChangeListener and restores the lock state. The options menu
 * carries a lock item whose title follows the pager's lock state through MenuClickListener and
 * updateLockMenuTitle. That state is saved under KEY_LOCKED and restored when the activity is
 * recreated.
 */
package net.elnonix.main.viewpager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;

public class ShowImageActivity extends FinalActivity implements ApiEndpoints {

	private static final String KEY_LOCKED = "isLocked";

	private static ShowImageActivity instance = null;
	private TextView totalPageView = null;
	static ImageLoader imageLoader = null;

	static String[] imagePaths;
	static DisplayImageOptions displayOptions;
	private MenuItem lockMenuItem;
	private ViewPager viewPager;
	TextView currentPageView ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_pager);

		viewPager = (HackyViewPager) findViewById(R.id.view_pager);


		instance = this;
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Empty URIs and failed loads both show app_logo. RGB_565 stores two bytes per pixel
		// instead of four, and power-of-two sampling decodes large images at reduced size.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.app_logo)
				.showImageOnFail(R.drawable.app_logo).resetViewBeforeLoading(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		Intent intent = getIntent();
		// The extra must be present, because imagePaths.length is read below and by the adapter's
		// getCount.
		imagePaths = (String[]) intent.getSerializableExtra("img_path");

		currentPageView = (TextView) findViewById(R.id.page1);
		totalPageView  = (TextView) findViewById(R.id.page2);
		totalPageView.setText(" / " + String.valueOf(imagePaths.length));
		currentPageView.setText("1");

		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		ImagePagerAdapter adapter = new ImagePagerAdapter(instance);
		viewPager.setAdapter(adapter);

		if (savedInstanceState != null) {
			// Restores the lock state saved by onSaveInstanceState, defaulting to unlocked when
			// the key is absent.
			boolean isLocked = savedInstanceState.getBoolean(KEY_LOCKED, false);
			((HackyViewPager) viewPager).setLocked(isLocked);
		}

		ExitApplication.getInstance().addActivity(ShowImageActivity.this);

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


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.viewpager_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs each time the menu is shown, so the item is looked up, titled and given its
		// listener anew.
		lockMenuItem = menu.findItem(R.id.menu_lock);
		updateLockMenuTitle();

		lockMenuItem.setOnMenuItemClickListener(new MenuClickListener(this));

		return super.onPrepareOptionsMenu(menu);
	}

	final void toggleLock() {
		if (isPagerAttached()) {
			((HackyViewPager) viewPager).toggleLock();
		}
	}

	final void updateLockMenuTitle() {
		// Reports unlocked when the pager is not a HackyViewPager. The null check on lockMenuItem
		// covers calls made before the menu has been prepared.
		boolean isLocked = isPagerAttached() ? ((HackyViewPager) viewPager).isLocked(): false;
		String title = isLocked ? getString(R.string.menu_unlock) : getString(R.string.menu_lock);
		if (lockMenuItem != null) {
			lockMenuItem.setTitle(title);
		}
	}

	private boolean isPagerAttached() {
		return viewPager != null && viewPager instanceof HackyViewPager;
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (isPagerAttached()) {
			outState.putBoolean(KEY_LOCKED, ((HackyViewPager) viewPager).isLocked());
		}
		super.onSaveInstanceState(outState);
	}

}
