/*
 * Caches the single text view of one radical grid item for reuse.
 */
package com.alvino.common.radical;

import android.widget.TextView;

class RadicalViewHolder{
	public TextView text;
	
	final RadicalAdapter adapter;

	RadicalViewHolder(RadicalAdapter adapter) {
		this.adapter = adapter;
	}
}
