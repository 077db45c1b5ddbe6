/*
 * Lists user messages as rows of formatted "updated_at" time and "content" text, reusing a
 * MessageHolder stored in each view's tag.
 */
package net.elnonix.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.main.R;
import net.elnonix.tool.TimestampFormatter;

public class MessageAdapter extends BaseAdapter{
	private List<Map<String, Object>> messages;
	private LayoutInflater inflater; 
	private TimestampFormatter timeFormatter;
	
	/**
	 * The no-argument constructor sets no fields; getCount and getView read messages, inflater and
	 * timeFormatter, which only the two-argument constructor assigns.
	 */
	public MessageAdapter(){}
	public MessageAdapter(Context context, List<Map<String, Object>> items){
		// The list is kept by reference, so the caller's later edits appear after
		// notifyDataSetChanged.
		this.messages = items;
		inflater = LayoutInflater.from(context); 
		timeFormatter = new TimestampFormatter();
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder;
		if (convertView == null) {
			holder = new MessageHolder();
			convertView = inflater.inflate(R.layout.user_message_item, null);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		// Both keys must be non-null in every map because toString() is called on each.
		holder.time.setText(timeFormatter.formatTimestamp(messages.get(position).get("updated_at").toString()));
		holder.content.setText(messages.get(position).get("content").toString());
		
		return convertView;
	}
}
