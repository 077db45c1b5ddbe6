/*
 * Binds comment rows, each a map of values, to a recycled row layout. Each bind loads avatars
 * through FinalBitmap, shows or hides the accept button and the quoted reply, and sets click
 * listeners. The listeners read the row from items at tap time and act on the JobCommentActivity.
 * They write a reply target into its comment area, ask it to show the accept dialog, or start
 * detail and profile screens.
 */
package net.elnonix.main.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.index.JobCommentActivity;
import net.elnonix.main.find.AskDetailActivity;
import net.elnonix.main.find.FeedDetailActivity;
import net.elnonix.main.person.PersonResume;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

/**
 * 校园兼职评论列表适配器
 * 
 */
public class CommentListAdapter extends BaseAdapter implements ApiEndpoints {

	private LayoutInflater inflater;
	/**
	 * Rows are read from this list on every bind and click, so changes made by the activity show
	 * after the adapter is told that the data changed.
	 */
	List<Map<String, Object>> items;
	/**
	 * Loads remote images into the avatar views asynchronously.
	 */
	private FinalBitmap bitmapLoader;
	/**
	 * Also written by the reply listener, which sets referId, referUserId and commentTypeIdValue
	 * on it.
	 */
	JobCommentActivity activity;

	/**
	 * The list is kept by reference. The activity supplies getCurrentUserId, myComment,
	 * showAcceptDialog and the comment area fields.
	 */
	public CommentListAdapter(JobCommentActivity activity, List<Map<String, Object>> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		this.bitmapLoader = FinalBitmap.create(activity);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	/**
	 * Every row map needs non-null icon, nickname, created_at, comment, ask_id, refer_id, id and
	 * user_id values, since each is read with toString. Listeners capture the final position and
	 * read items again when tapped.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentListHolder holder;
		// Views are looked up only on first inflate, and recycled rows reuse the holder from the
		// tag.
		if (convertView == null) {
			holder = new CommentListHolder(this);
			convertView = inflater.inflate(R.layout.job_comment_item, null);
			holder.avatar = (CircleImage) convertView
					.findViewById(R.id.user_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.created_at);
			holder.commentView = (TextView) convertView
					.findViewById(R.id.comment);
			holder.replyCommentView = (TextView) convertView
			.findViewById(R.id.re_comment);
			holder.replyArea = (LinearLayout) convertView
					.findViewById(R.id.recomment_area);
			holder.replyNameView = (TextView) convertView
					.findViewById(R.id.re_name);
			holder.replyAvatar = (CircleImage) convertView
					.findViewById(R.id.re_user_icon);
			holder.replyButton = (Button) convertView.findViewById(R.id.reply);
			holder.bestButton = (Button) convertView.findViewById(R.id.best);
			convertView.setTag(holder);
		} else {
			holder = (CommentListHolder) convertView.getTag();
		}

		// The icon value is appended to a fixed URL prefix.
		bitmapLoader.display(holder.avatar,
				"http://203.0.113.10/files/" + items.get(position).get("icon").toString());
		holder.nameView.setText(items.get(position).get("nickname").toString());
		// created_at goes through TimestampFormatter before it is displayed.
		holder.timeView
				.setText(new TimestampFormatter().formatTimestamp(items.get(position)
						.get("created_at").toString()));
		holder.commentView
				.setText(items.get(position).get("comment").toString());

		// The string comparisons are exact, so only "0" hides the best button. A value such as
		// "00" counts as nonzero.
		if (!items.get(position).get("ask_id").toString().equals("0")) {
			// When is_best is "1", the button shows the accepted label.
			if (items.get(position).get("is_best").toString().equals("1")) {
				// An accepted answer keeps the button visible with the accepted label for every
				// viewer, including its author.
				holder.bestButton.setVisibility(View.VISIBLE);
				holder.bestButton.setText("已采纳");
			} else {
				// For a row whose user_id equals the viewer's id, the button is hidden. getCurrentUserId
				// must not return null here.
				if (activity
						.getCurrentUserId().equals(
								items.get(position).get("user_id").toString())) {
					holder.bestButton.setVisibility(View.GONE);
				} else {
					holder.bestButton.setVisibility(View.VISIBLE);
					holder.bestButton.setText("采纳");
					holder.bestButton
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Example: viewer 7, row user 9 and comment 42 give the
									// parameter string &user_id=7&answer_user_id=9&comment_id=42,
									// which is passed beside the endpoint.
									activity.showAcceptDialog(
											"http://www.portal.example/site/index.php?m=api&c=ask&a=setAskBest",
											"&user_id=" + activity.getCurrentUserId() + "&answer_user_id="
													+ items.get(position).get("user_id").toString() + "&comment_id="
													+ items.get(position).get("id").toString());
								}
							});
				}

			}

		} else {
			// Rows with ask_id "0" never read is_best, so that key may be absent there.
			holder.bestButton.setVisibility(View.GONE);
		}

		// The re_icon, re_nickname and re_comment keys are read only when refer_id is not "0", so
		// other rows may omit them.
		if (!items.get(position).get("refer_id").toString().equals("0")) {

			holder.replyArea.setVisibility(View.VISIBLE);
			bitmapLoader.display(
					holder.replyAvatar,
					"http://203.0.113.10/files/"
							+ items.get(position).get("re_icon")
									.toString());
			holder.replyNameView.setText(items.get(position)
					.get("re_nickname").toString());
			holder.replyCommentView.setText(items.get(position)
					.get("re_comment").toString());

		} else {
			holder.replyArea.setVisibility(View.GONE);
		}

		// Reply opens the comment area aimed at this row: its id, its author and the thread id
		// under the thread key ("feed_id" or "ask_id"), with "@" and the nickname as hint.
		holder.replyButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.commentArea.setVisibility(View.VISIBLE);
				activity.referId = items.get(position).get("id").toString();
				activity.referUserId = items.get(position).get("user_id").toString();
				// commentTypeId is used as the key into the row. With "ask_id" and a row whose
				// ask_id is "15", commentTypeIdValue becomes "15".
				activity.commentTypeIdValue = items.get(position).get(activity.commentTypeId).toString();
				activity.commentEdit.setHint("@"
						+ items.get(position).get("nickname").toString());
			}
		});

		// myComment is checked at bind time. The listener reads its value again when tapped.
		if (activity.myComment != null) {
			holder.commentView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only "feed_id" and "ask_id" open a screen; any other commentTypeId makes the
					// tap do nothing.
					if (activity.commentTypeId.equals("feed_id")) {
						Intent intent = new Intent(activity, FeedDetailActivity.class);
						intent.putExtra("feed_id", items.get(position).get("feed_id").toString());
						activity.startActivity(intent);
					} else {
						if (activity.commentTypeId.equals("ask_id")) {
							Intent intent = new Intent(activity, AskDetailActivity.class);
							intent.putExtra("ask_id", items.get(position).get("ask_id").toString());
							activity.startActivity(intent);
						}
					}
				}
			});
		}

		holder.avatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The author's profile opens with the row's user_id passed as userId.
				Intent intent = new Intent(activity, PersonResume.class);
				intent.putExtra("userId", items.get(position).get("user_id").toString());
				activity.startActivity(intent);
			}
		});
		// The replied-to user is opened by refer_user_id.
		holder.replyAvatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, PersonResume.class);
				intent.putExtra("userId", items.get(position).get("refer_user_id").toString());
				activity.startActivity(intent);
			}
		});
		// The new or recycled row is returned with every view rebound for this position.
		return convertView;
	}

}
