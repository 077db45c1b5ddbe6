/*
 * Supplies one PhotoView per entry of ShowImageActivity.imagePaths and loads each through the
 * activity's static image loader and display options. The activity must therefore set those static
 * fields before it attaches this adapter.
 */
package net.elnonix.main.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import net.elnonix.main.R;
import net.elnonix.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter {
    private static Context context;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }
    public ImagePagerAdapter(Context context) {
        ImagePagerAdapter.context = context;
    }

    @Override
    public int getCount() {
        return ShowImageActivity.imagePaths.length;
    }

    public View createPage(final ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // An empty or null path shows the app logo and skips loading; any other path is appended
        // to a fixed server base URL.
        if (TextUtils.isEmpty(ShowImageActivity.imagePaths[position])) {
            photoView.setBackgroundResource(R.drawable.app_logo);
        } else {
            ShowImageActivity.imageLoader.loadImage(
                    "http://203.0.113.10/elnonix/" + ShowImageActivity.imagePaths[position] , ShowImageActivity.displayOptions, new PhotoLoadingListener(this , photoView));
        }
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity and destroyItem removes it directly.
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
