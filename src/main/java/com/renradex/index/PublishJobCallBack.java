/*
 * Tracks a job-publish request through AddJobActivity's submit button. The button label changes to
 * a wait message at start. A reply whose "code" is "1" opens the success dialog, and any other
 * code opens the failure dialog listing possible reasons. A network failure shows a toast and
 * relabels the button for a retry. A reply that fails to parse is only printed, leaving the wait
 * label in place.
 */
package com.renradex.index;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class PublishJobCallBack extends AjaxCallBack<String> {

    final AddJobActivity activity;

    PublishJobCallBack(AddJobActivity addJobActivity) {
        this.activity = addJobActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onSuccess never resets this label; only onFailure replaces it.
        activity.submitButton.setText("请稍候");
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        try {
            Map<String, String> map = ApiEndpoints.jsonMapper.readValue(t, Map.class);
            // The code is compared with the string "1", so anything else, including a missing
            // success value, leads to the failure dialog.
            if(map.get("code").equals("1")){
                activity.showFinishDialog("发布成功", "等待官方团队审核（1小时内）。");
            } else {
                activity.showFinishDialog("发布失败,", "可能有一下原因：\n1、带有敏感关键字。" +
                        "\n2、网络故障。\n3、其它原因。");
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
        Toast.makeText(activity.getApplicationContext(), "请检查网络",
                Toast.LENGTH_SHORT).show();
        activity.submitButton.setText("重新发布");
    }
}
