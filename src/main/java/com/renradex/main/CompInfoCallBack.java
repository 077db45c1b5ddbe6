/*
 * Handles the reply of a request made for CompPersonActivity by parsing the JSON object into a
 * map. When its "code" entry is "1", the map is stored in the application as the company map and
 * handed to showCompany.
 */
package com.renradex.main;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CompInfoCallBack extends AjaxCallBack<String> {

    final CompPersonActivity activity;
    
    CompInfoCallBack(final CompPersonActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        try {
            Map<String, String> resultMap = ApiEndpoints.jsonMapper.readValue(t, Map.class);
            String code = resultMap.get("code");
            // Any other code is ignored without feedback, and parse errors below are only printed.
            // The two Jackson exceptions must stay ahead of IOException, which they extend, or the
            // catch list will not compile.
            if (code.equals("1")) {
                ((AppActivity) activity.getApplication()).setCompMap(resultMap);
                activity.showCompany(resultMap);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast(activity.getApplicationContext(), "请检查网络");
    }
}
