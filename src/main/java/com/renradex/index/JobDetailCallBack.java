/*
 * Fills AddJobActivity's job form from a job-detail JSON reply. When "status" is "1", each edit
 * field gets the value of its matching key, the resume box is ticked unless "resume_checked" is
 * "0", and the submit button becomes clickable. Any other status, or a reply that fails to parse,
 * leaves the form and the button untouched, and parse errors are only printed.
 */
package com.renradex.index;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class JobDetailCallBack extends AjaxCallBack<String> {

    final AddJobActivity activity;

    JobDetailCallBack(AddJobActivity addJobActivity) {
        this.activity = addJobActivity;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        try {
            Map<String, String> map = ApiEndpoints.jsonMapper.readValue(t, Map.class);
            if(map.get("status").equals("1")){
                activity.titleEdit.setText(map.get("title"));
                activity.payEdit.setText(map.get("pay"));
                activity.needCountEdit.setText(map.get("need_count"));
                activity.workplaceEdit.setText(map.get("address"));
                activity.startTimeEdit.setText(map.get("start_time"));
                activity.endTimeEdit.setText(map.get("end_time"));
                activity.contentEdit.setText(map.get("content"));
                activity.demandEdit.setText(map.get("demand"));
                activity.linkmanEdit.setText(map.get("linkman"));
                activity.linkphoneEdit.setText(map.get("linkphone"));
                // A "0" does not untick the box; it just keeps whatever state it already had.
                if(!map.get("resume_checked").equals("0")){
                    activity.resumeCheckBox.setChecked(true);
                }
                // Submitting becomes possible only after the stored details have been loaded into
                // the form.
                activity.submitButton.setClickable(true);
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
