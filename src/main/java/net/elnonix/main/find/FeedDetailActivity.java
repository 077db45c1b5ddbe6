/*
 * Shows one post, fetched by the feed_id from the intent, and links to its comments and to the
 * author's resume. loadDetail sends the request with FeedDetailLoadCallback, and showDetail fills
 * every view from the returned map. The author id is kept only as the text of authorIdView, so the
 * comment and resume actions read it back from there.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.main.index.JobCommentActivity;
import net.elnonix.main.person.PersonResume;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

public class FeedDetailActivity extends FinalActivity implements ApiEndpoints {

	@ViewInject(id=R.id.name)
	TextView nameView ;
	@ViewInject(id=R.id.author_id)
	TextView authorIdView ;
	@ViewInject(id=R.id.content)
	TextView contentView ;
	@ViewInject(id=R.id.time)
	TextView timeView ;
	@ViewInject(id=R.id.sex)
	ImageView sexView ;
	@ViewInject(id=R.id.see)
	TextView viewCountView ;
	@ViewInject(id=R.id.comment,click="addComment")
	TextView commentCountView ;
	@ViewInject(id=R.id.user_icon,click="lookResume")
	CircleImage avatarView ;
	@ViewInject(id=R.id.img)
	ImageView imageView ;
	@ViewInject(id=R.id.app_title)
	TextView titleView ;
	@ViewInject(id=R.id.show_comment,click="showComment")
	Button showCommentButton ;
	
	
	private String feedId ;
	private String userId ;
	Map<String,Object> detail ;
	
	TimestampFormatter timeFormatter ;
	
	FinalBitmap bitmapLoader ;
	
	Bitmap defaultAvatar ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_detail);
		titleView.setText("上班下班") ;
		// Decoded once and reused as both the loading image and the failure image for the avatar.
		defaultAvatar = new BitmapLoader(getApplicationContext(),R.drawable.app_logo).loadBitmap();
		userId = ((AppActivity)getApplication()).getCurrentUserId();
		timeFormatter = new TimestampFormatter() ;
		bitmapLoader = FinalBitmap.create(getApplicationContext()) ;
		// loadDetail must run after this line, because the request embeds feedId.
		feedId = this.getIntent().getStringExtra("feed_id") ;
		bitmapLoader = FinalBitmap.create(getApplicationContext()) ;
		loadDetail();
		ExitApplication.getInstance().addActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	
	
	public void showComment(View view)
	{
		Intent intent = new Intent(getApplicationContext(),JobCommentActivity.class) ;
		// Tells the comment screen which id field to filter by and its value, plus the author id
		// read back from the view.
		intent.putExtra("comment_type_id", "feed_id") ;
		intent.putExtra("comment_type_id_value", feedId) ;
		intent.putExtra("author_id", authorIdView.getText().toString()) ;
		startActivity(intent);
	}
	
	
	/**
	 * Tapping the comment count opens the same comment screen as showComment, with the same
	 * extras.
	 */
	public void addComment(View view)
	{
		Intent intent = new Intent(getApplicationContext(),JobCommentActivity.class) ;
		intent.putExtra("comment_type_id", "feed_id") ;
		intent.putExtra("comment_type_id_value", feedId) ;
		intent.putExtra("author_id", authorIdView.getText().toString()) ;
		startActivity(intent);
	}
	
	public void loadDetail() {
		httpClient.get("http://www.jobsite.example/app/index.php?m=api&c=Feed&a=getFeedDetail&id=" + feedId , new FeedDetailLoadCallback(FeedDetailActivity.this));
	}
	
	/**
	 * Every key read here (icon, type, img, nickname, user_id, content, updated_at, sex,
	 * comment_count, view_count) must be present and non-null, because toString is called on each
	 * value.
	 */
	public void showDetail(Map<String,Object> detail)
	{
		// Relative paths from the server are appended to the site root, and the avatar falls back
		// to the app logo.
		bitmapLoader.display(avatarView, "http://www.jobsite.example/app/" +detail.get("icon").toString(),defaultAvatar, defaultAvatar);
		// Replaces the fixed title with the name mapped from the post's type.
		titleView.setText(new TypeBean().getFeedTypeMap(detail.get("type").toString())) ;
		bitmapLoader.display(imageView, "http://www.jobsite.example/app/" +detail.get("img").toString());
		nameView.setText(detail.get("nickname").toString()) ;
		// Until this line has run, the comment and resume actions pass whatever text the view
		// starts with.
		authorIdView.setText(detail.get("user_id").toString()) ;
		contentView.setText(detail.get("content").toString()) ;
		timeView.setText(timeFormatter.formatTimestamp(detail.get("updated_at").toString())) ;
		// The sex mapping's result is cast to Integer and used as a drawable id.
		sexView.setImageResource((Integer)new TypeBean().getSexImgMap(detail.get("sex").toString()));
		commentCountView.setText(detail.get("comment_count").toString()) ;
		// For comment_count "3" the button reads 已有3条评论.
		showCommentButton.setText("已有" + detail.get("comment_count").toString() + "条评论") ;
		viewCountView.setText(detail.get("view_count").toString()) ;
	}


	public void lookResume(View view) {
		Intent intent = new Intent(getApplicationContext(),PersonResume.class);
		// The author id comes from the view that showDetail filled.
		intent.putExtra("userId", authorIdView.getText().toString()) ;
		this.startActivity(intent); 
	}
	
	
	
	
}
