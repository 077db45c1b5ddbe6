/*
 * Caches the views of one goods row, including icon, which is a TextView and not an ImageView; the
 * fields are filled by the inflating code, and the owning GoodsListAdapter is kept.
 */
package net.elnonix.main.adapter;

import android.widget.TextView;

/**
 * 二手商品列表行控件（图片以背景显示在 TextView 上）
 */
public final class GoodsListHolder {
	final GoodsListAdapter adapter;

	public TextView icon;
	public TextView title;
	public TextView payType;
	public TextView description;
	public TextView time;
	public TextView price;
	public TextView school;
	public TextView type;

	public GoodsListHolder(GoodsListAdapter adapter) {
		this.adapter = adapter;
	}
}
