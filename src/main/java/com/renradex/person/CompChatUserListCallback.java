/*
 * Loads one page of the users the company has chatted with into CompChatUserListActivity's shared
 * items list and keeps its XListView in step. The page number is fixed when the callback is built,
 * so each reply knows which request it answers. Page 1 clears the list before the reply is judged.
 * A valid reply is appended and the adapter is rebound with the scroll position kept, while an
 * error reply shows its "info". Tapping a row opens the chat screen for that user.
 */
package com.renradex.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.renradex.main.adapter.CompChatUserListAdapter;
import com.alvino.common.chat.CompUserChatActivity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CompChatUserListCallback extends AjaxCallBack<String> {

    final CompChatUserListActivity activity;
    /**
     * The page this request asked for; 1 means a fresh load that replaces the list.
     */
    final int pageIndex;

    CompChatUserListCallback(CompChatUserListActivity activity, int page) {
        this.activity = activity;
        this.pageIndex = page;
    }

    @Override
    public void onSuccess(String  entity) {
        super.onSuccess(entity);
        try {
            //接受返回数据
            List<Map<String, Object>> userList = ApiEndpoints.jsonMapper.readValue(entity, List.class);
            // Clearing happens before the validity check, so an error reply on page 1 empties the
            // list, and the else branch must rebind the adapter to show that.
            if (pageIndex == 1) { //第一页，新参数加载
                activity.items.clear();
            }
            // Error replies are recognized by an "error" key on the first element, where the
            // comment list checks "code" instead. Example: "[]" passes and adds nothing.
            if (userList.isEmpty() || userList.get(0).get("error") == null) { //有效数据
                activity.items.addAll(userList);
                CompChatUserListAdapter adapter = new CompChatUserListAdapter(activity, activity.items);
                int savePosition = activity.listView.getFirstVisiblePosition();
                //重设UI:显示用户列表
                activity.listView.setAdapter(adapter);
                activity.listView.setSelection(savePosition);
                //为item中的各个用户添加监听
                activity.listView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    //进入与该用户聊天的界面
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        Map<String, Object> mapUser = (Map<String, Object>) activity.listView.getItemAtPosition(position);
                        Intent intent = new Intent(activity.getApplicationContext(), CompUserChatActivity.class);
                        // The chat screen receives "speaker" as the string "0", plus the user's id
                        // and name read as strings from the row map.
                        intent.putExtra("speaker", "0");
                        intent.putExtra("user_id", mapUser.get("user_id").toString());
                        intent.putExtra("name", mapUser.get("name").toString());
                        activity.startActivity(intent);
                    }
                });
            } else {
                if (pageIndex == 1) { //第一页已清空，显示的列表随之清空
                    activity.listView.setAdapter(new CompChatUserListAdapter(activity, activity.items));
                }
                Toast.makeText(activity.getApplicationContext(), userList.get(0).get("info").toString(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.listView.stopLoadMore();//停止加载
        activity.listView.stopRefresh();//停止刷新
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
    }

}
