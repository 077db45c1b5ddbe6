package net.elnonix.main.find;

import android.util.Log;
import android.widget.Toast;

import com.alvino.common.instance.UniversityInfo;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

class UniversityLoadCallBack extends AjaxCallBack<String> {
	final GoodsAddActivity activity;

	UniversityLoadCallBack(GoodsAddActivity goodsaddactivity) {
		activity = goodsaddactivity;
	}

	@Override
	public void onLoading(long l, long l1) {
		super.onLoading(l, l1);
		Log.d("TAG", "\u6B63\u5728\u52A0\u8F7D\u6570\u636E...");
	}

	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		Log.d("TAG", "\u83B7\u53D6\u6570\u636E\u6210\u529F!");
		try {
			activity.universities = (List) ApiEndpoints.jsonMapper.readValue(s,
					new UniversityListTypeReference(this));
			for (Iterator iterator = activity.universities.iterator(); iterator
					.hasNext(); activity.database.save((UniversityInfo) iterator
					.next()))
				;
			Log.d("TAG", "\u5B58\u50A8\u6570\u636E\u6210\u529F!");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s) {
		super.onFailure(throwable, i, s);
		Toast.makeText(activity, "\u7F51\u7EDC\u9519\u8BEF\u8BF7\u68C0\u67E5\uFF01",
				0).show();
	}
}
