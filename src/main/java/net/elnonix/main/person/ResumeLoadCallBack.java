/*
 * Loads a user's resume into PersonResume and applies its visibility rules. The reply map is
 * stored in userInfo and bound to the views first. When compId is not "0", the star area is shown.
 * In that case a company differing from the intent's company_id is turned away if open_company is
 * "0", and the matching company gets the full layout. Otherwise the stranger flags decide whether
 * experience is hidden and contacts are shown, and the follow state is checked.
 */
package net.elnonix.main.person;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * API 回调
 */
class ResumeLoadCallBack extends AjaxCallBack<String> {
    final PersonResume activity;

    ResumeLoadCallBack(PersonResume activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        try {
            activity.userInfo = ApiEndpoints.jsonMapper.readValue(t, Map.class);
            Log.d("TAG", "Map内容:" + activity.userInfo.toString());
            activity.bindUserInfo(activity.userInfo);

            if (!activity.compId.equals("0")) {
                activity.starLayout.setVisibility(View.VISIBLE);
                boolean isClose = activity.userInfo.get("open_company").equals("0");
                if (!activity.compId.equals(activity.intent.getStringExtra("company_id")) & isClose) {
                    Toast.makeText(activity.getApplicationContext(), "该简历对非报名企业不公开", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else if (activity.compId.equals(activity.intent.getStringExtra("company_id"))) {
                    activity.applyOwnProfileLayout();
                }
                // In the compId branch the contact privacy text is cleared in all three cases,
                // including after finish is called.
                activity.contactPrivacyView.setText("");
            } else {
                if (activity.userInfo.get("open_exp_stranger").equals("0")) {
                    activity.setExpVisible(false);
                }
                if (activity.userInfo.get("open_contact_stranger").equals("1")) {
                    activity.applyOwnProfileLayout();
                }
                activity.checkFocus();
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
