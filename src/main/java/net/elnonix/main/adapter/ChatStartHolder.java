/*
 * Caches the child views of one chat row: icon, content and time belong to the other-party layout,
 * while the my* fields and readState belong to the own layout.
 */
package net.elnonix.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class ChatStartHolder {
	public CircleImage icon;
	public TextView content;
	public TextView time;
	
	public LinearLayout meLayout;
	public LinearLayout otherLayout;
	public CircleImage myIcon;
	public TextView myContent;
	public TextView readState;
	public TextView myTime;
}
