/*
 * Lists the members of a job team with avatar, name, phone and work period, and lets the viewer's
 * company accept or reject pending members. Each decision is handed to activity.dealApplyJob as a
 * map of the application's "id", "company_id" and a new "status". Tapping the phone text starts a
 * call for that member.
 */
package net.elnonix.main.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.main.person.UserLookTeam;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.tsz.afinal.FinalBitmap;

public class UserLookTeamAdapter extends BaseAdapter implements ApiEndpoints{
	UserLookTeam activity;
	/**
	 * Each map needs non-null "icon", "name", "phone", "start_time", "end_time", "company_id" and
	 * "status"; "id" is read only for pending rows of the viewer's company.
	 */
	List<Map<String, Object>> members;
	private LayoutInflater inflater; 
	private FinalBitmap bitmapLoader;
	private Bitmap defaultBitmap;
	
	public UserLookTeamAdapter(UserLookTeam activity, List<Map<String, Object>> members){
		this.activity = activity;
		this.members = members;
		this.inflater = LayoutInflater.from(activity);
		this.bitmapLoader = FinalBitmap.create(activity);
		BitmapLoader defaultBitmapLoader = new BitmapLoader(activity,
				R.drawable.app_logo);
		this.defaultBitmap = defaultBitmapLoader.loadBitmap();
	}
	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UserLookTeamHolder holder;
		if (convertView == null) {
			holder = new UserLookTeamHolder();
			convertView = inflater.inflate(R.layout.user_look_team_item,null);
			holder.icon = (CircleImage) convertView.findViewById(R.id.user_icon);
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.sign = (TextView)convertView.findViewById(R.id.sign);
			holder.startTime = (TextView)convertView.findViewById(R.id.start_time);
			holder.endTime = (TextView)convertView.findViewById(R.id.end_time);
			holder.status = (TextView)convertView.findViewById(R.id.status);
			holder.yesButton = (Button)convertView.findViewById(R.id.bt_yes);
			holder.noButton = (Button)convertView.findViewById(R.id.bt_no);
		
			convertView.setTag(holder);
		} else {
			//get holder back
			holder = (UserLookTeamHolder) convertView.getTag();
		}

		bitmapLoader.display(holder.icon, "http://203.0.113.10/app/" + members.get(position).get("icon").toString(), defaultBitmap, defaultBitmap);
		holder.name.setText(members.get(position).get("name").toString());
		// The sign view shows the member's phone number, and its click listener below dials that
		// same value.
		holder.sign.setText(members.get(position).get("phone").toString());
		holder.startTime.setText("开始时间"+members.get(position).get("start_time").toString());
		holder.endTime.setText("结束时间"+members.get(position).get("end_time").toString());
		// Only members whose company_id equals the activity's getCompId() get the accept and
		// reject buttons. Even then they need status "0"; that branch hides the status label.
		// Every other case hides the buttons and shows the status text (rows are recycled).
		if(members.get(position).get("company_id").toString().equals(activity.getCompId())){
			if(members.get(position).get("status").toString().equals("0")){
				holder.status.setVisibility(View.GONE);
				holder.noButton.setVisibility(View.VISIBLE);
				holder.yesButton.setVisibility(View.VISIBLE);
				// Both buttons of this row share one map, and a click writes "status" ("2" for
				// reject, "1" for accept) over any earlier value before dealApplyJob runs, so each
				// call carries only the latest choice.
				final Map<String, String> map = new HashMap<String, String>();
				map.put("id", members.get(position).get("id").toString());
				map.put("company_id", members.get(position).get("company_id").toString());
				holder.noButton.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						map.put("status", "2");
						activity.dealApplyJob(map);
					}});
				holder.yesButton.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						map.put("status", "1");
						activity.dealApplyJob(map);
					}});
			}else{
				holder.noButton.setVisibility(View.GONE);
				holder.yesButton.setVisibility(View.GONE);
				holder.status.setVisibility(View.VISIBLE);
				// TypeBean turns the raw status into its label, shown inside 【 】; this branch and
				// the outer else branch render the label the same way.
				holder.status.setText("【"+new TypeBean().getJobCheckState(members.get(position).get("status").toString())+"】");
			}
		}else{
			holder.noButton.setVisibility(View.GONE);
			holder.yesButton.setVisibility(View.GONE);
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setText("【"+new TypeBean().getJobCheckState(members.get(position).get("status").toString())+"】");
		}

		
		// Rebound on every bind with a final position, so a tap dials the phone of the row
		// currently shown.
		holder.sign.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				String phone = members.get(position).get("phone").toString();
				// ACTION_CALL places the call directly instead of opening the dialer; without the
				// CALL_PHONE permission, startActivity throws a SecurityException.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				activity.startActivity(intent);
			}});
		
		return convertView;
	}
}
