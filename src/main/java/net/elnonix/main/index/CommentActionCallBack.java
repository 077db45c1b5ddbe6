/*
 * Handles the reply to an action taken on a comment. It shows the reply's "info" text, when
 * present, as a short toast and then asks the comment page to refresh.
 */
package net.elnonix.main.index;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CommentActionCallBack extends AjaxCallBack<String> {
    final JobCommentActivity activity;

    CommentActionCallBack(JobCommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            @SuppressWarnings("unchecked")
            Map<String, String> reply = ApiEndpoints.jsonMapper.readValue(result,
                    Map.class);
            if (reply.get("info") != null)
                Toast.makeText(activity.getApplicationContext(),
                        reply.get("info"), Toast.LENGTH_SHORT).show();
            // The refresh runs whether or not "info" was present. It is skipped only when parsing
            // throws, because the exception jumps past it.
            activity.onRefresh();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
