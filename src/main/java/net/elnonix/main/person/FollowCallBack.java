/*
 * Handles the follow request for the PersonResume screen. The follow button shows a waiting label
 * while the request runs. On success the label is reset, the profile is reloaded through
 * loadDetail and the server's info text is shown as a toast. On failure a network-error toast is
 * shown and the label is restored.
 */
package net.elnonix.main.person;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class FollowCallBack extends AjaxCallBack<String> {
    final PersonResume activity;

    FollowCallBack(PersonResume activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.focusButton.setText("请稍后");
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        try {
            activity.focusButton.setText("一键关注");
            // Parsing happens after the label reset, so a malformed reply still restores the
            // button but skips the reload and the toast.
            Map<String, Object> reply = ApiEndpoints.jsonMapper.readValue(t, Map.class);
            activity.loadDetail();
            ToastUtil.showToast(activity.getApplicationContext(), (String) reply.get("info"));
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
        ToastUtil.showToast(activity.getApplicationContext(), "关注失败，请检查网络！");
        activity.focusButton.setText("一键关注");
    }
}
