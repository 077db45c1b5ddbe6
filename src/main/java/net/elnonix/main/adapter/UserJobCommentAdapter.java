/*
 * Binds a user's job comment rows, one map per row, into recycled views of the
 * user_job_comment_item layout for UserJobCommentActivity. The constructor builds the inflater,
 * FinalBitmap loader and default bitmap once. getView inflates a row and caches its children in a
 * UserJobCommentHolder only when no recycled view is offered, then fills the logo, title, time,
 * comment and star rating. It reads updated_at, comment and star_level, whereas JobCommentAdapter
 * fills the same layout from the cp_ and comp_ keys.
 */
package net.elnonix.main.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.person.UserJobCommentActivity;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class UserJobCommentAdapter extends BaseAdapter implements ApiEndpoints {

    private UserJobCommentActivity activity;
    private List<Map<String, Object>> items;
    private LayoutInflater inflater;
    private FinalBitmap bitmapLoader;
    private Bitmap defaultBitmap;

    public UserJobCommentAdapter(UserJobCommentActivity activity, List<Map<String, Object>> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
        bitmapLoader = FinalBitmap.create(activity);
        defaultBitmap = (new BitmapLoader(activity, R.drawable.app_logo)).loadBitmap();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserJobCommentHolder holder;
        if (convertView == null) {
            holder = new UserJobCommentHolder(this);
            convertView = inflater.inflate(R.layout.user_job_comment_item, null);
            holder.logo = (CircleImage) convertView.findViewById(R.id.ci_logo);
            holder.title = (TextView) convertView.findViewById(R.id.job_title);
            holder.time = (TextView) convertView.findViewById(R.id.updated_at);
            holder.comment = (TextView) convertView.findViewById(R.id.comment);
            holder.rating = (RatingBar) convertView.findViewById(R.id.star_level);
            convertView.setTag(holder);
        } else {
            holder = (UserJobCommentHolder) convertView.getTag();
        }
        // The logo path is appended to a fixed base address, and the default bitmap fills both
        // placeholder arguments. A missing logo key throws on toString.
        bitmapLoader.display(holder.logo, "http://203.0.113.10/files/" + items.get(position).get("logo").toString(), defaultBitmap, defaultBitmap);
        holder.title.setText(items.get(position).get("title").toString());
        // A formatter is created per bind because this adapter holds none as a field.
        holder.time.setText((new TimestampFormatter()).formatTimestamp(items.get(position).get("updated_at").toString()));
        // An empty comment hides the view; the VISIBLE branch restores rows recycled from an
        // earlier empty comment.
        if (items.get(position).get("comment").toString().equals("")) {
            holder.comment.setVisibility(View.GONE);
        } else {
            holder.comment.setVisibility(View.VISIBLE);
            holder.comment.setText(items.get(position).get("comment").toString());
        }
        // star_level must parse as a float: for example, "4" gives four stars. Otherwise
        // parseFloat throws NumberFormatException.
        holder.rating.setRating(Float.parseFloat(items.get(position).get("star_level").toString()));
        return convertView;
    }
}
