/*
 * Renders feed posts: each map fills a row with avatar, nickname, content, sex icon, view and
 * comment counts, and update time. getView reuses a FeedListHolder stored as the view tag. It
 * loads the avatar through FinalBitmap from a fixed base URL plus the map's "icon" path, showing
 * the app logo while loading or on failure.
 */
package net.elnonix.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class FeedListAdapter extends BaseAdapter implements ApiEndpoints{
	private Context context;
	/**
	 * Every map needs non-null "icon", "nickname", "img", "content", "updated_at", "sex",
	 * "view_count" and "comment_count", since each is read with toString().
	 */
	private List<Map<String, Object>> items;
	private LayoutInflater inflater; 
	private FinalBitmap bitmapLoader;
	TimestampFormatter timeFormatter;
	private Bitmap defaultBitmap;
	
	public FeedListAdapter(Context context, List<Map<String, Object>> items){
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context); 
		this.bitmapLoader = FinalBitmap.create(context);
		this.timeFormatter = new TimestampFormatter();
		BitmapLoader defaultBitmapLoader = new BitmapLoader(context,
				R.drawable.app_logo);
		// Decoded once and shared as placeholder and error image for all avatars.
		this.defaultBitmap = defaultBitmapLoader.loadBitmap();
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
		FeedListHolder holder;
		if (convertView == null) {
			holder = new FeedListHolder();
			convertView = inflater.inflate(R.layout.feed_list_item,null);
			holder.icon = (CircleImage) convertView.findViewById(R.id.user_icon);
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.content = (TextView)convertView.findViewById(R.id.content);
			holder.sexIcon = (ImageView)convertView.findViewById(R.id.sex);
			holder.viewCount = (TextView)convertView.findViewById(R.id.see);
			holder.commentCount = (TextView)convertView.findViewById(R.id.comment);
			holder.time = (TextView)convertView.findViewById(R.id.time);

			convertView.setTag(holder);
		} else {
			//get holder back
			holder = (FeedListHolder) convertView.getTag();
		}

		this.bitmapLoader.display(holder.icon, "http://www.feeds.example/files/" + items.get(position).get("icon").toString(), this.defaultBitmap, this.defaultBitmap);
		holder.name.setText(items.get(position).get("nickname").toString());
		// A post counts as having a picture when its "img" value contains the uploads path; its
		// content then gets the 【图】 (image) prefix, so content "hi" shows as "【图】hi". Both
		// branches set the text, so a recycled row never keeps an old prefix.
		if(items.get(position).get("img").toString().contains("Public/uploads/")){
			holder.content.setText("【图】"+items.get(position).get("content").toString());
		}else{
			holder.content.setText(items.get(position).get("content").toString());
		}
		holder.time.setText(timeFormatter.formatTimestamp(items.get(position).get("updated_at").toString()));
		// TypeBean maps the "sex" value to a drawable resource id; the cast to Integer fails if it
		// returns any other type.
		holder.sexIcon.setImageResource((Integer) new TypeBean().getSexImgMap(items.get(position).get("sex").toString()));
		holder.viewCount.setText(items.get(position).get("view_count").toString());
		holder.commentCount.setText(items.get(position).get("comment_count").toString());

		
		return convertView;
	}
}
