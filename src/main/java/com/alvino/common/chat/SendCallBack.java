/*
 * Reacts to a send-message request. The send button shows a waiting label while the request is in
 * flight and gets its normal label back on success. On a successful reply the body is parsed as a
 * JSON map, and the chat list is refreshed and scrolled to the top. The input box is then emptied.
 * A network failure shows a toast.
 */
package com.alvino.common.chat;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

// send message
class SendCallBack extends AjaxCallBack<String> {
    final CompUserChatActivity activity;

    SendCallBack(CompUserChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.sendButton.setText("稍候");
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        // The label is restored before parsing, so a body that fails to parse still resets the
        // button text.
        activity.sendButton.setText("发送");

        try {
            Map<String, String> map = ApiEndpoints.jsonMapper.readValue(t,
               Map.class);
            if (map.get("error").equals("0")) {
                ToastUtil
                        .showToast(activity.getApplicationContext(),
                                "发送失败");
            }
            // These steps run only when parsing succeeds; on a parse exception the typed text
            // stays in the box and no refresh happens.
            activity.onRefresh();
            activity.listView.setSelection(0);
            activity.inputEdit.setText("");
            activity.inputEdit.setHint("请输入内容");
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo,
            String strMsg) {
        super.onFailure(t, errorNo, strMsg);

        Toast.makeText(activity.getApplicationContext(),
                "请检查网络！", Toast.LENGTH_SHORT).show();
    }

}
