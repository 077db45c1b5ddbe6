/*
 * Holds the views of one chat row, filled once by ChatAdapter.getView and reused through the view
 * tag; the me fields belong to the local-side layout and the rest to the opposite side.
 */
package com.alvino.common.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class ChatViewHolder{
	public CircleImage avatar;
	public LinearLayout otherLayout;
	public LinearLayout meLayout;
	public CircleImage meAvatar;
	
	public TextView meReadView;
	public TextView meTimeView;
	
	public TextView contentView;
	public TextView timeView;
	public TextView meContentView;
	
	final ChatAdapter owner;

	public ChatViewHolder(ChatAdapter owner) {
		super();
		this.owner = owner;
	}
}
