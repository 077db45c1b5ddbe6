/*
 * Binds a list of applicant maps from JobDetailActivity into apply_user_item rows, each showing a
 * circular avatar loaded over HTTP and a status text produced by TypeBean. getView inflates a row
 * only when no recycled view is offered, and keeps the row's views in an ApplyUserHolder tag so
 * later calls just rebind them. When the list has eight or more entries, its final entry is drawn
 * as a "more" tile instead of a user.
 */
package net.elnonix.main.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.main.index.JobDetailActivity;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

/**
 * 校园兼职申请用户适配器
 * 
 */
public class ApplyUserAdapter extends BaseAdapter implements ApiEndpoints {

	private LayoutInflater inflater;
	private FinalBitmap bitmapLoader;
	private List<Map<String, Object>> items;
	private JobDetailActivity activity;
	Bitmap defaultBitmap;

	TimestampFormatter dateFormatter;

	public ApplyUserAdapter(JobDetailActivity activity,
			List<Map<String, Object>> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		this.bitmapLoader = FinalBitmap.create(activity);
		// Loaded once here and passed to FinalBitmap as both the loading image and the failure
		// image, so an avatar slot is never left blank.
		this.defaultBitmap = new BitmapLoader(activity, R.drawable.app_logo)
				.loadBitmap();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ApplyUserHolder holder;
		if (convertView == null) {
			holder = new ApplyUserHolder(this);
			convertView = inflater.inflate(R.layout.apply_user_item, null);
			holder.avatar = (CircleImage) convertView
					.findViewById(R.id.user_icon);
			holder.statusView = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (ApplyUserHolder) convertView.getTag();
		}
		// Only the final row of a list with at least eight entries becomes the "more" tile. With 8
		// entries, position 7 passes both tests; with 5 entries, position 4 fails the second test
		// and shows a user. The icon and status keys of the tile's entry are never read.
		if (position == this.items.size() - 1 && position >= 7) {
			holder.avatar.setImageResource(R.drawable.apply_more);
			holder.statusView.setText("更多");
		} else {
			// The entry's icon value is appended to the file base URL. If the icon or status key
			// is missing, toString throws.
			bitmapLoader
					.display(holder.avatar,
							"http://203.0.113.10/files/"
									+ items.get(position).get("icon").toString(),
							defaultBitmap, defaultBitmap);
			holder.statusView.setText(new TypeBean().getJobCheckState(items
					.get(position).get("status").toString()));
		}
		return convertView;
	}
}
