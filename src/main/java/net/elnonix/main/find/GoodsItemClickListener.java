/*
 * Opens GoodsDetailActivityFour for a tapped goods row and passes the row's id as the goods_id
 * string extra.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class GoodsItemClickListener implements AdapterView.OnItemClickListener
{
    final GoodsListCallback callback;

    GoodsItemClickListener(GoodsListCallback callback){
        this.callback=callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id)
    {
        @SuppressWarnings("unchecked")
        Map<String, Object> itemData = (Map<String, Object>) callback.activity.listView.getItemAtPosition(position);

        // 跳转至宝贝详情页
        Intent intent = new Intent(callback.activity.getApplicationContext(), GoodsDetailActivityFour.class);
        // Every row needs an id key; toString turns a numeric JSON id such as 42 into the string
        // "42".
        intent.putExtra("goods_id", itemData.get("id").toString());
        callback.activity.startActivity(intent);
    }
}
