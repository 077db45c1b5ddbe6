/*
 * Shows one question, identified by the "ask_id" extra, together with its best answer if it has
 * one. onCreate prepares the image loader, the default avatar and the time formatter, then calls
 * loadDetail. loadDetail GETs getAskDetail and hands the reply to AskDetailLoadCallBack along with
 * this activity. showDetail fills the views from a reply map and, when best_answer is not "0",
 * starts a second request for that comment through AskDetailInfoCallBack. The author id written
 * into authorIdView is read back by the comment and resume buttons.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class AskDetailActivity extends FinalActivity implements ApiEndpoints {
	@ViewInject(id = R.id.name)
	TextView nameView;
	@ViewInject(id = R.id.author_id)
	TextView authorIdView;
	@ViewInject(id = R.id.content)
	TextView contentView;
	@ViewInject(id = R.id.time)
	TextView timeView;
	@ViewInject(id = R.id.sex)
	ImageView sexIcon;
	@ViewInject(id = R.id.comment, click = "addComment")
	TextView commentCountView;
	@ViewInject(id = R.id.view_count)
	TextView viewCountView;
	@ViewInject(id = R.id.type)
	TextView typeView;
	@ViewInject(id = R.id.user_icon, click = "lookResume")
	CircleImage userIcon;
	@ViewInject(id = R.id.app_title)
	TextView titleView;
	@ViewInject(id = R.id.img)
	ImageView contentImage;
	@ViewInject(id = R.id.show_comment, click = "FuncShowComment")
	Button showCommentButton;
	// 最佳回答
	@ViewInject(id = R.id.best_answer)
	TextView bestAnswerView;
	@ViewInject(id = R.id.best_area)
	LinearLayout bestArea;
	@ViewInject(id = R.id.best_name)
	TextView bestNameView;
	@ViewInject(id = R.id.best_user_icon)
	CircleImage bestUserIcon;
	@ViewInject(id = R.id.best_comment)
	TextView bestCommentView;
	@ViewInject(id = R.id.best_ctime)
	TextView bestTimeView;

	private String userId; // 用户ID
	private String askId; // 当前帖子ID

	TimestampFormatter timeFormatter; // 时间戳
	FinalBitmap bitmapLoader; // finalbitmap
	Bitmap defaultIcon; // 默认头像
	Map<String, Object> detail; // 帖子详细

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before the injected view fields are used.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_detail);
		// 顶部标题
		titleView.setText("Hi知道");
		// 头像logo生成
		bitmapLoader = FinalBitmap.create(getApplicationContext());
		// Serves as both the loading image and the failure image for the author avatar in
		// showDetail.
		defaultIcon = new BitmapLoader(getApplicationContext(),
				R.drawable.app_logo).loadBitmap();
		// 获取全局变量
		userId = ((AppActivity) getApplication()).getCurrentUserId();
		// 时间格式化
		timeFormatter = new TimestampFormatter();
		// 获取上一页传递过来的id值
		askId = getIntent().getStringExtra("ask_id");
		// 获取FinalBitmap
		bitmapLoader = FinalBitmap.create(getApplicationContext());
		// 加载详细数据
		loadDetail();
		// 添加activity到销毁工具类内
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

	/**
	 * 加载回复列表
	 * 
	 * @param btn
	 */
	public void FuncShowComment(View btn) {
		// Comments are addressed by the pair comment_type_id "ask_id" and the question id. The
		// author id comes from authorIdView, so it is empty until showDetail has run.
		Intent intent = new Intent(getApplicationContext(),
				JobCommentActivity.class);
		intent.putExtra("comment_type_id", "ask_id");
		intent.putExtra("comment_type_id_value", askId);
		intent.putExtra("author_id", authorIdView.getText().toString());
		startActivity(intent);
	}

	/**
	 * 添加回复
	 * 
	 * @param btn
	 */
	public void addComment(View btn) {
		// Builds the same intent as FuncShowComment, so answering and viewing answers open the
		// same screen.
		Intent intent = new Intent(getApplicationContext(),
				JobCommentActivity.class);
		intent.putExtra("comment_type_id", "ask_id");
		intent.putExtra("comment_type_id_value", askId);
		intent.putExtra("author_id", authorIdView.getText().toString());
		startActivity(intent);
	}

	/**
	 * 加载详细信息
	 */
	public void loadDetail() {
		// 请求帖子详细
		httpClient.get("http://www.jobs.example/site/index.php?m=api&c=ask&a=getAskDetail&id=" + askId,
				new AskDetailLoadCallBack(this));
	}

	/**
	 * 展示Detail页面数据
	 * 
	 * @param map
	 */
	public void showDetail(Map<String, Object> map) {
		// 加载头像、图片
		bitmapLoader.display(userIcon,
				"http://www.jobs.example/site/" + map.get("icon").toString(), // 小图
				defaultIcon, defaultIcon);

		// The icon and img values are site-relative paths appended to the site root. Every key
		// read in this method must be present and non-null, because each value goes through
		// toString.
		bitmapLoader.display(contentImage, "http://www.jobs.example/site/" + map.get("img").toString()); // 大图

		// 头像右侧的表征
		nameView.setText(map.get("nickname").toString()); // 昵称
		// This view holds the author id that the comment and resume buttons read back.
		authorIdView.setText(map.get("user_id").toString()); // 作者ID
		contentView.setText(map.get("content").toString()); // 内容
		// updated_at is passed as a string to the formatter, which produces the displayed time.
		timeView.setText(timeFormatter.formatTimestamp(map.get("updated_at")
				.toString())); // 时间
		// TypeBean maps the sex string to a drawable resource id. The cast requires that the value
		// be an Integer.
		sexIcon.setImageResource((Integer) (new TypeBean()).getSexImgMap(map
				.get("sex").toString())); // 性别

		viewCountView.setText(map.get("view_count").toString());
		commentCountView.setText(map.get("comment_count").toString());
		// A comment_count of "3" gives the button label 我来回答 (3).
		showCommentButton.setText("我来回答 (" + map.get("comment_count").toString()
				+ ")");
		// The numeric type code is mapped to its name through TypeBean and wrapped in 【】.
		typeView.setText("【"
				+ (new TypeBean()).getAskTypeMap(map.get("type").toString())
				+ "】");

		// 如果有最佳回答则加载
		if (!map.get("best_answer").toString().equals("0")) {
			// A best_answer of "0" means there is none, and the best-answer views keep their
			// layout visibility.
			bestAnswerView.setVisibility(View.VISIBLE);
			bestArea.setVisibility(View.VISIBLE);
			// The best answer is fetched by its comment id. The callback also receives the
			// question map.
			httpClient.get("http://www.jobs.example/site/index.php?m=api&c=jobComment&a=jobReComment&id="
					+ map.get("best_answer").toString(),
					new AskDetailInfoCallBack(this, map));
		}
	}

	/**
	 * 查看用户简历详细信息
	 * 
	 * @param btn
	 */
	public void lookResume(View btn) {
		// Opens the author's resume using the id that showDetail wrote into authorIdView.
		Intent intent = new Intent(getApplicationContext(), PersonResume.class);
		intent.putExtra("userId", authorIdView.getText().toString());
		startActivity(intent); // 起始activity
	}
}
