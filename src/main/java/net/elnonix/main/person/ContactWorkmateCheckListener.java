/*
 * Converts the checkbox state to "1" or "0" and saves it as open_contact_workmate through
 * updateOpenSetting, passing the activity's value field, which the other privacy listeners also
 * overwrite.
 */
package net.elnonix.main.person;

import android.widget.CompoundButton;

// 同事可联系 监听器
	class ContactWorkmateCheckListener implements CompoundButton.OnCheckedChangeListener {
		final UserPrivacyActivity activity;

		ContactWorkmateCheckListener(UserPrivacyActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				activity.value = "1";
			} else {
				activity.value = "0";
			}
			activity.updateOpenSetting("open_contact_workmate", activity.value);
		}
	}
