/*
 * Binds a list of chat messages, each a map of fields, to rows that show a message on either the
 * local side (the "me" layout, with a read flag) or the opposite side. The adapter's type string
 * decides whose messages count as local: "1" puts user messages there, and any other value puts
 * company messages there. getView inflates a row once and caches its views in a ChatViewHolder
 * tag. On every call it then sets the visibility of both layouts, the avatar (loaded through
 * FinalBitmap from a fixed base URL plus a relative path), the text and the formatted time.
 */
package com.alvino.common.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvino.common.chat.CompUserChatActivity;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class ChatAdapter extends BaseAdapter implements ApiEndpoints{	
	private LayoutInflater inflater;
	private CompUserChatActivity activity;
	
	/**
	 * Message maps read by getView; every value is read through toString, so each map needs
	 * non-null u_speak, c_speak, content and time, plus read, icon or logo as its branch uses
	 * them, or a NullPointerException is thrown.
	 */
	private List<Map<String, Object>> items;
	
	private FinalBitmap bitmapLoader;
	/**
	 * Side selector compared with "1" on every getView; it must not be null because equals is
	 * called on it.
	 */
	private String type;
	
	TimestampFormatter timeFormatter;
	/**
	 * Decoded once from the app logo and passed as both fallback bitmaps to every avatar load, so
	 * rows never decode it again.
	 */
	private Bitmap defaultIcon;
	
	public ChatAdapter(CompUserChatActivity activity,
			List<Map<String, Object>> items,String type) {
		super();
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		bitmapLoader = FinalBitmap.create(activity);
		this.type = type;
		timeFormatter = new TimestampFormatter();
		defaultIcon = new BitmapLoader(activity, R.drawable.app_logo)
		.loadBitmap();
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder;  
		if (convertView == null) {  
			holder = new ChatViewHolder(this);  
			convertView = inflater.inflate(R.layout.chat_start_item, null);  
			holder.avatar = (CircleImage) convertView.findViewById(R.id.ci_icon);
			holder.contentView = (TextView) convertView.findViewById(R.id.content);  
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.meLayout = (LinearLayout) convertView.findViewById(R.id.me);
			holder.otherLayout = (LinearLayout) convertView.findViewById(R.id.other);
			holder.meAvatar = (CircleImage) convertView.findViewById(R.id.ci_m_icon);
			holder.meContentView = (TextView) convertView.findViewById(R.id.m_content);
			holder.meReadView = (TextView) convertView.findViewById(R.id.m_read);
			holder.meTimeView = (TextView) convertView.findViewById(R.id.m_time);
			// Storing the holder as the tag lets a recycled row skip all the findViewById lookups.
			convertView.setTag(holder);  
		} else {  
			holder = (ChatViewHolder) convertView.getTag();
		}
		if (type.equals("1")) {
			//type为1时，用户发言显示在自己一侧
			if (items.get(position).get("u_speak").toString().equals("1") && items.get(position).get("c_speak").toString().equals("0")) {
				// Both visibilities are set on every call because a recycled row may last have
				// shown the opposite side.
				holder.meLayout.setVisibility(View.VISIBLE);
				holder.otherLayout.setVisibility(View.GONE);
				//更新头像
				bitmapLoader.display(holder.meAvatar,
						"http://203.0.113.10/elnonix/"+items.get(position).get("icon").toString(),
						defaultIcon, defaultIcon);
				//更新文字
				holder.meContentView.setText(items.get(position).get("content").toString());
				//更新时间
				holder.meTimeView.setText(timeFormatter.formatTimestamp(items.get(position).get("time").toString()));
				//更新阅读标志
				if (items.get(position).get("read").toString().equals("1")) {
					holder.meReadView.setText("已读");
				}else {
					holder.meReadView.setText("未读");
				}
			}else {
				// With type "1" the other side is the company, so its avatar comes from the logo
				// field rather than icon.
				holder.otherLayout.setVisibility(View.VISIBLE);
				holder.meLayout.setVisibility(View.GONE);
				//更新头像
				bitmapLoader.display(holder.avatar,
						"http://203.0.113.10/elnonix/"+items.get(position).get("logo").toString(),
						defaultIcon, defaultIcon);
				//更新文字
				holder.contentView.setText(items.get(position).get("content").toString());
				//更新时间
				holder.timeView.setText(timeFormatter.formatTimestamp(items.get(position).get("time").toString()));
			}
			
		}else {
			//其他type时，公司发言显示在自己一侧
			if (items.get(position).get("c_speak").toString().equals("1") && items.get(position).get("u_speak").toString().equals("0")) {
				holder.meLayout.setVisibility(View.VISIBLE);
				holder.otherLayout.setVisibility(View.GONE);
				//更新头像
				bitmapLoader.display(holder.meAvatar,
						"http://203.0.113.10/elnonix/"+items.get(position).get("logo").toString(),
						defaultIcon, defaultIcon);
				//更新文字
				holder.meContentView.setText(items.get(position).get("content").toString());
				//更新时间
				holder.meTimeView.setText(timeFormatter.formatTimestamp(items.get(position).get("time").toString()));
				//更新阅读标志
				if (items.get(position).get("read").toString().equals("1")) {
					holder.meReadView.setText("已读");
				}else {
					holder.meReadView.setText("未读");
				}
			}else {
				holder.otherLayout.setVisibility(View.VISIBLE);
				holder.meLayout.setVisibility(View.GONE);
				//更新头像
				bitmapLoader.display(holder.avatar,
						"http://203.0.113.10/elnonix/"+items.get(position).get("icon").toString(),
						defaultIcon, defaultIcon);
				//更新文字
				holder.contentView.setText(items.get(position).get("content").toString());
				//更新时间
				holder.timeView.setText(timeFormatter.formatTimestamp(items.get(position).get("time").toString()));
			}
		}
		return convertView;
	}
}
