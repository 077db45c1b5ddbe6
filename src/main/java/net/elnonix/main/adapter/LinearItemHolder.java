package net.elnonix.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class LinearItemHolder {

    public CircleImage icon;
    public TextView name;
    public TextView content;
    public TextView time;
    public TextView type;
    public LinearLayout layout;
    final ChatUserListAdapter2 parent;

    public LinearItemHolder(ChatUserListAdapter2 chatuserlistadapter) {
        parent = chatuserlistadapter;
    }
}
