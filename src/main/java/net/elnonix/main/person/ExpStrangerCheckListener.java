/*
 * On each toggle, writes "1" when checked or "0" when not into the activity's value field and
 * sends it as the open_exp_stranger setting.
 */
package net.elnonix.main.person;

import android.widget.CompoundButton;

// 陌生人可见 监听器
	class ExpStrangerCheckListener implements CompoundButton.OnCheckedChangeListener {
		final UserPrivacyActivity activity;

		ExpStrangerCheckListener(UserPrivacyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				activity.value = "1";
			} else {
				activity.value = "0";
			}
			activity.updateOpenSetting("open_exp_stranger", activity.value);
		}
	}
