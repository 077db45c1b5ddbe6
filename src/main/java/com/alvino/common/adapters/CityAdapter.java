/*
 * Lists CityModel entries by name and shows a letter header above the first city of each group,
 * which relies on the list already being ordered by sort letter. A section is the char code of a
 * city's first sort letter. getView shows the header only when the row's position equals the first
 * position found for that section. setCities swaps in a new list and asks the view to rebind.
 */
package com.alvino.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alvino.common.citychoose.CityModel;

import java.util.List;

import net.elnonix.main.R;

/**
 * 城市列表适配器，按首字母分组显示
 */

public class CityAdapter extends BaseAdapter implements SectionIndexer{

	private Context context = null;
	private List<CityModel> cities = null;

	public CityAdapter(Context context, List<CityModel> cities){
		this.context = context;
		this.cities = cities;
	}
	
	/**
	 * Keeps the given list by reference and notifies the view so that visible rows are rebound to
	 * it.
	 */
	public void setCities(List<CityModel> cities){
		this.cities = cities;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return cities.size();
	}
	
	@Override
	public Object getItem(int position){
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityModel city = cities.get(position);
		CityViewHolder holder;
		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.city_code_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(holder);
		} else {

			holder = (CityViewHolder) convertView.getTag();
		}
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// Example: with sort letters B, B, C, rows 0 and 2 show the B and C headers, while row
			// 1 maps to section 'B', first found at 0, so its header is hidden.
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(city.getSortLetters());
		} else {
			holder.catalog.setVisibility(View.GONE);
		}

		holder.title.setText(cities.get(position).getCityName());
		return convertView;
	}
	
	// 根据ListView的当前位置获取分类的首字母的Char ascii值
	@Override
	public int getSectionForPosition(int position){
		// An empty sort-letter string throws here, since charAt(0) needs at least one character.
		return cities.get(position).getSortLetters().charAt(0);
	}
	
	// 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	@Override
	public int getPositionForSection(int section){
		// Linear scan from the top on each call, so the cost grows with list size; it returns -1
		// when no city starts with that char.
		for (int i = 0; i < getCount(); i++){
			String sortStr = cities.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section){
				return i;
			}
		}

		return -1;
	}

	// 提取英文的首字母，非英文字母用#代替
	private String firstLetter(String name) {
		// Example: " beijing" trims to "b" and becomes "B", while a non-Latin first character
		// becomes "#"; an empty or all-space name throws from substring.
		name = name.trim();
		String letter = name.substring(0, 1);
		letter = letter
				.toUpperCase();
		// 判断第一个char
		if (!letter.matches("[A-Z]")) { 
			letter = "#";
		}
		return letter;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
