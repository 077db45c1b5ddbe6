/*
 * Caches the header and name text views of one city row for reuse.
 */
package com.alvino.common.adapters;

import android.widget.TextView;

final class CityViewHolder{
	TextView catalog;
	TextView title;
}
