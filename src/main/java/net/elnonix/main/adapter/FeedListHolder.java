/*
 * Caches the views of one feed row; sexIcon receives a drawable id, while the counts are plain
 * text.
 */
package net.elnonix.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import net.elnonix.reset.CircleImage;

public final class FeedListHolder {
	public CircleImage icon;
	public TextView name;
	public TextView content;
	public ImageView sexIcon;
	public TextView viewCount;
	public TextView commentCount;
	public TextView time;
}
