/*
 * Binds resume summaries into resume_list_item rows, each with a circular avatar loaded over HTTP,
 * the person's name and a sign line. An inflated row keeps its views in a ResumeHolder tag, so a
 * recycled row is only rebound.
 */
package net.elnonix.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.tsz.afinal.FinalBitmap;

/**
 * 简历列表适配器
 * 
 */
public class ResumeListAdapter extends BaseAdapter implements ApiEndpoints {

	private Context context;
	private LayoutInflater inflater;
	private List<Map<String, Object>> items;
	private FinalBitmap bitmapLoader;
	private Bitmap defaultBitmap;

	public ResumeListAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.bitmapLoader = FinalBitmap.create(context);
		// Serves as both the loading image and the failure image for every avatar.
		this.defaultBitmap = new BitmapLoader(context, R.drawable.app_logo)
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
		ResumeHolder holder;
		// A row is inflated only when no recycled row is offered; otherwise the holder comes from
		// the tag.
		if (convertView == null) {
			holder = new ResumeHolder(this);
			convertView = inflater.inflate(R.layout.resume_list_item, null);
			holder.avatar = (CircleImage) convertView
					.findViewById(R.id.user_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.signView = (TextView) convertView.findViewById(R.id.sign);
			convertView.setTag(holder);
		} else {
			holder = (ResumeHolder) convertView.getTag();
		}
		// The avatar URL is the file base URL followed by the entry's icon value; a missing icon
		// key makes toString throw.
		bitmapLoader.display(holder.avatar, "http://203.0.113.10/files/"
				+ items.get(position).get("icon").toString(), defaultBitmap,
				defaultBitmap);
		holder.nameView.setText(items.get(position).get("name").toString());
		// The sign value is shown after a fixed label ending in a full-width colon.
		holder.signView.setText("求职宣言："
				+ items.get(position).get("sign").toString());
		return convertView;
	}

}
