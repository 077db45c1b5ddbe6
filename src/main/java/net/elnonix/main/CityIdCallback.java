package net.elnonix.main;

import android.util.Log;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * Turns the stored bd city id into the server's cityID. Only the first list entry is read.
 */
class CityIdCallback extends AjaxCallBack<String> {
	final MainIndexActivity activity;

	CityIdCallback(MainIndexActivity mainIndexActivity) {
		activity = mainIndexActivity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		Log.d("TAG", "请求成功" + t);
		List<Object> rows;
		try {
			rows = ApiEndpoints.jsonMapper.readValue(t, List.class);
			// A JSON null reply leaves rows null and lands in the NullPointerException catch, an empty
			// array in the IndexOutOfBoundsException one. The bd city id is cleared only after cityID
			// is stored.
			String cityId = (String) ((Map<String, Object>) rows.get(0)).get("cityID");
			((AppActivity) activity.getApplication()).setCityId(cityId);
			((AppActivity) activity.getApplication()).setBdCityId("");
		} catch (IOException e) {
			e.printStackTrace();
			Log.d("TAG", "出现异常");
		} catch (NullPointerException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			Log.d("TAG", "出现异常");
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Log.d("TAG", "网络错误");
		ToastUtil.showToast(activity.getApplicationContext(),
				"网络链接不稳定,请及时检查!");
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		Log.d("TAG", "正在请求...");
	}
}
