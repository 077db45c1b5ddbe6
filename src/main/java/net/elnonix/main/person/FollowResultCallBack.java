/*
 * Parses a JSON reply into a map. When its code is "1", the PersonResume screen switches to its
 * full profile layout, shows the experience section and marks the follow button as already
 * followed. Any other code leaves the screen unchanged.
 */
package net.elnonix.main.person;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

// 关注检查结果回调
class FollowResultCallBack extends AjaxCallBack<String> {
    final PersonResume activity;

    FollowResultCallBack(PersonResume activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        try {
            Map<String, Object> reply = ApiEndpoints.jsonMapper.readValue(t, Map.class);
            // Only a string "1" matches, so the reply must carry code as a JSON string for the
            // cast to hold.
            if (((String) reply.get("code")).equals("1")) {
                activity.applyOwnProfileLayout();
                activity.setExpVisible(true);
                activity.focusButton.setText("已关注");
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
