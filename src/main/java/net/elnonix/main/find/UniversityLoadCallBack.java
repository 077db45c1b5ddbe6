/*
 * Receives the university list for GoodsAddActivity. It logs progress, parses the JSON body into
 * UniversityInfo objects, assigns them to activity.universities and saves each one to the
 * activity's database. On failure it shows a network toast.
 */
package net.elnonix.main.find;

import android.util.Log;
import android.widget.Toast;

import com.alvino.common.instance.UniversityInfo;

import java.io.IOException;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

class UniversityLoadCallBack extends AjaxCallBack<String> {
	final GoodsAddActivity activity;

	UniversityLoadCallBack(GoodsAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		Log.d("TAG", "\u6B63\u5728\u52A0\u8F7D\u6570\u636E...");
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		Log.d("TAG", "\u83B7\u53D6\u6570\u636E\u6210\u529F!");
		try {
			// If readValue throws, this assignment never happens, so the previous list stays and
			// nothing is saved.
			activity.universities = ApiEndpoints.jsonMapper.readValue(result,
					new UniversityListTypeReference(this));
			for (UniversityInfo university : activity.universities) {
				activity.database.save(university);
			}
			Log.d("TAG", "\u5B58\u50A8\u6570\u636E\u6210\u529F!");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity, "\u7F51\u7EDC\u9519\u8BEF\u8BF7\u68C0\u67E5\uFF01",
				Toast.LENGTH_SHORT).show();
	}
}
