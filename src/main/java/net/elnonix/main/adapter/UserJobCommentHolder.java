/*
 * Caches the child views of one UserJobCommentAdapter row, so getView rebinds a recycled row
 * without repeating its findViewById lookups.
 */
package net.elnonix.main.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class UserJobCommentHolder {

    public CircleImage logo;
    public TextView title;
    public TextView time;
    public TextView comment;
    public RatingBar rating;
    final UserJobCommentAdapter parent;

    public UserJobCommentHolder(UserJobCommentAdapter adapter) {
        parent = adapter;
    }
}
