/*
 * Loads one page of comments into the shared activity.items list and rebuilds the list view's
 * adapter over it. A reload value of 1 clears the earlier items first; any other value appends to
 * them. Both the refresh and the load-more indicators are stopped afterwards, on success, on a
 * parse error and on network failure.
 */
package net.elnonix.main.index;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.CommentListAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CommentListCallBack extends AjaxCallBack<String> {
    final JobCommentActivity activity;
    final int reload;

    CommentListCallBack(JobCommentActivity activity, int reload) {
        super();
        this.activity = activity;
        this.reload = reload;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            List<Map<String, Object>> comments = ApiEndpoints.jsonMapper.readValue(
                    result, List.class);
            if (reload == 1)
                activity.items.clear();
            // On an error reply, the first map must also carry "info", because that value is
            // turned into text for the toast. On a reload the adapter is reset over the now-empty
            // list so the old comments disappear.
            if (!comments.isEmpty() && comments.get(0).get("error") != null) {
                Toast.makeText(activity.getApplicationContext(),
                        comments.get(0).get("info").toString(), Toast.LENGTH_LONG)
                        .show();
                if (reload == 1)
                    activity.listView.setAdapter(new CommentListAdapter(activity, activity.items));
            } else {
                activity.items.addAll(comments);
                CommentListAdapter commentAdapter = new CommentListAdapter(
                        activity, activity.items);

                // Keeps the scroll position across the adapter swap. For example, if row 12 was
                // the first visible row, setSelection(12) keeps it in view after a page is
                // appended instead of jumping back to the top.
                int position = activity.listView.getFirstVisiblePosition();
                activity.listView.setAdapter(commentAdapter);
                activity.listView.setSelection(position);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // These calls run after the catch blocks, so a reply that fails to parse still stops both
        // indicators.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Toast.makeText(activity.getApplicationContext(), "请检查网络",
                Toast.LENGTH_SHORT).show();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
