/*
 * Caches the child views of one row inflated by CompFocusListAdapter, so getView can rebind a
 * recycled row without repeating findViewById lookups.
 */
package net.elnonix.main.adapter;

import android.widget.Button;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class CompFocusHolder {

    public CircleImage logo;
    public TextView name;
    public TextView about;
    public TextView time;
    public Button agreeButton;
    public Button disagreeButton;
    final CompFocusListAdapter parent;

    public CompFocusHolder(CompFocusListAdapter adapter) {
        parent = adapter;
    }
}
