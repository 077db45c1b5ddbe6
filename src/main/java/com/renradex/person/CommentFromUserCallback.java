/*
 * Receives one page of user comments for the company's comment screen and merges it into the
 * activity's shared items list. A reply is accepted when it is empty or its first element has no
 * "code" key; otherwise the first element's "info" is shown as an error. Page 1 replaces the list
 * and later pages append to it, then the adapter is rebuilt over the whole list while the scroll
 * position is kept. Tapping a row opens that user's resume.
 */
package com.renradex.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.renradex.main.adapter.CompJobCommentListAdapter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.person.PersonResume;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CommentFromUserCallback extends AjaxCallBack<String> {

    final CompCommentFromUserActivity activity;

    CommentFromUserCallback(CompCommentFromUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String  entity) {
        super.onSuccess(entity);
        try {
            List<Map<String, Object>> commentList = ApiEndpoints.jsonMapper.readValue(entity, List.class);
            // Example: "[]" on page 3 passes and adds nothing, so the list stays as it was. A
            // first element carrying "code" and "info" is treated as a server message instead.
            if (commentList.isEmpty() || commentList.get(0).get("code") == null) { //有效数据
                if (activity.page == 1) {
                    activity.items.clear();
                }
                activity.items.addAll(commentList);
                CompJobCommentListAdapter adapter = new CompJobCommentListAdapter(activity, activity.items);
                // The first visible position is read from the old adapter before it is replaced
                // and then restored, so appending a page doesn't jump the list back to the top.
                int savePosition = activity.listView.getFirstVisiblePosition();
                activity.listView.setAdapter(adapter);
                activity.listView.setSelection(savePosition);
                //为item中的各个评论添加监听
                activity.listView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // Each row is one of the maps read from the JSON, and the resume screen
                        // gets its company_id and user_id as strings.
                        Map<String, Object> mapUser = (Map<String, Object>) activity.listView.getItemAtPosition(position);
                        activity.intent = new Intent(activity.getApplicationContext(), PersonResume.class);
                        activity.intent.putExtra("company_id", mapUser.get("company_id").toString());
                        activity.intent.putExtra("userId", mapUser.get("user_id").toString());
                        activity.startActivity(activity.intent);
                    }
                });
            } else {
                Toast.makeText(activity.getApplicationContext(), commentList.get(0).get("info").toString(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after the try block even when parsing failed and was only printed, so the list's
        // refresh and load-more indicators stop in those cases too.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Toast.makeText(activity.getApplicationContext(), "请检查网络！", Toast.LENGTH_LONG).show();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

}
