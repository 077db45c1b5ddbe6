/*
 * Plain view holder: public view fields that the adapter looks up once and rebinds for each row,
 * plus the adapter that created it.
 */
package com.renradex.main.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

/**
 * 用于重用comp对自己职位的已评论列表
 */
public final class CompJobApplyCommentViewHolder {

    /**
     * Not read by the holder. The views below are filled by the adapter on each bind.
     */
    final CompJobApplyCommentListAdapter adapter;
    public CircleImage logo;
    public TextView jobTitle;//职位的title
    public TextView name;//评论用户姓名
    public TextView updatedAt;//评论时间
    public TextView comment;//评论
    public RatingBar starLevel;//星级

    public CompJobApplyCommentViewHolder(CompJobApplyCommentListAdapter adapter) {
        this.adapter = adapter;
    }
}
