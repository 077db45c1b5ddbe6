/*
 * Loads one page of applicant comments into CompJobCommentActivity's shared comments list and
 * rebuilds its list view. Page 1 clears the list only when the reply holds data, so an error reply
 * leaves the old rows in place. Each successful load also reattaches a
 * JobCommentItemClickListener, which reaches the activity through this callback, and the refresh
 * and load-more indicators stop afterwards.
 */
package com.renradex.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.renradex.main.adapter.CompJobApplyCommentListAdapter;
import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CompJobCommentListCallback extends AjaxCallBack<String> {

	final CompJobCommentActivity activity;
	/**
	 * Page index of this request; 1 replaces the current comments.
	 */
	final int page;
	CompJobCommentListCallback(CompJobCommentActivity activity, int page){
		this.activity = activity;
		this.page = page;
	}
	
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		
		try {
			// parse list
			List<Map<String, Object>> list = ApiEndpoints.jsonMapper.readValue(t, List.class);
			
			// check error
			if(!list.isEmpty() && list.get(0).get("error") != null) {
				Toast.makeText(activity.getApplicationContext(), list.get(0).get("info").toString(), Toast.LENGTH_SHORT).show();
			} else {
				if (this.page == 1) {
					this.activity.comments.clear();
				}
				this.activity.comments.addAll(list);
				
				CompJobApplyCommentListAdapter adapter = new CompJobApplyCommentListAdapter(this.activity, this.activity.comments);
				
				int position = this.activity.listView.getFirstVisiblePosition();
				
				// Replacing the adapter resets scrolling, so the first visible position captured
				// above is selected again right after.
				this.activity.listView.setAdapter(adapter);
				
				this.activity.listView.setSelection(position);
				
				this.activity.listView.setOnItemClickListener(new JobCommentItemClickListener(this));
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		this.activity.listView.stopLoadMore();
		this.activity.listView.stopRefresh();
	}


	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "请检查网络！", Toast.LENGTH_SHORT).show();
		this.activity.listView.stopLoadMore();
		this.activity.listView.stopRefresh();
	}

}
