/*
 * Keeps one review row's avatar, name, time, comment and rating views, stored as the row's tag by
 * JobApplyCommentAdapter.
 */
package net.elnonix.main.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

/**
 * 申请用户评价控件
 * 
 */
public final class JobApplyCommentHolder {

	/**
	 * The adapter that created this holder.
	 */
	final JobApplyCommentAdapter adapter;
	
	public CircleImage avatar;
	public TextView nameView;
	public TextView timeView;
	public TextView commentView;
	public RatingBar ratingBar;

	public JobApplyCommentHolder(JobApplyCommentAdapter adapter) {
		this.adapter = adapter;
	}
}
