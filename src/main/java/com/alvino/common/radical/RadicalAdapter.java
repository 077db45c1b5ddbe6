/*
 * Shows a list of string maps in a grid item layout, with one text per item taken from each map
 * under the key given at construction. Rows are inflated once and reused through a
 * RadicalViewHolder tag. The list is held by reference, so changes to it appear once the adapter
 * is notified.
 */
package com.alvino.common.radical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.main.R;

public class RadicalAdapter extends BaseAdapter {
	private Context context;

	private String key;

	private List<Map<String, String>> items;

	public RadicalAdapter(Context context, List<Map<String, String>> items,
			String key) {
		super();
		this.context = context;
		this.items = items;
		this.key = key;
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
		Map<String, String> item = items.get(position);
		RadicalViewHolder holder;  
		if (convertView == null) {  
			holder = new RadicalViewHolder(this);  
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.spinner_gridview_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.gv_bushou_TextView1);
			convertView.setTag(holder);  
		} else {  
			holder = (RadicalViewHolder) convertView.getTag();
		}
		// The same key is read from every map, so all items must use one field name for their
		// label.
		holder.text.setText(item.get(key));
		return convertView;
	}
}
