/*
 * Caches the views of one IndexNewAdapter row: a type image, an agent image, and text views for
 * title, time, area, pay, pay type and view count.
 */
package net.elnonix.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 新兼职列表行控件
 */
public final class IndexNewHolder {
	final IndexNewAdapter adapter;

	public ImageView typeImg;
	public TextView title;
	public TextView time;
	public TextView area;
	public TextView pay;
	public TextView payType;
	public TextView viewCount;
	public ImageView agent;

	public IndexNewHolder(IndexNewAdapter adapter) {
		this.adapter = adapter;
	}
}
