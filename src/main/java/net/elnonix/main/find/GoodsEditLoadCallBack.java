/*
 * Loads the item being edited into GoodsEditActivity. The title shows a loading text from start
 * until a reply arrives, then the edit title. The parsed object is kept in activity.goodsData and
 * passed to showDetail.
 */
package net.elnonix.main.find;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class GoodsEditLoadCallBack extends AjaxCallBack<String> {
	
	final GoodsEditActivity activity;
	
	GoodsEditLoadCallBack(GoodsEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.appTitleView.setText("正在加载……");
	}
	

	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);
        activity.appTitleView.setText("宝贝修改");
		// On a parse error goodsData keeps its previous value and showDetail is skipped, although
		// the title has already changed. A network failure leaves the loading title, since
		// onFailure is not overridden.
		try {
            activity.goodsData = ApiEndpoints
                    .jsonMapper.readValue(data, Map.class);
            activity.showDetail(activity.goodsData);
		} catch (JsonParseException e) {
		    e.printStackTrace();
		} catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}

	
}
