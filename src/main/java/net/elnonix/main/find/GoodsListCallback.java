/*
 * Handles one page of the goods list for GoodsActivity. Page 1 clears activity.items so a refresh
 * starts over, and later pages append for load-more. After a good reply a fresh adapter replaces
 * the old one, the scroll spot is kept, and clicks open details. Success and failure both stop the
 * refresh and load-more indicators.
 */
package net.elnonix.main.find;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.GoodsListAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * 获取宝贝列表回调
 */
class GoodsListCallback extends AjaxCallBack<String>
{

    /**
     * 刷新的页面
     */
    final int page;

    final GoodsActivity activity;

    /**
     * page is the requested page number and is used only to decide whether to clear items.
     */
    GoodsListCallback(GoodsActivity activity,int page){
        this.activity=activity;
        this.page=page;
    }

    /**
     * 获取宝贝列表
     *
     * @param goodsListJson
     */
    @Override
    public void onSuccess(String goodsListJson)
    {
        super.onSuccess(goodsListJson);
        Log.d("TAG", "返回的宝贝数据为:" + goodsListJson);

        try
        {
            List<Map<String, Object>> returnGoodsList = ApiEndpoints.jsonMapper.readValue(goodsListJson, List.class);

            // Clearing comes before the error check, so page 1 empties items even when the reply
            // is an error.
            if (page == 1)
            {
                activity.items.clear();
            }
            // A first element with an error key marks an error reply: its info is shown and nothing
            // is appended. An empty array appends nothing either.
            if (!returnGoodsList.isEmpty() && returnGoodsList.get(0).get("error") != null)
            {
                Toast.makeText(activity.getApplicationContext(), returnGoodsList.get(0).get("info").toString(), Toast.LENGTH_SHORT).show();
            }
            else
            {
                activity.items.addAll(returnGoodsList);
                final GoodsListAdapter adapter = new GoodsListAdapter(activity.getApplicationContext(), activity.items);
                // The first visible row is read before the adapter swap and restored by
                // setSelection after it, so row 20 stays in view once page 3 is added.
                int index = activity.listView.getFirstVisiblePosition();

                activity.listView.setAdapter(adapter);

                activity.listView.setSelection(index);

                activity.listView.setOnItemClickListener(new GoodsItemClickListener(this));

            }

        }
        catch (JsonParseException e)
        {
            e.printStackTrace();
        }
        catch (JsonMappingException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // This runs after the catch blocks, so a parse error still stops both indicators.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }


    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
        Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }



}
