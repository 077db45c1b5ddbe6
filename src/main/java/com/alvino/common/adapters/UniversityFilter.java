/*
 * Runs university name searches for UniversityAdapter: performFiltering queries the database in
 * the background, and publishResults copies the hits into the adapter's universities list. An
 * empty result becomes a null FilterResults, which publishResults logs and ignores, so the
 * previous list stays on screen.
 */
package com.alvino.common.adapters;

import android.util.Log;
import android.widget.Filter;

import com.alvino.common.instance.UniversityInfo;

import java.util.ArrayList;
import java.util.List;

class UniversityFilter extends Filter{
	
	final UniversityAdapter adapter;

	UniversityFilter(UniversityAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence sequence) {
		FilterResults results = new FilterResults();
		// The constraint must not be null, since toString is called on it.
		adapter.filtered = adapter.queryUniversities(sequence.toString());
		if (adapter.filtered != null && adapter.filtered.size() > 0) {
			results.values = adapter.filtered;
			results.count = adapter.filtered.size();
		}else {
			results = null;
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence sequence, FilterResults result) {
		if (result != null) {
			@SuppressWarnings("rawtypes")
			List infoList = (List) result.values;
			// A fresh list is built, so the displayed rows no longer share the list object written
			// by the background step.
			adapter.universities = new ArrayList<UniversityInfo>();
			if (infoList!=null && infoList.size()>0) {
				for (int i = 0; i < infoList.size(); i++) {
					adapter.universities.add((UniversityInfo) infoList.get(i));
					adapter.notifyDataSetChanged();
				}
			}else {
				Log.d("TAG", "出现问题！");
			}
		}else {
			Log.d("TAG", "传入数据有误!");
		}
	}

}
