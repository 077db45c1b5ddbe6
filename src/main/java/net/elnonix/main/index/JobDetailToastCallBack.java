/*
 * Shows the reply's info field as a short toast and changes nothing else on the job detail page:
 * no reload and no view updates.
 */
package net.elnonix.main.index;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class JobDetailToastCallBack extends AjaxCallBack<String> {
    final JobDetailActivity activity;

    JobDetailToastCallBack(JobDetailActivity activity) {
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
            // Parse errors are only printed, so no message appears when the reply is not a JSON
            // object.
            Toast.makeText(this.activity.getApplicationContext(),
                    reply.get("info"), Toast.LENGTH_SHORT).show();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
