package net.elnonix.main.find;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alvino.common.instance.UniversityInfo;

class GoodsAddSecondUniversityClickListener implements AdapterView.OnItemClickListener {
	final GoodsAddActivitySecond activity;

	GoodsAddSecondUniversityClickListener(GoodsAddActivitySecond goodsaddactivity) {
		activity = goodsaddactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		UniversityInfo universityinfo = (UniversityInfo) adapterview.getItemAtPosition(i);
		Log.d("TAG",
				(new StringBuilder("info:")).append(universityinfo.getName())
						.append("::")
						.append(universityinfo.getCoid())
						.toString());
		activity.collegeId = universityinfo.getCoid();
		activity.collegeInput.setText(universityinfo.getName());
	}
}
