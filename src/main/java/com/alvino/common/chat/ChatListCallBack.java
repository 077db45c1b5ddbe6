/*
 * Handles the reply to one chat-list page request. It parses the JSON body into a list of row
 * maps, then replaces or extends the activity's shared items list. It rebuilds the list adapter
 * and restores the scroll position. It always ends the pull-to-refresh and load-more indicators,
 * whether parsing worked or not. A network failure shows a toast and also ends both indicators.
 */
package com.alvino.common.chat;

import android.widget.Toast;

import com.alvino.common.adapters.ChatAdapter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

// 数据请求回调
class ChatListCallBack extends AjaxCallBack<String> {
    final CompUserChatActivity activity;
    /**
     * The page this request asked for; page 1 marks a fresh load, so the items already shown are
     * dropped.
     */
    final int page;

    ChatListCallBack(CompUserChatActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);

        try {
            List<Map<String, Object>> rows = ApiEndpoints.jsonMapper.readValue(t,
                    List.class);
            // Clearing comes before the error check below, so a page-1 reply that carries an error
            // still leaves the list empty.
            if (page == 1) {
                activity.items.clear();
            }
            // Rows are kept when the array is empty or its first row has no "error" key; an error
            // object in the first row leaves the items untouched.
            if (rows.isEmpty() || rows.get(0).get("error") == null) {
                activity.items.addAll(rows);
                ChatAdapter adapter = new ChatAdapter(
                        activity, activity.items,
                        activity.speaker);
                // setAdapter scrolls back to the top, so the first visible row is read before the
                // swap and reselected after it; a user looking at row 12 stays there when a later
                // page is appended.
                int index = activity.listView
                        .getFirstVisiblePosition();
                activity.listView.setAdapter(adapter);
                activity.listView.setSelection(index);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after both the success and the parse-exception paths, so the list's loading
        // header and footer are always reset.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onFailure(Throwable t, int errorNo,
            String strMsg) {
        super.onFailure(t, errorNo, strMsg);

        Toast.makeText(
                activity.getApplicationContext(),
                "请检查网络", Toast.LENGTH_SHORT).show();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
