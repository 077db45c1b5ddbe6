/*
 * Handles the reply after the company profile form in CompChangeActivity is submitted, and uses
 * the submit button's text as the status. On a parsed reply it marks the application's profile as
 * completed, shows the server's "info" and closes the form. On a network failure it shows a toast
 * and relabels the button so the user can submit again.
 */
package com.renradex.person;

import android.util.Log;
import android.widget.Toast;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * 提交企业资料完善后的回调函数
 */
class SubmitInfoCallback extends AjaxCallBack<String> {

    final CompChangeActivity activity;

    SubmitInfoCallback(CompChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.submitButton.setText("正在提交...");
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);

        try {
            // The button label is restored before parsing, so a failed parse still resets it.
            activity.submitButton.setText("提交");
            Map<String, String> stringMap = ApiEndpoints.jsonMapper.readValue(t, Map.class);
            // After logging, the application-wide detail flag is set for any parsed reply whatever
            // its content, since no code field is checked.
            Log.d("TAG", stringMap.toString());
            //放在appactivity当中的相当于全局static变量
            ((AppActivity) activity.getApplication()).setIsDetailed("1");//已经完善资料了
            Toast.makeText(activity.getApplicationContext(), stringMap.get("info"), Toast.LENGTH_SHORT).show();
            activity.finish();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //请求失败的回调函数，在此提示网络错误并允许重新提交
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);

        Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
        activity.submitButton.setText("重新提交");
    }

}
