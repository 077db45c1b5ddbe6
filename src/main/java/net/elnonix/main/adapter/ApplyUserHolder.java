/*
 * Holds one apply-user row's avatar and status views, stored as that row's tag for reuse.
 */
package net.elnonix.main.adapter;

import android.widget.TextView;

import net.elnonix.reset.CircleImage;

/**
 * 校园兼职申请用户控件
 * 
 */
public final class ApplyUserHolder {
	final ApplyUserAdapter adapter;

	public CircleImage avatar;
	public TextView statusView;

	public ApplyUserHolder(ApplyUserAdapter adapter) {
		this.adapter = adapter;
	}
}
