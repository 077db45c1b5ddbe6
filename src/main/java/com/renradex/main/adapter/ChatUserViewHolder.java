/*
 * Caches the views of one chat user row, so CompChatUserListAdapter can keep it as the row's tag
 * and skip findViewById when the row is recycled.
 */
package com.renradex.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class ChatUserViewHolder {
    final CompChatUserListAdapter adapter;
    
    public CircleImage avatar;
    public TextView nameView;
    public TextView contentView;
    public TextView readView;
    public TextView timeView;
    public LinearLayout areaLayout;
    
    public ChatUserViewHolder(CompChatUserListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
