/*
 * Parses the server's reply to a submitted job comment as a JSON object, shows its "info" text in
 * a long toast and closes the comment activity. A parse or read failure is only printed, so the
 * activity stays open and no message is shown.
 */
package com.renradex.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

//提交评价后的回调函数：提示结果并关闭界面
class ApplyJobCommentCallback extends AjaxCallBack<String> {
    final CompApplyJobCommentActivity activity;

    ApplyJobCommentCallback(final CompApplyJobCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String entity) {
        super.onSuccess(entity);
        try {
            // The reply is read as a plain JSON object, so a list or a non-JSON body ends in one
            // of the catch blocks.
            Map<String, String> stringMap = ApiEndpoints.jsonMapper.readValue(entity, Map.class);//转换成MAP容器
            Toast.makeText(activity.getApplicationContext(), stringMap.get("info"), Toast.LENGTH_LONG).show();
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
