/*
 * Loads one page of the company's jobs into CompJobActivity, appending rows to its shared items
 * list and rebuilding jobList with a CompJobAdapter that is told whether the screen is the apply
 * list. Page 1 clears items before the error check, so a first page with an error shows an empty
 * list, while later pages with an error keep what is shown. Successful loads also attach click and
 * long-click listeners that reach the activity through this callback.
 */
package com.renradex.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.renradex.main.adapter.CompJobAdapter;
import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/***
 * deal with company job page
 * 
 * 
 */
class CompJobListPageCallback extends AjaxCallBack<String> {

	final CompJobActivity activity;
	/**
	 * Requested page number; 1 means a fresh load that replaces items.
	 */
	final int page;

	CompJobListPageCallback(CompJobActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		
		// json
		try {
			// list
			List<Map<String, Object>> list;

			list = ApiEndpoints.jsonMapper.readValue(t, List.class);

			if (this.page == 1) {
				this.activity.items.clear();
			}

			if (!list.isEmpty() && list.get(0).get("error") != null) {
				Toast.makeText(this.activity.getApplicationContext(),
						list.get(0).get("info").toString(), Toast.LENGTH_SHORT)
						.show();
				if (this.page == 1) {
					// the shown list follows the emptied items
					this.activity.jobList.setAdapter(new CompJobAdapter(this.activity.getApplicationContext(),
							this.activity.items, this.activity.isApplyList));
				}
			} else {
				this.activity.items.addAll(list);

				CompJobAdapter adapter = new CompJobAdapter(this.activity.getApplicationContext(),
						this.activity.items, this.activity.isApplyList);

				// get current position
				int curPosition = this.activity.jobList.getFirstVisiblePosition();

				// A new adapter resets the scroll position, so the first visible row saved above
				// is selected again right after.
				this.activity.jobList.setAdapter(adapter);

				// set current position
				this.activity.jobList.setSelection(curPosition);
				
				// set on item click listener
				this.activity.jobList.setOnItemClickListener(new JobItemClickListener(this));
				
				// set long click listener
				this.activity.jobList.setOnItemLongClickListener(new JobItemLongClickListener(this));
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Called after the try block so both indicators stop once parsing has ended, whether or
		// not an exception was caught.
		this.activity.jobList.stopRefresh();
		this.activity.jobList.stopLoadMore();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(this.activity.getApplicationContext(), "请检查网络",
				Toast.LENGTH_SHORT).show();
		this.activity.jobList.stopRefresh();
		this.activity.jobList.stopLoadMore();
	}

}
