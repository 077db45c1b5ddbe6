/*
 * Backs a chat conversation list: each message map becomes one row that shows either the
 * own-message layout or the other-party layout. getView inflates chat_start_item only when no
 * recycled view is passed in, and caches its child views in a ChatStartHolder stored as the view
 * tag. It then picks the side by comparing the message's "user_id" with the activity's userId.
 * Avatars are fetched through FinalBitmap, with the app logo as both loading and failure image,
 * and times go through TimestampFormatter.
 */
package net.elnonix.main.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.find.ChatStartActivity;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class ChatStartAdapter extends BaseAdapter implements ApiEndpoints{
	private ChatStartActivity activity;
	/**
	 * Rows read "user_id", "icon", "content" and "time" with toString(), and own messages also
	 * read "read", so these values must be non-null in each map that reaches that branch.
	 */
	private List<Map<String, Object>> messages;
	private LayoutInflater inflater; 
	private FinalBitmap bitmapLoader;
	TimestampFormatter timeFormatter;
	/**
	 * Decoded once here and reused as the placeholder for every avatar instead of being loaded per
	 * row.
	 */
	private Bitmap defaultBitmap;
	
	public ChatStartAdapter(ChatStartActivity activity, List<Map<String, Object>> items){
		this.activity = activity;
		this.messages = items;
		this.inflater = LayoutInflater.from(activity); 
		this.bitmapLoader = FinalBitmap.create(activity);
		this.timeFormatter = new TimestampFormatter();
		BitmapLoader defaultBitmapLoader = new BitmapLoader(this.activity,
				R.drawable.app_logo);
		this.defaultBitmap = defaultBitmapLoader.loadBitmap();
	}
	
	@Override
	public int getCount() {
		return this.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return this.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change whenever items are inserted, removed or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatStartHolder holder;
		if (convertView == null) {
			holder = new ChatStartHolder();
			convertView = inflater.inflate(R.layout.chat_start_item, null);
			holder.icon = (CircleImage) convertView.findViewById(R.id.ci_icon);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.meLayout = (LinearLayout) convertView.findViewById(R.id.me);
			holder.otherLayout = (LinearLayout) convertView.findViewById(R.id.other);
			holder.myIcon = (CircleImage) convertView.findViewById(R.id.ci_m_icon);
			holder.myContent = (TextView) convertView.findViewById(R.id.m_content);
			holder.readState = (TextView) convertView.findViewById(R.id.m_read);
			holder.myTime = (TextView) convertView.findViewById(R.id.m_time);
			
			convertView.setTag(holder);
		} else {
			holder = (ChatStartHolder) convertView.getTag();
		}
		
		// Both branches set the visibility of both layouts, because a recycled view may last have
		// shown the other side.
		if(messages.get(position).get("user_id").toString().equals(this.activity.userId)){
			holder.meLayout.setVisibility(View.VISIBLE);
			holder.otherLayout.setVisibility(View.GONE);
			this.bitmapLoader.display(holder.myIcon, "http://203.0.113.10/app/" + messages.get(position).get("icon").toString(), this.defaultBitmap, this.defaultBitmap);
			holder.myContent.setText(messages.get(position).get("content").toString());
			holder.myTime.setText(timeFormatter.formatTimestamp(messages.get(position).get("time").toString()));
			// Only the own-message branch shows a read state: "0" gives 未读 (unread), and any other
			// value, for example "1", gives 已读 (read).
			if(messages.get(position).get("read").toString().equals("0"))
				holder.readState.setText("未读");
			else
				holder.readState.setText("已读");
		}else{
			holder.meLayout.setVisibility(View.GONE);
			holder.otherLayout.setVisibility(View.VISIBLE);
			this.bitmapLoader.display(holder.icon, "http://203.0.113.10/app/" + messages.get(position).get("icon").toString(), this.defaultBitmap, this.defaultBitmap);
			holder.content.setText(messages.get(position).get("content").toString());
			holder.time.setText(timeFormatter.formatTimestamp(this.messages.get(position).get("time").toString()));
		}
		
		return convertView;
	}
}
