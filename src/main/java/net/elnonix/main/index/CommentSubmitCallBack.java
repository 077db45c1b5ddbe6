/*
 * Drives the comment submit button through one request. onStart swaps in a waiting label.
 * onSuccess restores the label, shows the reply's info, refreshes the list and resets the input
 * form. onFailure shows a network toast only.
 */
package net.elnonix.main.index;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CommentSubmitCallBack extends AjaxCallBack<String> {
    final JobCommentActivity activity;

    CommentSubmitCallBack(JobCommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity.commentButton.setText("稍后");
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // The label is restored before parsing, so a malformed reply still leaves the button with
        // its normal text.
        this.activity.commentButton.setText("评论");
        try {
            @SuppressWarnings("unchecked")
            Map<String, String> reply = ApiEndpoints.jsonMapper.readValue(result,
                    Map.class);
            Toast.makeText(this.activity.getApplicationContext(),
                    reply.get("info"), Toast.LENGTH_LONG).show();
            this.activity.onRefresh();
            this.activity.commentEdit.setText("");
            this.activity.commentEdit.setHint("写下您的评论");
            // Setting referId back to "0", together with the cleared text and restored hint,
            // returns the form to its default state for the next comment.
            this.activity.referId = "0";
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
        // A failure leaves the typed text and referId untouched, so the same comment can be sent
        // again.
        Toast.makeText(this.activity.getApplicationContext(), "请检查网络！",
                Toast.LENGTH_LONG).show();
    }
}
