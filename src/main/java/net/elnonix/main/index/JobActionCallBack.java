/*
 * Handles the reply to an action on the job detail page by toasting the reply's info field briefly
 * and then calling loadJobDetail() on the activity.
 */
package net.elnonix.main.index;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class JobActionCallBack extends AjaxCallBack<String> {
    final JobDetailActivity activity;

    JobActionCallBack(JobDetailActivity activity) {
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
            Toast.makeText(this.activity.getApplicationContext(),
                    reply.get("info"), Toast.LENGTH_SHORT).show();
            // No status field is checked, so any reply that parses as a JSON object leads to the
            // reload. Only a parse error skips it.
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
