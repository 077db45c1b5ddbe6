/*
 * Receives one page of the user's feeds for UserFeedActivity. Page 1 clears activity.items and
 * later pages append. A normal reply installs a new FeedListAdapter over the shared list, restores
 * the scroll place, and attaches click and long-click listeners that reach the activity through
 * this callback. Success and failure both stop xListView's refresh and load-more indicators.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.FeedListAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class UserFeedListCallBack extends AjaxCallBack<String> {
    
    final UserFeedActivity activity;
    /**
     * A value of 1 marks a fresh load that replaces items; other values add a further page.
     */
    final int pageNo;
    
    UserFeedListCallBack(UserFeedActivity activity, int pageNo) {
        this.activity = activity;
        this.pageNo = pageNo;
    }
    
    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        try {
            // The reply must be a JSON array of objects. Otherwise mapping fails, and the error is
            // only printed.
            List<Map> rows = ApiEndpoints.jsonMapper.readValue(data, List.class);
            if (this.pageNo == 1) {
                // Clearing precedes the error check, so an error on page 1 still empties items,
                // and no adapter is set afterwards.
                activity.items.clear();
            }
            // An error is marked by a first element carrying "error", and its "info" is shown. An
            // empty array adds no rows.
            if (!rows.isEmpty() && rows.get(0).get("error") != null) {
                Toast.makeText(activity.getApplicationContext(), 
                        rows.get(0).get("info").toString(),
                        Toast.LENGTH_SHORT).show();
            } else {
                activity.items.addAll((List) rows);
                FeedListAdapter adapter = new FeedListAdapter(activity.getApplicationContext(), activity.items);
                // setAdapter resets the scroll, so the first visible index is saved first. For
                // example, with row 8 on top when page 2 arrives, setSelection(8) returns the view
                // there.
                int selectionIndex = activity.xListView.getFirstVisiblePosition();
    			activity.xListView.setAdapter(adapter);
    			activity.xListView.setSelection(selectionIndex);
    			activity.xListView.setOnItemClickListener(new UserFeedItemClickListener(this));
    			activity.xListView.setOnItemLongClickListener(new UserFeedItemLongClickListener(this));
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Placed after the try so the indicators stop even on a parse error.
        activity.xListView.stopRefresh();
        activity.xListView.stopLoadMore();
    }
    
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
        activity.xListView.stopRefresh();
        activity.xListView.stopLoadMore();
    }
}
