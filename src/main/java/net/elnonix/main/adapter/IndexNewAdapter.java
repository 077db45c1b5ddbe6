/*
 * Binds new job entries into index_new_item rows for the home list: type icon, title, update time,
 * area, pay, pay type and view count. The type icon resource and the pay-type label come from
 * TypeBean lookups on type_id and pay_type. Rows are inflated once and reused through an
 * IndexNewHolder tag. Unlike the other list adapters here, it loads no network images.
 */
package net.elnonix.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.tool.TimestampFormatter;

/**
 * 首页新兼职列表适配器
 * 
 */
public class IndexNewAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Map<String, Object>> items;
	private TimestampFormatter dateFormatter;

	public IndexNewAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.dateFormatter = new TimestampFormatter();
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
		IndexNewHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row reuses its tagged
		// holder.
		if (convertView == null) {
			holder = new IndexNewHolder(this);
			convertView = inflater.inflate(R.layout.index_new_item, null);
			holder.typeImg = (ImageView) convertView
					.findViewById(R.id.type_img);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.area = (TextView) convertView.findViewById(R.id.area);
			holder.pay = (TextView) convertView.findViewById(R.id.pay);
			holder.payType = (TextView) convertView.findViewById(R.id.pay_type);
			holder.viewCount = (TextView) convertView
					.findViewById(R.id.view_count);
			holder.agent = (ImageView) convertView.findViewById(R.id.agent);
			convertView.setTag(holder);
		} else {
			holder = (IndexNewHolder) convertView.getTag();
		}

		// The lookup result is cast to Integer and used as a drawable resource id. A non-Integer
		// result throws ClassCastException, and a null result fails on unboxing.
		holder.typeImg.setImageResource(((Integer) new TypeBean()
				.getJobTypeImgMap(items.get(position).get("type_id").toString())));
		holder.title.setText(items.get(position).get("title").toString());
		// The timestamp string is formatted by the formatter built once in the constructor.
		holder.time.setText(dateFormatter.formatTimestamp(items.get(position)
				.get("updated_at").toString()));
		holder.area.setText(items.get(position).get("area").toString());
		holder.pay.setText(items.get(position).get("pay").toString());
		// A fresh TypeBean maps the pay_type code to its label for each row.
		holder.payType.setText(new TypeBean().getPayTypeMap(items.get(position)
				.get("pay_type").toString()));
		holder.viewCount.setText(items.get(position).get("view_count")
				.toString());
		return convertView;
	}

}
