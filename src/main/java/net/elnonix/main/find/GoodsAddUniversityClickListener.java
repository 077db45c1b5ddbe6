/*
 * Item-click handler for the university list of GoodsAddActivity that logs the chosen university
 * and writes only its name into universityEdit. Unlike the second form's handler, it logs the coid
 * but does not store it.
 */
package net.elnonix.main.find;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alvino.common.instance.UniversityInfo;

class GoodsAddUniversityClickListener implements AdapterView.OnItemClickListener {
	final GoodsAddActivity activity;

	GoodsAddUniversityClickListener(GoodsAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UniversityInfo university = (UniversityInfo) parent.getItemAtPosition(position);
		Log.d("TAG",
				"info:" + university.getName()
						+ "::"
						+ university.getCoid());
		activity.universityEdit.setText(university.getName());
	}
}
