/*
 * Fills goods_list_item rows from a list of second-hand goods maps, one row per entry. Each row
 * shows an image fetched over HTTP, plus the title, pay type, description, update time, price,
 * type and school name. An inflated row keeps its views in a GoodsListHolder tag, so a recycled
 * row is only rebound. Pay-type and goods-type codes are turned into labels by fresh TypeBean
 * instances.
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
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

/**
 * 校园二手品列表适配器
 * 
 */
public class GoodsListAdapter extends BaseAdapter implements ApiEndpoints {

	private Context context;
	private LayoutInflater inflater;
	private List<Map<String, Object>> items;

	private FinalBitmap bitmapLoader;
	/**
	 * Replaced in the constructor by the app logo, which then serves as both the loading image and
	 * the failure image.
	 */
	Bitmap defaultBitmap = null;
	TimestampFormatter dateFormatter;

	public GoodsListAdapter(Context context, List<Map<String, Object>> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.bitmapLoader = FinalBitmap.create(context);
		this.dateFormatter = new TimestampFormatter();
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
		GoodsListHolder holder;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// views are looked up once.
		if (convertView == null) {
			holder = new GoodsListHolder(this);
			convertView = inflater.inflate(R.layout.goods_list_item, null);
			holder.icon = (TextView) convertView.findViewById(R.id.img);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.payType = (TextView) convertView.findViewById(R.id.pay_type);
			holder.description = (TextView) convertView.findViewById(R.id.desc);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.school = (TextView) convertView.findViewById(R.id.school);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			convertView.setTag(holder);
		} else {
			holder = (GoodsListHolder) convertView.getTag();
		}
		// The entry's first image path, img_one, is appended to the goods file base URL.
		bitmapLoader.display(
				holder.icon,
				"http://www.goods.example/files/"
						+ items.get(position).get("img_one").toString(),
				defaultBitmap, defaultBitmap);
		holder.title.setText(items.get(position).get("title").toString());
		// The mapped pay-type label is wrapped in full-width brackets, so a label X is shown as
		// 【X】.
		holder.payType.setText("【"
				+ new TypeBean().getGoodsPayTypeMap(
						items.get(position).get("pay_type").toString()) + "】");
		holder.description.setText(items.get(position).get("desc").toString());
		// updated_at is passed as a string to the one formatter created in the constructor.
		holder.time
				.setText(dateFormatter.formatTimestamp(items.get(position)
						.get("updated_at").toString()));
		// The price is shown after the yuan sign and a space, so 25 appears as ￥ 25.
		holder.price.setText("￥ " + items.get(position).get("price").toString());
		holder.type.setText(new TypeBean().getGoodsTypeMap(items.get(position)
				.get("type").toString()));
		// The name key fills the school view.
		holder.school.setText(items.get(position).get("name").toString());
		return convertView;
	}

}
