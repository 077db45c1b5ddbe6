/*
 * Reacts to an accept-agent request on the job detail page by showing a fixed confirmation dialog
 * and calling loadJobDetail(). The dialog's button is handled by an
 * AgentSuccessDialogCloseListener built with this callback.
 */
package net.elnonix.main.index;

import android.app.AlertDialog;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class JobAgentSuccessCallBack extends AjaxCallBack<String> {
    final JobDetailActivity activity;

    JobAgentSuccessCallBack(JobDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            Map<String, String> res = ApiEndpoints.jsonMapper.readValue(result,
                    Map.class);
            // The parsed reply is never inspected, so any JSON object counts as success and the
            // dialog text comes from the code rather than the reply. Malformed JSON skips both the
            // dialog and the reload.
            new AlertDialog.Builder(activity)
                    .setTitle("托管成功")
                    .setIcon(R.drawable.logo_32)
                    .setMessage(
                            "接受托管成功！\n您已经是队长，接下来就开始招募队友吧。请将此兼职信息分享给其他人，多多益善哟。同时不要忘了自己报名哦。")
                    .setPositiveButton("我知道了",
                            new AgentSuccessDialogCloseListener(this)).show();
            activity.loadJobDetail();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
