/*
 * Holds the view references of one job row, so CompJobAdapter can rebind recycled rows without
 * repeated lookups.
 */
package com.renradex.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于重用comp职位信息的列表
 */
public class CompJobViewHolder {

    final CompJobAdapter adapter;
    public ImageView typeImage;
    public TextView title;//显示标题
    public TextView checked;
    public TextView area;
    public TextView payType;
    public TextView time;

    public CompJobViewHolder(CompJobAdapter adapter) {
        this.adapter = adapter;
    }
}
