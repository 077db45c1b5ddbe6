package net.elnonix.main.person;

import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Confirms deletion once the request succeeds; the reply body is not read.
 */
class CollectGoodsDeleteCallBack extends AjaxCallBack<String> {

	final UserCollectGoodsActivity activity;

	CollectGoodsDeleteCallBack(UserCollectGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		// The list is reloaded once the server has done the deletion.
		activity.onRefresh();
		Toast.makeText(activity.getApplicationContext(), "已删除！",
				Toast.LENGTH_SHORT).show();
	}

}
