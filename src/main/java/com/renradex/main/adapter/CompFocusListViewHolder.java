/*
 * Holds the view references of one focus-list row, so CompFocusListAdapter can rebind a recycled
 * row without looking the views up again.
 */
package com.renradex.main.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class CompFocusListViewHolder {

    final CompFocusListAdapter adapter;
    public CircleImage avatar;
    public TextView name;
    public TextView sign;
    public TextView time;
    public ImageView sex;
    public Button agreeButton;
    public Button disagreeButton;
    public TextView goneUndealText;

    public CompFocusListViewHolder(CompFocusListAdapter adapter) {
        this.adapter = adapter;
    }
}
