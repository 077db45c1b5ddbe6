/*
 * Loads one feed's details for FeedDetailActivity: onStart puts a loading text in the title, and
 * onSuccess parses the JSON object reply into activity.detail and passes it to showDetail.
 */
package net.elnonix.main.find;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class FeedDetailLoadCallback extends AjaxCallBack<String>{

    final FeedDetailActivity activity;

    FeedDetailLoadCallback(FeedDetailActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        activity.titleView.setText("正在加载...");
    }
    @Override
    public void onSuccess(String detailString)
    {
        super.onSuccess(detailString);

        try {
            // On a parse error neither the store nor showDetail runs, so the title keeps its
            // loading text.
            activity.detail = ApiEndpoints.jsonMapper.readValue(detailString, Map.class);

            activity.showDetail(activity.detail);

        } catch (JsonParseException e1) {
            e1.printStackTrace();
        } catch (JsonMappingException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
