package net.elnonix.main.find;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Loads one item's details as a map, stores it in activity.goodsDetail and renders it.
 */
class GoodsDetailLoadCallBack extends AjaxCallBack<String> {
	
	final GoodsDetailActivity activity;
	
	GoodsDetailLoadCallBack(GoodsDetailActivity activity) {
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
        // The title is switched before parsing, so a parse failure still shows the normal title.
        activity.appTitleView.setText("宝贝详情");
        try {
            // Parse errors are only logged. In that case goodsDetail keeps its earlier value and
            // showGoodsDetail is skipped.
            activity.goodsDetail = ApiEndpoints
                    .jsonMapper.readValue(data, Map.class);
            activity.showGoodsDetail(activity.goodsDetail);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
