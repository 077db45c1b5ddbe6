/*
 * Caches the avatar image and the text views of one IndexAcpAdapter row, such as nickname, phone,
 * pay and view count; the fields are public and are assigned by the adapter after inflation.
 */
package net.elnonix.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 一起吧列表行控件
 */
public final class IndexAcpHolder {
	final IndexAcpAdapter adapter;

	public ImageView avatar;
	public TextView nickname;
	public TextView phone;
	public TextView shareTime;
	public TextView college;
	public TextView feel;
	public TextView title;
	public TextView area;
	public TextView pay;
	public TextView payType;
	public TextView jobType;
	public TextView viewCount;

	public IndexAcpHolder(IndexAcpAdapter adapter) {
		this.adapter = adapter;
	}
}
