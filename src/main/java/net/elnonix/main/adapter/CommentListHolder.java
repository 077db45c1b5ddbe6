/*
 * Holds the views of one comment row so the adapter can fill them again without searching the
 * layout; every view field is public and assigned from outside, and the holder keeps the
 * CommentListAdapter that built it.
 */
package net.elnonix.main.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

/**
 * 校园兼职评论控件
 * 
 */
public final class CommentListHolder {

	/**
	 * The owning adapter. replyArea is shown only for rows whose refer_id is not "0", and
	 * bestButton only when ask_id is not "0".
	 */
	final CommentListAdapter adapter;

	public TextView timeView;
	public CircleImage avatar;
	public TextView nameView;
	public TextView commentView;
	public LinearLayout replyArea;
	public TextView replyNameView;
	public TextView replyCommentView;
	public CircleImage replyAvatar;
	public Button replyButton;
	public Button bestButton;

	public CommentListHolder(CommentListAdapter adapter) {
		this.adapter = adapter;
	}
}
