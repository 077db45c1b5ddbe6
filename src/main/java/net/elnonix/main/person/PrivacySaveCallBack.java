/*
 * Shows the reply's info text after a privacy setting is saved. When the reply's error field is
 * the string "1", the key and value held by this callback are also written into the application's
 * user map.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

// 网络回调（持有 activity 引用）
	class PrivacySaveCallBack extends AjaxCallBack<String> {
		final UserPrivacyActivity activity;
		/**
		 * Key and value are kept in this object, so later changes to the activity's shared value
		 * field do not affect what gets stored.
		 */
		final String key;
		final String value;

		PrivacySaveCallBack(UserPrivacyActivity activity, String key, String value) {
			this.activity = activity;
			this.key = key;
			this.value = value;
		}

		@Override
		public void onSuccess(String t) {
			super.onSuccess(t);
			try {
				Map<String, Object> reply = ApiEndpoints.jsonMapper.readValue(t, Map.class);
				if (((String) reply.get("error")).equals("1")) {
					Toast.makeText(activity.getApplicationContext(), (CharSequence) reply.get("info"), Toast.LENGTH_SHORT).show();
					((AppActivity) activity.getApplication()).setUserMapKey(key, value);
				} else {
					Toast.makeText(activity.getApplicationContext(), (CharSequence) reply.get("info"), Toast.LENGTH_SHORT).show();
				}
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
