/*
 * Item-click handler for the college list of GoodsAddActivitySecond that stores the chosen
 * university's coid in collegeId and writes its name into the college input.
 */
package net.elnonix.main.find;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alvino.common.instance.UniversityInfo;

class GoodsAddSecondUniversityClickListener implements AdapterView.OnItemClickListener {
	final GoodsAddActivitySecond activity;

	GoodsAddSecondUniversityClickListener(GoodsAddActivitySecond activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UniversityInfo university = (UniversityInfo) parent.getItemAtPosition(position);
		Log.d("TAG",
				"info:" + university.getName()
						+ "::"
						+ university.getCoid());
		// The id lives in collegeId; the text field gets only the name.
		activity.collegeId = university.getCoid();
		activity.collegeInput.setText(university.getName());
	}
}
