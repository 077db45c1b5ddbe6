/*
 * Shows three privacy switches for the current user and sends each change to the server. onCreate
 * sets each switch from the cached user map, where only the string "1" counts as on, and attaches
 * the listeners only after that. updateOpenSetting sends the setting name and its new value as a
 * query parameter, and PrivacySaveCallBack receives both along with the reply.
 */
package net.elnonix.main.person;

import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class UserPrivacyActivity extends FinalActivity implements
		ApiEndpoints {

	@ViewInject(id = R.id.open_contact_stranger)
	Switch contactStrangerSwitch;

	@ViewInject(id = R.id.open_contact_workmate)
	Switch contactWorkmateSwitch;

	@ViewInject(id = R.id.open_exp_stranger)
	Switch expStrangerSwitch;

	@ViewInject(id = R.id.app_title)
	TextView titleView;

	String value;

	private String userId;
	private Map<String, String> userMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.person_privacy);
		titleView.setText("用户隐私");
		userId = ((AppActivity) getApplication()).getCurrentUserId();
		userMap = ((AppActivity) getApplication()).getUserMap();
		// Each of the three keys must be present in the user map; a missing key makes equals throw
		// a NullPointerException.
		if (userMap.get("open_contact_stranger").equals("1")) {
			contactStrangerSwitch.setChecked(true);
		} else {
			contactStrangerSwitch.setChecked(false);
		}
		if (userMap.get("open_contact_workmate").equals("1")) {
			contactWorkmateSwitch.setChecked(true);
		} else {
			contactWorkmateSwitch.setChecked(false);
		}
		if (userMap.get("open_exp_stranger").equals("1")) {
			expStrangerSwitch.setChecked(true);
		} else {
			expStrangerSwitch.setChecked(false);
		}

		// Listeners are attached after the initial setChecked calls, so loading the saved state
		// does not send any requests to the server.
		contactStrangerSwitch
				.setOnCheckedChangeListener(new ContactStrangerCheckListener(
						this));
		contactWorkmateSwitch
				.setOnCheckedChangeListener(new ContactWorkmateCheckListener(
						this));
		expStrangerSwitch
				.setOnCheckedChangeListener(new ExpStrangerCheckListener(this));

		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking is started here and paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 更改开启陌生人联系、同事可联系、被陌生人浏览隐私
	 */
	public void updateOpenSetting(String type, String value) {
		httpClient.get("http://jobs.example/app/index.php?m=api&c=user&a=userOpen&id=" + userId
				+ "&" + type + "=" + value, new PrivacySaveCallBack(this, type,
				value));
	}
}
