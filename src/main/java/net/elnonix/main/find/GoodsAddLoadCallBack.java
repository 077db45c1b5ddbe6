/*
 * Downloads the university list for GoodsAddActivitySecond and parses it into
 * activity.universities. It saves every entry through activity.database, then sends message 1 to
 * activity.handler to signal completion. Progress and network failure are shown as toasts.
 */
package net.elnonix.main.find;

import android.util.Log;
import android.widget.Toast;

import com.alvino.common.instance.UniversityInfo;

import java.io.IOException;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

class GoodsAddLoadCallBack extends AjaxCallBack<String> {
	
	final GoodsAddActivitySecond activity;
	
	GoodsAddLoadCallBack(GoodsAddActivitySecond activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		// A long toast is raised on every progress callback, so a download that reports progress
		// many times queues many toasts.
		Toast.makeText(activity, 
				"正在加载数据，请等待",
				Toast.LENGTH_LONG).show();
		Log.d("TAG", "正在加载数据...");
				
	}
	
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		Log.d("TAG", "获取数据成功!");
		try {
		    // The parsed list replaces universities rather than adding to it. On a parse error
		    // nothing is saved and no message is sent; the error is only printed.
		    activity.universities = ApiEndpoints.jsonMapper.readValue(result, new UniversityListTypeToken(this));
            for (UniversityInfo u : activity.universities) {
                activity.database.save(u);
            }
		    Log.d("TAG", "存储数据成功!");
		    // This runs only after every entry has been saved, so message 1 marks a finished
		    // store.
		    activity.handler.sendEmptyMessage(1);
		} catch (IOException e) {
		    e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity, 
				"网络错误请检查！",
				Toast.LENGTH_SHORT).show();
	}
}
