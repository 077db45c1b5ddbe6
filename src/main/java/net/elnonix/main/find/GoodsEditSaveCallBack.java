package net.elnonix.main.find;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Submits the edit. A reply whose info is "编辑成功" closes the screen.
 */
class GoodsEditSaveCallBack extends AjaxCallBack<String> {
    
    final GoodsEditActivity activity;
    
    GoodsEditSaveCallBack(GoodsEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // If the reply cannot be parsed, the button keeps this waiting text and the screen stays
        // open.
        activity.addButton.setText("请稍后");
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        
        try {
            Map<String,String> tips = ApiEndpoints
                    .jsonMapper.readValue(data, Map.class);
            // The reply's info is shown on the button; only "编辑成功" closes the screen, so a
            // rejected edit stays open to be submitted again.
            activity.addButton.setText(tips.get("info"));
            if ("编辑成功".equals(tips.get("info"))) {
                activity.finish();
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
