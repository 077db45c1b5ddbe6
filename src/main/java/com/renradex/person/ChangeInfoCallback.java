/*
 * Handles the reply when a company's stored profile is fetched again for editing, and uses the
 * title bar of the CompChangeActivity as a status line. onStart shows a waiting text. onSuccess
 * restores the title and passes a reply whose "code" is "1" to fillForm, while any other reply
 * gets a "company does not exist" toast. onFailure marks both the title and a toast as a network
 * error.
 */
package com.renradex.person;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 *重新获取后台信息时的回调函数（处理函数）
 */

class ChangeInfoCallback extends AjaxCallBack<String> {

    final CompChangeActivity activity;

    ChangeInfoCallback(CompChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.titleView.setText("稍后...");
    }

    @Override
    public void onSuccess(String  entity) {
        super.onSuccess(entity);
        try {
            // The title is reset before parsing, so it changes back even when the reply can't be
            // parsed.
            activity.titleView.setText("资料修改");
            Map<String, String> stringMap = ApiEndpoints.jsonMapper.readValue(entity, Map.class);
            Log.d("TAG", stringMap.toString());

            // Only the exact text "1" counts as valid data; every other code takes the toast
            // branch.
            if (stringMap.get("code").equals("1")) {//有效数据
                activity.fillForm(stringMap);
            } else { //没有此id关联的公司
                ToastUtil.showToast(activity.getApplicationContext(), "公司不存在");
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //请求失败的回调函数，在此提示网络错误
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.titleView.setText("网络错误");
        ToastUtil.showToast(activity.getApplicationContext(), "网络错误");
    }

}
