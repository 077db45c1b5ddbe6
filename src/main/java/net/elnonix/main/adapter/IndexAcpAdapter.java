/*
 * Binds the entries of an IndexAcpActivity list into index_acp_item rows. Each row shows an
 * avatar, name, phone, share time, college, feel text, job title, area, pay, pay type, job type
 * and view count; type codes are mapped to labels by TypeBean. Tapping the avatar opens
 * PersonResume for that entry's user_id. Views are cached in an IndexAcpHolder tag, so a recycled
 * row is only rebound.
 */
package net.elnonix.main.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.main.index.IndexAcpActivity;
import net.elnonix.main.person.PersonResume;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

/**
 * Each row map must contain every key read in getView, because toString is called on each value
 * and a missing key throws.
 */
public class IndexAcpAdapter extends BaseAdapter implements ApiEndpoints {

	Bitmap defaultBitmap;
	IndexAcpActivity activity;
	List<Map<String, Object>> items;
	private LayoutInflater inflater;
	private TimestampFormatter dateFormatter;
	private FinalBitmap bitmapLoader;

	/**
	 * Sets no fields, so items, activity and inflater stay null.
	 */
	public IndexAcpAdapter() {
		super();
	}

	public IndexAcpAdapter(IndexAcpActivity activity,
			List<Map<String, Object>> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		this.dateFormatter = new TimestampFormatter();
		
		// Decoded straight from resources rather than through BitmapLoader, and used as both the
		// loading image and the failure image.
		this.defaultBitmap = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.app_logo);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The loader is created inside getView, so this field is null until the first row is bound
		// and is replaced on every call.
		bitmapLoader = FinalBitmap.create(activity);
		
		IndexAcpHolder holder;

		if (convertView == null) {
			holder = new IndexAcpHolder(this);
			convertView = this.inflater.inflate(R.layout.index_acp_item, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.user_icon);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.nickname);
			holder.phone = (TextView) convertView.findViewById(R.id.phone);
			holder.shareTime = (TextView) convertView
					.findViewById(R.id.share_time);
			holder.college = (TextView) convertView.findViewById(R.id.college);
			holder.feel = (TextView) convertView.findViewById(R.id.feel);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.area = (TextView) convertView.findViewById(R.id.area);
			holder.pay = (TextView) convertView.findViewById(R.id.pay);
			holder.payType = (TextView) convertView.findViewById(R.id.pay_type);
			holder.jobType = (TextView) convertView.findViewById(R.id.job_type);
			holder.viewCount = (TextView) convertView
					.findViewById(R.id.view_count);
			convertView.setTag(holder);
		} else {
			holder = (IndexAcpHolder) convertView.getTag();
		}
		// The avatar URL is the file base URL followed by the entry's icon value.
		bitmapLoader.display(holder.avatar,"http://203.0.113.10/files/"+items.get(position).get("icon").toString(),defaultBitmap,defaultBitmap);
		holder.nickname.setText(items.get(position).get("name").toString());
		holder.phone.setText(items.get(position).get("share_phone").toString());
		holder.shareTime.setText(dateFormatter.formatTimestamp(items.get(
				position).get("created_at").toString()));
		holder.college.setText(items.get(position).get("college").toString());
		holder.feel.setText(items.get(position).get("feel").toString());
		holder.title.setText(items.get(position).get("title").toString());
		holder.area.setText(items.get(position).get("area").toString());
		holder.pay.setText(items.get(position).get("pay").toString());
		holder.payType.setText(new TypeBean().getPayTypeMap(items.get(position)
				.get("pay_type").toString()));
		holder.jobType.setText(new TypeBean().getJobTypeMap(items.get(position)
				.get("type_id").toString()));
		// Whatever object is stored under view_count is shown through its toString.
		holder.viewCount.setText(items.get(position).get("view_count")
				.toString());
		// A new listener is set on every bind. A recycled row's avatar therefore opens the user at
		// its current position, which is captured through the final position parameter.
		holder.avatar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, PersonResume.class);
				// user_id is read from items at click time, so it reflects the list's contents at
				// that moment.
				intent.putExtra("userId", items.get(position).get("user_id").toString());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

}
