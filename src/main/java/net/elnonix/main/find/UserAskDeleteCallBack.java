/*
 * Handles the JSON object the server returns after one of the user's questions is deleted in
 * UserAskActivity.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class UserAskDeleteCallBack extends AjaxCallBack<String> {
    
    final UserAskActivity activity;
    
    UserAskDeleteCallBack(UserAskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        // A malformed body is only printed, so neither the reload nor the toast happens. A network
        // failure falls to the base class.
        try {
            Map<String,String> tips = ApiEndpoints.jsonMapper.readValue(data, Map.class);
            // The toast appears only when "info" is present. The list reloads once the delete is
            // done, as my goods does.
            if(tips.get("info") != null) {
                // onRefresh starts before the toast. Any non-null "info" triggers the reload,
                // including a text that reports a failed delete.
                activity.onRefresh();
                Toast.makeText(activity.getApplicationContext(), tips.get("info"),
                        Toast.LENGTH_SHORT).show();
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
