/*
 * Binds reviews of applicants into job_apply_comment_item rows in JobApplyCommentActivity: avatar,
 * name, update time, comment text and a star rating. Avatars load over HTTP through FinalBitmap
 * with no placeholder image supplied. Views are cached in a JobApplyCommentHolder tag, so a
 * recycled row is only rebound.
 */
package net.elnonix.main.adapter;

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
import net.elnonix.main.index.JobApplyCommentActivity;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

/**
 * 申请用户评价列表适配器
 * 
 */
public class JobApplyCommentAdapter extends BaseAdapter implements ApiEndpoints {

	private LayoutInflater inflater;
	private List<Map<String, Object>> items;
	private FinalBitmap bitmapLoader;
	private JobApplyCommentActivity activity;

	public JobApplyCommentAdapter(JobApplyCommentActivity activity,
			List<Map<String, Object>> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		this.bitmapLoader = FinalBitmap.create(activity);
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		JobApplyCommentHolder holder;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// five views are looked up once.
		if (convertView == null) {
			holder = new JobApplyCommentHolder(this);
			convertView = inflater.inflate(R.layout.job_apply_comment_item,
					null);
			holder.avatar = (CircleImage) convertView
					.findViewById(R.id.user_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.updated_at);
			holder.commentView = (TextView) convertView
					.findViewById(R.id.comment);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.star_level);
			convertView.setTag(holder);
		} else {
			holder = (JobApplyCommentHolder) convertView.getTag();
		}
		// Only the view and the URL are passed, so no default image is shown while loading or on
		// failure.
		bitmapLoader.display(holder.avatar,
				"http://203.0.113.10/files/" + items.get(position).get("icon").toString());
		holder.nameView.setText(items.get(position).get("name").toString());
		// A new TimestampFormatter is built for every row that is bound.
		holder.timeView.setText(new TimestampFormatter().formatTimestamp(items
				.get(position).get("updated_at").toString()));
		holder.commentView.setText(items.get(position).get("comment")
				.toString());
		// star_level is parsed from its text form: "4" gives 4.0 stars and "3.5" gives 3.5. A
		// non-numeric value throws NumberFormatException.
		holder.ratingBar.setRating(Float.parseFloat(items.get(position)
				.get("star_level").toString()));
		return convertView;
	}

}
