/*
 * Handles one page of the followed-companies list from the server. The JSON body is a list of
 * maps, and page 1 clears activity.items first, so a refresh replaces the list instead of adding
 * to it. If the first map has an error key, its info text is shown in a toast and page 1 rebinds
 * an empty adapter. Otherwise the maps are appended, a new adapter is set, and the list jumps back
 * to the row that was first visible. Success and failure both end by stopping the refresh and
 * load-more indicators.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.CompFocusListAdapter;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CompFocusListCallback extends AjaxCallBack<String> {
    final UserCompFocusListActivity activity;
    final int page;

    CompFocusListCallback( UserCompFocusListActivity activity , int page ){
       this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            List<Map<String , Object>> dataList = ApiEndpoints.jsonMapper.readValue(result , List.class);
            if( page == 1 ){
                activity.items.clear();
            }
            // An empty list skips the error check and appends nothing, so a later page that
            // returns [] just ends loading.
            if( !dataList.isEmpty() && dataList.get(0).get("error") != null ){
                ToastUtil.showToast( activity.getApplicationContext() , dataList.get(0).get("info").toString() );
                if( page == 1 ){
                    activity.listView.setAdapter( new CompFocusListAdapter(activity , activity.items) );
                }
            }else{
                //用户数据 添加到 items中
                activity.items.addAll( dataList );
                //调整适配器
                CompFocusListAdapter adapter = new CompFocusListAdapter(activity , activity.items);
                //当前看到第几行
                int position = activity.listView.getFirstVisiblePosition();
                //设置适配器
                activity.listView.setAdapter(adapter);
                //定位到原来的位置
                activity.listView.setSelection(position);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Placed after the try block so the indicators stop even when parsing fails.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        //显示错误信息
        Toast.makeText( activity.getApplicationContext() , "请检查网络" , Toast.LENGTH_SHORT ).show();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
