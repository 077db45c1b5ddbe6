/*
 * Backs the list of chat partners, one row per map, each showing avatar, name, shortened last
 * message, time and read state. getView reuses a ChatUserListHolder kept in the view tag and
 * collapses the row's user area when the map's "id" matches the activity's userId. For every other
 * row it loads the avatar through FinalBitmap, with the app logo as fallback, and wires the avatar
 * to open PersonResume for that row.
 */
package net.elnonix.main.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.find.ChatUserListActivity;
import net.elnonix.main.person.PersonResume;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.StringUtil;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class ChatUserListAdapter extends BaseAdapter implements ApiEndpoints{
	ChatUserListActivity activity;
	/**
	 * Kept by reference, so edits the activity makes to this list appear after
	 * notifyDataSetChanged.
	 */
	List<Map<String, Object>> users;
	private LayoutInflater inflater; 
	private FinalBitmap bitmapLoader;
	TimestampFormatter timeFormatter;
	private Bitmap defaultBitmap;
	
	public ChatUserListAdapter(ChatUserListActivity activity, List<Map<String, Object>> users){
		this.activity = activity;
		this.users = users;
		this.inflater = LayoutInflater.from(activity); 
		this.bitmapLoader = FinalBitmap.create(activity);
		// One formatter instance serves every row.
		this.timeFormatter = new TimestampFormatter();
		BitmapLoader defaultBitmapLoader = new BitmapLoader(activity,
				R.drawable.app_logo);
		this.defaultBitmap = defaultBitmapLoader.loadBitmap();
	}
	
	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChatUserListHolder holder;
		if (convertView == null) {
			holder = new ChatUserListHolder();
			convertView = inflater.inflate(R.layout.chat_user_list_item,null);
			holder.icon = (CircleImage) convertView.findViewById(R.id.user_icon);
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.content = (TextView)convertView.findViewById(R.id.content);
			holder.readState = (TextView)convertView.findViewById(R.id.read);
			holder.time = (TextView)convertView.findViewById(R.id.time);
			holder.userArea = (LinearLayout) convertView.findViewById(R.id.user_area);
		
			convertView.setTag(holder);
		} else {
			//get holder back
			holder = (ChatUserListHolder) convertView.getTag();
		}
		//判断是否是当前用户来决定是否显示该用户
		if(users.get(position).get("id").toString().equals(activity.userId)){
			// Visibility is set in both branches because a recycled view may come from a row that
			// was hidden.
			holder.userArea.setVisibility(View.GONE);
		}else{
			holder.userArea.setVisibility(View.VISIBLE);
			// Every shown row needs non-null "icon", "name", "content", "time" and "read", since
			// each is read with toString(); "user_id" is read only when the avatar is tapped.
			bitmapLoader.display(holder.icon, "http://203.0.113.10/app/" + users.get(position).get("icon").toString(), defaultBitmap, defaultBitmap);
			holder.name.setText(users.get(position).get("name").toString());
			holder.content.setText(StringUtil.truncateTo25(users.get(position).get("content").toString()));
			holder.time.setText(timeFormatter.formatTimestamp(users.get(position).get("time").toString()));
			// Read state: "0" shows 未读 (unread), and any other value, such as "1", shows 已读
			// (read).
			if(users.get(position).get("read").toString().equals("0"))
				holder.readState.setText("未读");
			else
				holder.readState.setText("已读");
			// Tapping the avatar opens the partner's resume ("user_id" as "userId"). The listener is
			// rebound each time, so recycled rows use their current position.
			holder.icon.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, PersonResume.class);
					intent.putExtra("userId", users.get(position).get("user_id").toString());
					activity.startActivity(intent);
				}});
		}
		
		
		return convertView;
	}
}
