/*
 * Drives the apply button of UserJobApply through one apply request. onStart shows a waiting
 * label, and both onSuccess and onFailure put the normal label back. A parsed reply leads to a
 * dialog whose title and message depend on its status field. A network failure shows a toast
 * instead.
 */
package net.elnonix.main.index;

import android.app.AlertDialog;
import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class JobApplyCallBack extends AjaxCallBack<String> {
    final UserJobApply activity;

    JobApplyCallBack(UserJobApply activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.jobApplyButton.setText("请稍后");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // The label is restored before parsing, so even a malformed reply leaves the button
        // reading its normal text.
        activity.jobApplyButton.setText("报名");
        try {
            Map<String, String> reply = ApiEndpoints.jsonMapper.readValue(result,
                    Map.class);
            String info = null;
            String title = null;
            // The reply must carry a string status. "1" selects the fixed success title and text.
            // Any other value, for example "0", shows the server's info under the failure title,
            // and a null info gives the dialog no message text.
            if (reply.get("status").equals("1")) {
                title = "报名成功";
                info = "报名成功，如果商家10分钟内没有审核，请电话联系商家给予提醒。审核状态请在个人中心（工作）中查看。同时您还可以将此兼职转发，寻找志同道合的同行者哦！";
            } else {
                info = reply.get("info");
                title = "报名失败";
            }
            // Both outcomes use the same dialog, with its button wired to JobApplyDialogListener.
            new AlertDialog.Builder(activity).setIcon(R.drawable.logo_32)
                    .setTitle(title).setMessage(info)
                    .setPositiveButton("我知道了", new JobApplyDialogListener(this))
                    .show();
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
        activity.jobApplyButton.setText("报名");
        Toast.makeText(activity.getApplicationContext(), "请检查网络！",
                Toast.LENGTH_LONG).show();
    }

}
