/*
 * Parses the applicant-list reply for the job detail page. It then either hides the applicant
 * section or fills the grid with an ApplyUserAdapter over the parsed maps. In the second case it
 * also sets ApplyUserItemClickListener as the grid's tap handler, passing itself so the listener
 * can reach the activity and its jobId.
 */
package net.elnonix.main.index;

import android.view.View;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.ApplyUserAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class ApplyUserListCallBack extends AjaxCallBack<String> {
    final JobDetailActivity activity;

    ApplyUserListCallBack(JobDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            // Jackson reads the JSON array as a list whose elements are maps. A reply that is a
            // JSON object, or malformed JSON, ends in the catch blocks and leaves the layout and
            // grid as they were.
            List<Map<String, Object>> applyUsers = ApiEndpoints.jsonMapper.readValue(
                    result, List.class);
            // An error reply is a list whose first map holds "error"; it and an empty list hide
            // the whole applicant section rather than show it empty.
            if (applyUsers.isEmpty() || applyUsers.get(0).get("error") != null) {
                activity.applyUserLayout.setVisibility(View.GONE);
            } else {
                ApplyUserAdapter applyUserAdapter = new ApplyUserAdapter(
                        activity, applyUsers);
                activity.applyUserGrid.setAdapter(applyUserAdapter);
                activity.applyUserGrid
                        .setOnItemClickListener(new ApplyUserItemClickListener(
                                this));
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
