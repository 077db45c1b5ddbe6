/*
 * Fetches one goods item as a JSON object for GoodsDetailActivityFour. From start until success
 * the title shows a loading text. On success the parsed map is stored in activity.goodsData and
 * rendered by showDetail, and the image pager is then built.
 */
package net.elnonix.main.find;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class GoodsDetailFourLoadCallBack extends AjaxCallBack<String> {
	
	final GoodsDetailActivityFour activity;
	
	GoodsDetailFourLoadCallBack(GoodsDetailActivityFour activity) {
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
        // The title is set before parsing, so it changes even when the reply turns out to be
        // malformed. onFailure is not overridden, so on a network failure the loading text stays.
        activity.appTitleView.setText("宝贝详情");
		try {
            activity.goodsData = ApiEndpoints
                    .jsonMapper.readValue(data, Map.class);
            activity.showDetail(activity.goodsData);
            // setupPager runs after showDetail and reads the class-wide
            // GoodsDetailActivityFour.imageUrls, not the map just parsed. On a parse error
            // goodsData keeps its earlier value and neither call runs.
            activity.setupPager(GoodsDetailActivityFour.imageUrls);
		} catch (JsonParseException e) {
		    e.printStackTrace();
		} catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}

	
}
