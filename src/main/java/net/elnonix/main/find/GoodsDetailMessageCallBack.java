/*
 * Shows the "info" field of a JSON object reply as a short toast on GoodsDetailActivity. Only
 * success is handled here; onFailure keeps the base behaviour.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class GoodsDetailMessageCallBack extends AjaxCallBack<String> {
    
    final GoodsDetailActivity activity;
    
    GoodsDetailMessageCallBack(GoodsDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        try {
            Map<String,String> tips = ApiEndpoints
                    .jsonMapper.readValue(data, Map.class);
            // The application context is used for the toast, so the toast does not depend on the
            // activity window. When "info" is absent, get returns null.
            Toast.makeText(activity.getApplicationContext(), tips.get("info"), Toast.LENGTH_SHORT).show();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
