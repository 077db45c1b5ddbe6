/*
 * Holds the views of one job comment row, so CompJobCommentListAdapter can keep it as the row's
 * tag and skip repeated findViewById calls.
 */
package com.renradex.main.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class CompJobCommentViewHolder
{
    final CompJobCommentListAdapter adapter;
    
    public CircleImage logo;
    public TextView nameView;
    public TextView titleView;
    public TextView timeView;
    public TextView commentView;
    public RatingBar ratingBar;
    
    public CompJobCommentViewHolder(CompJobCommentListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
