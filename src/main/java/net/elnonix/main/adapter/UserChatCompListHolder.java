/*
 * Caches the avatar, name, content, time, read-state text and user area of one chat row so
 * UserChatCompListAdapter can rebind it; parent keeps the adapter that made it.
 */
package net.elnonix.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class UserChatCompListHolder {

    public CircleImage icon;
    public TextView name;
    public TextView content;
    public TextView time;
    public TextView readState;
    public LinearLayout userArea;
    final UserChatCompListAdapter parent;

    public UserChatCompListHolder(UserChatCompListAdapter adapter) {
        parent = adapter;
    }
}
