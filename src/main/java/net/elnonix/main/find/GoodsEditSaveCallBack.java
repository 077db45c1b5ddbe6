package net.elnonix.main.find;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Submits the edit. Any reply that parses as a JSON object counts as success and closes the
 * screen.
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
            // The contents of tips are not checked before the success text and finish().
            activity.addButton.setText("编辑成功");
            activity.finish();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
