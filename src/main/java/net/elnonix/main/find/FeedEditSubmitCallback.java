/*
 * Follows one submission from FeedEditActivity on its submit button: onStart shows a wait label, a
 * successful reply has its info text toasted before the activity finishes, and a network failure
 * shows a retry label so the user can submit again.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class FeedEditSubmitCallback extends AjaxCallBack<String>{

    final FeedEditActivity activity;

    FeedEditSubmitCallback(FeedEditActivity activity){
        this.activity=activity;
    }

    @Override
    public void onStart()
    {

        super.onStart();
        activity.submitButton.setText("请稍候");
    }

    @Override
    public void onSuccess(String editString)
    {
        super.onSuccess(editString);

        try {
            // The reply must be a JSON object whose "info" value is a string, since it is cast to
            // CharSequence.
            Map<String,Object> statusMap = ApiEndpoints.jsonMapper.readValue(editString, Map.class);

            Toast.makeText(activity.getApplicationContext(), (CharSequence) statusMap.get("info"), Toast.LENGTH_SHORT).show();
            // On a parse error these steps are skipped, so the button keeps its wait label and the
            // activity stays open.
            activity.submitButton.setText("发布");

            activity.finish();

        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg){
        super.onFailure(t, errorNo, strMsg);
        Toast.makeText(activity.getApplicationContext(), "请检查网络！", Toast.LENGTH_SHORT).show();
        activity.submitButton.setText("重新发布");
    }
}
