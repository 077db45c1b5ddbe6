/*
 * Caches the name text view of one university row for reuse by UniversityAdapter.
 */
package com.alvino.common.adapters;

import android.widget.TextView;

final class UniversityViewHolder{
	TextView nameView;
	final UniversityAdapter adapter;

	UniversityViewHolder(UniversityAdapter adapter) {
		this.adapter = adapter;
	}
}
