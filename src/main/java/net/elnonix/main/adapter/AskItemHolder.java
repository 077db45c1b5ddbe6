/*
 * Row view holder for the question list: public view fields that the adapter fills, plus the
 * adapter that made it.
 */
package net.elnonix.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

/**
 * 问答列表行控件
 */
public final class AskItemHolder {
	final AskListAdapter adapter;

	public CircleImage icon;
	public TextView name;
	public TextView content;
	public ImageView sex;
	public TextView type;
	public TextView viewCount;
	public TextView comment;
	public TextView time;

	public AskItemHolder(AskListAdapter adapter) {
		this.adapter = adapter;
	}
}
