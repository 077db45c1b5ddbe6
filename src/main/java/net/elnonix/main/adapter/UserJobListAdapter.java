/*
 * Shows the user's job applications and drives the actions on each row. getView fills the row from
 * the job map, chooses the visible buttons by "status", and rebinds four click listeners. Detail
 * and title open JobDetailActivity, lookTeam opens UserLookTeam, and delApply asks for
 * confirmation before sending a delete request. DeleteApplyCallBack handles the reply by reaching
 * back into the activity field to toast and refresh, so the adapter must be built with the
 * two-argument constructor.
 */
package net.elnonix.main.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.main.index.JobDetailActivity;
import net.elnonix.main.person.UserJobActivity;
import net.elnonix.main.person.UserLookTeam;
import net.elnonix.tool.TimestampFormatter;

/**
 * Adapter for the user's job applications. Each item map must hold non-null "type_id", "title",
 * "status", "start_time" and "end_time", because every field is read with toString(). "job_id",
 * "id" and "user_id" are read only when a button is tapped.
 */
public class UserJobListAdapter extends BaseAdapter implements ApiEndpoints{
	/**
	 * Package-visible so DeleteApplyCallBack can reach the activity for its toast and onRefresh
	 * call.
	 */
	UserJobActivity activity;
	List<Map<String, Object>> jobs;
	private LayoutInflater inflater; 
	private TimestampFormatter timeFormatter;
	
	/**
	 * Leaves every field null; getCount and getView need the other constructor.
	 */
	public UserJobListAdapter(){}
	public UserJobListAdapter(UserJobActivity activity, List<Map<String, Object>> jobs){
		this.activity = activity;
		this.jobs = jobs;
		this.inflater = LayoutInflater.from(activity); 
		this.timeFormatter = new TimestampFormatter();
	}
	
	@Override
	public int getCount() {
		return jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return jobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UserJobListHolder holder;
		if (convertView == null) {
			holder = new UserJobListHolder();
			convertView = inflater.inflate(R.layout.user_job_item,null);
			holder.icon = (ImageView) convertView.findViewById(R.id.type_img);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.checkState = (TextView)convertView.findViewById(R.id.check_state);
			holder.startTime = (TextView)convertView.findViewById(R.id.user_start_time);
			holder.endTime = (TextView)convertView.findViewById(R.id.user_end_time);
			holder.delApply = (Button)convertView.findViewById(R.id.del_apply);
			holder.remind = (Button)convertView.findViewById(R.id.remind);
			holder.lookTeam = (Button)convertView.findViewById(R.id.look_team);
			holder.detail = (Button)convertView.findViewById(R.id.user_job_detail);

			convertView.setTag(holder);
		} else {
			//get holder back
			holder = (UserJobListHolder) convertView.getTag();
		}
		// TypeBean supplies the drawable id for "type_id" and the label for "status"; the label is
		// wrapped in 【 】, so a state text X shows as 【X】.
		holder.icon.setImageResource((Integer) new TypeBean().getJobTypeImgMap(jobs.get(position).get("type_id").toString()));
		holder.title.setText(jobs.get(position).get("title").toString());
		holder.checkState.setText("【"+new TypeBean().getJobCheckState(jobs.get(position).get("status").toString())+"】");
		// Start and end times are shown raw after the 开始时间 (start time) and 结束时间 (end time)
		// labels, without TimestampFormatter.
		holder.startTime.setText("开始时间"+jobs.get(position).get("start_time").toString());
		holder.endTime.setText("结束时间"+jobs.get(position).get("end_time").toString());
		// Status "0" shows the 取消报名 (cancel application) and remind buttons, "1" shows only
		// look-team, and any other value, for example "2", shows 删除记录 (delete record). Each branch
		// sets all three buttons, and delApply's label is set in both branches that show it,
		// because a recycled row may still carry the previous row's state.
		if(jobs.get(position).get("status").toString().equals("0")){
			holder.delApply.setVisibility(View.VISIBLE);
			holder.delApply.setText("取消报名");
			holder.remind.setVisibility(View.VISIBLE);
			holder.lookTeam.setVisibility(View.GONE);
		}else if(jobs.get(position).get("status").toString().equals("1")){
			holder.lookTeam.setVisibility(View.VISIBLE);
			holder.delApply.setVisibility(View.GONE);
			holder.remind.setVisibility(View.GONE);
		}else{
			holder.remind.setVisibility(View.GONE);
			holder.lookTeam.setVisibility(View.GONE);
			holder.delApply.setVisibility(View.VISIBLE);
			holder.delApply.setText("删除记录");
		}
		
		// Detail and title clicks do the same thing: they open JobDetailActivity with the row's
		// "job_id" as "id" plus its "title".
		holder.detail.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, JobDetailActivity.class);
				intent.putExtra("id", jobs.get(position).get("job_id").toString());
				intent.putExtra("title", jobs.get(position).get("title").toString());
				activity.startActivity(intent);
			}});
		// position is final, so this listener reads the row it was bound for. It is replaced on
		// every bind, so a recycled row opens the team screen for its current "job_id".
		holder.lookTeam.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, UserLookTeam.class);
				intent.putExtra("app_title", "我的队友");
				intent.putExtra("job_id", jobs.get(position).get("job_id").toString());
				// The url extra ends in an empty job_id parameter; the id itself travels as the
				// separate "job_id" extra.
				intent.putExtra("url", "http://www.jobs.example/site/index.php?m=api&c=ApplyJob&a=lookTeam&job_id=");
				activity.startActivity(intent);
			}});
		holder.title.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, JobDetailActivity.class);
				intent.putExtra("id", jobs.get(position).get("job_id").toString());
				intent.putExtra("title", jobs.get(position).get("title").toString());
				activity.startActivity(intent);
			}});
		
		holder.delApply.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The request is sent only from the dialog's positive button; the negative button
				// just cancels the dialog.
				new AlertDialog.Builder(activity).setTitle("确定此操作？").setIcon(R.drawable.logo_32).setPositiveButton("确定", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// httpClient is a field of the implemented ApiEndpoints interface. The GET
						// carries the row's "id" and "user_id" as query parameters, read from the
						// list at tap time, so the list must still hold that row at this position.
						httpClient.get("http://www.jobs.example/site/index.php?m=api&c=ApplyJob&a=delApplyJob&id=" + jobs.get(position).get("id").toString() + "&user_id=" + jobs.get(position).get("user_id").toString(), new DeleteApplyCallBack(UserJobListAdapter.this));
					}}).setNegativeButton("取消", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}}).show();
			}});
		return convertView;
	}
}
