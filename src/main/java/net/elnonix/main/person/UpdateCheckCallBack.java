/*
 * Handles the update-check reply for the settings screen. The JSON object is parsed into the
 * screen's updateInfo map. When "code" is 1, a dialog shows the "detail" text under a title built
 * from "ver". The confirm button's listener gets the "upsrc" download address, and the cancel
 * button gets its own listener. Any other code toasts the "info" text.
 */
package net.elnonix.main.person;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.tsz.afinal.http.AjaxCallBack;

class UpdateCheckCallBack extends AjaxCallBack<String> {

	final SetActivity activity;

	UpdateCheckCallBack(SetActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {

			// If parsing throws, updateInfo keeps its earlier value and neither a dialog nor a
			// toast appears.
			activity.updateInfo = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			// 将JSON数据转为map
			Log.d("TAG", "获取的数据为:" + activity.updateInfo.toString());
			// 判断是否存在新版本
			if (String.valueOf(activity.updateInfo.get("code")).equals("1")) {
				final String downloadUrl = activity.updateInfo.get("upsrc");
				android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setIcon(R.drawable.ic_launcher);
				builder.setMessage(activity.updateInfo.get("detail"));
				builder.setTitle("最新版本 v" + activity.updateInfo.get("ver"));
				// Both listeners get this callback so they can reach the settings screen; the
				// confirm listener also receives the download address.
				builder.setPositiveButton("确定", new UpdateConfirmListener(this, downloadUrl));
				builder.setNegativeButton("取消", new UpdateCancelListener(this));
				// 创建对话框
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			} else {
				Toast.makeText(activity.getApplicationContext(),
						activity.updateInfo.get("info"), Toast.LENGTH_SHORT).show();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A failed request shows nothing to the user.
	 */
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
	}

}
