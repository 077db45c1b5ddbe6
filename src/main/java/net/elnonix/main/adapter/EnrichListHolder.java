/*
 * Caches the title, content and time views of one article row.
 */
package net.elnonix.main.adapter;

import android.widget.TextView;

public final class EnrichListHolder {
	public TextView title;
	public TextView content;
	public TextView time;
}
