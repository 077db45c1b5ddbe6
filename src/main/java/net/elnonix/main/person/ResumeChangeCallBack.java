/*
 * Handles the reply to a resume edit made in PersonResumeChange. The change button shows a waiting
 * label during the request and a retry label on failure. On success the reply map is stored in
 * cachedValues. An id other than "0" replaces the application's user map, marks the user as
 * detailed, opens MainTabActivity and closes this screen. An id of "0" shows the server's info
 * text instead.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.widget.Toast;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.MainTabActivity;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * API 回调
 */
class ResumeChangeCallBack extends AjaxCallBack<String> {
    final PersonResumeChange activity;

    ResumeChangeCallBack(PersonResumeChange activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.changeButton.setText("请稍后");
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        System.out.println(t);
        try {
            // cachedValues is overwritten with the whole reply whether or not the save succeeded.
            activity.cachedValues = ApiEndpoints.jsonMapper.readValue(t, Map.class);
            System.out.println(activity.userInfo);
            activity.changeButton.setText("确认修改");

            // The id is compared with the string "0", so a numeric id in the reply, even 0, takes
            // the success path.
            if (!activity.cachedValues.get("id").equals("0")) {
                Toast.makeText(activity.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                ((AppActivity) activity.getApplication()).setUserMap(activity.cachedValues);
                ((AppActivity) activity.getApplication()).setIsDetailed("1");
                Intent intent = new Intent(activity.getApplicationContext(), MainTabActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.cachedValues.get("info").toString(), Toast.LENGTH_SHORT).show();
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
        activity.changeButton.setText("重新提交");
        Toast.makeText(activity.getApplicationContext(), "修改失败，请检查网络！", Toast.LENGTH_SHORT).show();
    }
}
