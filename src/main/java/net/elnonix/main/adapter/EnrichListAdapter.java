/*
 * Turns a list of article maps into rows of title, indented content and formatted update time,
 * reusing each row's EnrichListHolder from the view tag.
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

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.StringUtil;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class EnrichListAdapter extends BaseAdapter implements ApiEndpoints{
	private Context context;
	/**
	 * Each map needs non-null "title", "content" and "updated_at", as getView calls toString() on
	 * all three.
	 */
	private List<Map<String, Object>> items;
	private LayoutInflater inflater; 
	private FinalBitmap bitmapLoader;
	TimestampFormatter timeFormatter;
	
	public EnrichListAdapter(Context context, List<Map<String, Object>> items){
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context); 
		this.bitmapLoader = FinalBitmap.create(context);
		this.timeFormatter = new TimestampFormatter();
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
		// Ids equal positions and are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EnrichListHolder holder;
		if (convertView == null) {
			holder = new EnrichListHolder();
			convertView = inflater.inflate(R.layout.enrich_list_item,null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView)convertView.findViewById(R.id.content);
			holder.time = (TextView)convertView.findViewById(R.id.time);

			convertView.setTag(holder);
		} else {
			//get holder back
			holder = (EnrichListHolder) convertView.getTag();
		}

		holder.title.setText(items.get(position).get("title").toString());
		// The two tab characters are prepended before StringUtil.truncateTo255 runs, so they are
		// part of the string it receives; for content "abc" its input is two tabs followed by
		// "abc".
		holder.content.setText(StringUtil.truncateTo255("\t\t"+items.get(position).get("content").toString()));
		// The time comes from "updated_at", not from the "time" key the chat adapters use.
		holder.time.setText(timeFormatter.formatTimestamp(items.get(position).get("updated_at").toString()));
		
		return convertView;
	}
}
