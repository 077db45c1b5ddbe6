package net.elnonix.main.find;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alvino.common.instance.UniversityInfo;

class GoodsAddUniversityClickListener implements AdapterView.OnItemClickListener {
	final GoodsAddActivity activity;

	GoodsAddUniversityClickListener(GoodsAddActivity goodsaddactivity) {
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
		activity.universityEdit.setText(universityinfo.getName());
	}
}
