package net.elnonix.main.find;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Fills the best-answer block from the reply. The comment count comes from the detail given to the
 * constructor.
 */
class AskDetailInfoCallBack extends AjaxCallBack<String> {
	
	final AskDetailActivity activity;
	final Map detail;
	
	AskDetailInfoCallBack(AskDetailActivity activity, Map detail) {
		this.activity = activity;
		this.detail = detail;
	}
	
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		
		try {
			Map<String, String> info = ApiEndpoints.jsonMapper.readValue(result, Map.class);
			// Icon, name, comment and created_at are read straight from the reply.
			activity.bitmapLoader.display(activity.bestUserIcon, "http://203.0.113.10/notes/" + info.get("icon"));
			activity.bestNameView.setText(info.get("name"));
			activity.bestCommentView.setText(info.get("comment"));
			activity.bestTimeView.setText(activity.timeFormatter.formatTimestamp(info.get("created_at")));
			// detail must contain "comment_count". If the key is missing, toString throws a
			// NullPointerException, which is not caught here.
			activity.showCommentButton.setText("查看全部回答（" + detail.get("comment_count").toString() + "）");
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
