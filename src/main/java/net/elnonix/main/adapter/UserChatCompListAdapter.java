/*
 * Feeds a ListView of chat entries, one map per row, each showing a logo, name, shortened content,
 * formatted time and a read flag. getView inflates chat_user_list_item only when no recycled view
 * is given, caches its views in a UserChatCompListHolder stored as the tag, and fills them from
 * the map at the position on every bind. Tapping the round avatar opens CompDetailActivity for
 * that entry's company_id. Every map needs logo, name, content, time, read and company_id keys
 * with non-null values, because each one is read with toString.
 */
package net.elnonix.main.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renradex.person.CompDetailActivity;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.person.UserChatCompListActivity;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.StringUtil;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

/**
 * 聊天用户列表适配器
 * 
 */
public class UserChatCompListAdapter extends BaseAdapter implements ApiEndpoints {

	private LayoutInflater inflater;
	/**
	 * Each entry is a map keyed by column name; getCount reports its size, so an empty list shows
	 * no rows.
	 */
	List<Map<String, Object>> items;
	/**
	 * Created once from the activity context and reused for every row's avatar.
	 */
	private FinalBitmap bitmapLoader;

	/**
	 * App logo decoded once and passed as both fallback bitmaps to every display call.
	 */
	private Bitmap defaultBitmap;
	/**
	 * Turns each row's time string into display text; a single instance is shared by all rows.
	 */
	TimestampFormatter dateFormatter;

	UserChatCompListActivity activity;

	/**
	 * The list is kept by reference. The activity is passed on when a user avatar is tapped.
	 */
	public UserChatCompListAdapter(UserChatCompListActivity activity,
			List<Map<String, Object>> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		this.bitmapLoader = FinalBitmap.create(activity);
		this.dateFormatter = new TimestampFormatter();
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
		// The id is just the position, so it does not stay with an entry if the list changes
		// order.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is built only on first inflate and then read back from the row tag.
		UserChatCompListHolder holder;
		if (convertView == null) {
			holder = new UserChatCompListHolder(this);
			// Inflated with a null parent, so the list's layout parameters are not applied at
			// inflate time; this is why InflateParams is suppressed.
			convertView = inflater.inflate(R.layout.chat_user_list_item, null);
			holder.icon = (CircleImage) convertView
					.findViewById(R.id.user_icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.readState = (TextView) convertView.findViewById(R.id.read);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.userArea = (LinearLayout) convertView
					.findViewById(R.id.user_area);
			convertView.setTag(holder);
		} else {
			holder = (UserChatCompListHolder) convertView.getTag();
		}
		// Set visible on every bind so a recycled row never keeps a hidden state.
		holder.userArea.setVisibility(View.VISIBLE);
		// This list takes the avatar file name from "logo", not "icon".
		bitmapLoader.display(holder.icon,
				"http://203.0.113.10/files/" + items.get(position).get("logo").toString(),
				defaultBitmap, defaultBitmap);
		// A missing or null name, content, time or read value makes toString throw, and the row
		// fails to draw.
		holder.name.setText(items.get(position).get("name").toString());
		// Content is shortened through StringUtil.truncateTo25 before display.
		holder.content.setText(StringUtil.truncateTo25(items.get(position)
				.get("content").toString()));
		holder.time.setText(dateFormatter.formatTimestamp(items.get(position)
				.get("time").toString()));
		// Only the exact string "0" shows unread. Any other value, including an empty string,
		// shows read.
		if (items.get(position).get("read").toString().equals("0")) {
			holder.readState.setText("未读");
		} else {
			holder.readState.setText("已读");
		}
		// The listener is rebound per row, so it opens the company at the current final position.
		holder.icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The map is read when the avatar is tapped, so it reflects the list as it is at
				// that moment.
				Intent intent = new Intent(activity, CompDetailActivity.class);
				intent.putExtra("company_id", items.get(position).get("company_id").toString());
				activity.startActivity(intent);
			}
		});
		// Returning this view lets the list hand it back later as convertView, where the tag
		// supplies the holder.
		return convertView;
	}

}
