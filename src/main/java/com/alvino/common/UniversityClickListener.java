/*
 * Copies the name of the tapped university into the ChooseUniversity input field. The item is read
 * from the adapter at the tapped position and must be a UniversityInfo.
 */
package com.alvino.common;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alvino.common.instance.UniversityInfo;

class UniversityClickListener implements AdapterView.OnItemClickListener {
	
	final ChooseUniversity activity;
	
	UniversityClickListener(ChooseUniversity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UniversityInfo info=(UniversityInfo) parent.getItemAtPosition(position);
		Log.d("TAG","info:"+info.getName()+"::"+info.getCoid());
		activity.universityInput.setText(info.getName());
		
	}
}
