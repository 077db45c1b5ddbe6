/*
 * Plain set of views for one job application row: an icon, a title, a check state, start and end
 * times, and four action buttons.
 */
package net.elnonix.main.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 我的兼职申请列表行控件
 */
public final class UserJobListHolder {
	public ImageView icon;
	public TextView title;
	public TextView checkState;
	public TextView startTime;
	public TextView endTime;
	public Button delApply;
	public Button remind;
	public Button lookTeam;
	public Button detail;
}
