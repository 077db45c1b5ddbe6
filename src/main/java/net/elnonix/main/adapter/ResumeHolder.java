/*
 * Keeps one resume row's avatar, name and sign views, attached as the row's tag by
 * ResumeListAdapter.
 */
package net.elnonix.main.adapter;

import android.widget.TextView;

import net.elnonix.reset.CircleImage;

/**
 * 简历控件
 * 
 */
public final class ResumeHolder {
	final ResumeListAdapter adapter;

	public CircleImage avatar;
	public TextView nameView;
	public TextView signView;

	public ResumeHolder(ResumeListAdapter adapter) {
		this.adapter = adapter;
	}

}
