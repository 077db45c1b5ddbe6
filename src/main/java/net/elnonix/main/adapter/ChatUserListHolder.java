/*
 * Caches one chat-partner row's views; userArea is the container that gets collapsed to hide the
 * current user's own entry.
 */
package net.elnonix.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class ChatUserListHolder {
	public CircleImage icon;
	public TextView name;
	public TextView content;
	public TextView time;
	public TextView readState;
	public LinearLayout userArea;
}
