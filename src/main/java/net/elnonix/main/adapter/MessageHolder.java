/*
 * Caches the time and content views of one message row.
 */
package net.elnonix.main.adapter;

import android.widget.TextView;

public class MessageHolder {
	public TextView time;
	public TextView content;
}
