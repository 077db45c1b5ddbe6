/*
 * Lists the current user's job applications one page at a time. loadJobs requests a page, and
 * JobCallback, which is given the page number, hands the response text to handleJobResponse. That
 * method replaces the rows for page 1 or appends them for later pages, then rebuilds the adapter.
 * Pull-to-refresh resets page to 1, and load-more increments it.
 */
package net.elnonix.main.person;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.adapter.UserJobListAdapter;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.elnonix.xlistview.XListViewListener;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

public class UserJobActivity extends FinalActivity implements ApiEndpoints, XListViewListener{

	@ViewInject(id=R.id.app_title)
	TextView titleView;
	@ViewInject(id=R.id.xlistview)
	XListView listView;
	
	private String userId;
	/**
	 * Rows collected across pages; cleared only when a page-1 response parses successfully.
	 */
	private List<Map<String, Object>> jobs  = new ArrayList<Map<String, Object>>();
	private int page = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_xlistview);
		titleView.setText("我的工作");
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		userId = ((AppActivity)this.getApplication()).getCurrentUserId();
		// page is 1 here, so the first response replaces the empty list.
		loadJobs(page);
		
		ExitApplication.getInstance().addActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void loadJobs(int p) {
		httpClient.get("http://www.jobs.example/app/index.php?m=api&c=ApplyJob&a=getApplyJobListByUser&user_id=" + userId +  "&p=" + String.valueOf(p),
				new JobCallback(this, p) );
	}

	@SuppressWarnings("unchecked")
	public void handleJobResponse(String t, int p) {
		try {
			List<Map<String, Object>> data = jsonMapper.readValue(t, List.class);
			if (p==1) {
				jobs.clear();
			}
			
			// A non-empty response whose first row has an "error" key is treated as a server
			// message: its "info" text is shown and no rows are added.
			if (!data.isEmpty() && data.get(0).get("error") != null) {
				Toast.makeText(getApplicationContext(), data.get(0).get("info").toString(), Toast.LENGTH_SHORT).show();
				// On page 1 the rows were already cleared, so an empty adapter is installed to
				// show the empty list.
				if (p==1) {
					listView.setAdapter(new UserJobListAdapter(UserJobActivity.this, jobs));
				}
			} else {

				jobs.addAll(data);
				UserJobListAdapter adapter = new UserJobListAdapter(UserJobActivity.this, jobs);
				
				// The adapter is recreated for every page, so the first visible position is saved
				// and restored to keep the scroll place; for example, row 10 stays at the top
				// after page 2 is appended.
				int position = listView.getFirstVisiblePosition();
				listView.setAdapter(adapter);
				listView.setSelection(position);
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadJobs(page);
	}

	@Override
	public void onLoadMore() {
		// page advances before the response arrives; for example, after two load-mores the request
		// uses p=3.
		page++;
		loadJobs(page);
	}
}
