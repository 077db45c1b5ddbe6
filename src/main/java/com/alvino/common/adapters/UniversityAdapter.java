/*
 * Shows university names in a drop-down list and supplies a filter that searches them in a local
 * FinalDb table. The filter calls queryUniversities on a worker thread and then replaces the
 * universities list on the UI thread. getView only reads that list and fills one name text view
 * per row, so the rows shown come from the last query that returned hits.
 */
package com.alvino.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.alvino.common.instance.UniversityInfo;

import java.util.ArrayList;
import java.util.List;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class UniversityAdapter extends BaseAdapter implements Filterable,ApiEndpoints{
	private UniversityFilter filter = null;

	private Context context;
	
	/**
	 * Scratch reference to the current row's item, overwritten on each getView call.
	 */
	private UniversityInfo tempInfo;
	
	/**
	 * Rows currently displayed, replaced by UniversityFilter.publishResults.
	 */
	List<UniversityInfo> universities;
	/**
	 * Latest query result, written by the filter's background step.
	 */
	List<UniversityInfo> filtered;
	
	FinalDb db;
	
	public UniversityAdapter(Context context,FinalDb db) {
		this.context = context;
		this.db = db;
	}

	@Override
	public int getCount(){
		return universities.size();
	}

	@Override
	public Object getItem(int position){
		return universities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UniversityViewHolder holder;  
		tempInfo = universities.get(position);
        if (convertView == null){  
        	holder = new UniversityViewHolder(this);  
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);  
            holder.nameView = (TextView) convertView.findViewById(R.id.name);  
            convertView.setTag(holder);  
        }else{  
            holder = (UniversityViewHolder) convertView.getTag();  
        }  
		holder.nameView.setText(tempInfo.getName());
		return convertView;
	}
	
	@Override
	public Filter getFilter() {
		// Created lazily and then reused, so all filter requests go through one Filter instance.
		if (filter == null) {
			filter = new UniversityFilter(this);
		}
		return filter;
	}
	
	// 按名称模糊查询，跳过与上一条相同的记录
	final synchronized List<UniversityInfo> queryUniversities(String key){
		// Start values are empty strings, so a first row whose coid and name are both empty is
		// skipped as well.
		String lastCoid = "";
		String lastName = "";
		// 转义单引号，避免拼接SQL出错
		String sql = "select * from com_alvino_common_instance_UniversityInfo where name like '%"+key.replace("'", "''")+"%'";
    	List<DbModel> rows = db.findDbModelListBySQL(sql);
    	List<UniversityInfo> infoList = new ArrayList<UniversityInfo>();
    	for (int i = 0; i < rows.size(); i++) {
    		String coid = rows.get(i).getString("coid");
    		String name = rows.get(i).getString("name");
    		// Only consecutive duplicates are dropped: rows A, A, B, A yield A, B, A, because each
    		// row is compared with the last kept row, not with all earlier ones.
    		if (lastCoid.equals(coid) && lastName.equals(name)) {
			}else{
				UniversityInfo tempInfo = new UniversityInfo();
				tempInfo.setCoid(coid);
				tempInfo.setName(name);
				infoList.add(tempInfo);
				tempInfo = null;
				lastCoid = coid;
				lastName = name;
			}
		}
    	return infoList;
	}
}
