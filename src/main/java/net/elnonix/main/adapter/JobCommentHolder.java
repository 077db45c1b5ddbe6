/*
 * Caches the child views of one JobCommentAdapter row, so a recycled row is rebound without
 * looking its children up again.
 */
package net.elnonix.main.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class JobCommentHolder {

    public CircleImage logo;
    public TextView title;
    public TextView time;
    public TextView comment;
    public RatingBar rating;
    final JobCommentAdapter parent;

    public JobCommentHolder(JobCommentAdapter adapter) {
        parent = adapter;
    }
}
