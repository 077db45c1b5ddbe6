/*
 * Lets a logged-in user send feedback by email through the system share chooser. onCreate reads
 * the screen title and any prefilled text from the launching Intent, caches the user and company
 * ids from the application object, and wires the send button. On a click, the handler checks that
 * someone is logged in and labels the sender with that account's phone. It opens the chooser only
 * when the feedback text is not empty.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 意见反馈界面
 */
public class AdviceActivity extends FinalActivity {
	/**
	 * Injected by the FinalActivity base from the layout, so it is used only after setContentView.
	 */
	@ViewInject(id = R.id.app_title)
	TextView titleView;

	private String appTitle;
	private String adviceContent;
	String userId;
	String compId;

	String[] emailRecipients;
	String emailSubject;
	String emailBody;
	Map<String, String> userInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_advice);
		Intent intent = getIntent();

		// Either extra may be absent; getStringExtra then gives null, and setText shows empty text
		// for null.
		appTitle = intent.getStringExtra("app_title");
		adviceContent = intent.getStringExtra("content");

		titleView.setText(appTitle);
		// The ids are read once here and the click handler uses these cached values, so a login
		// made while this screen is open is not seen until it is recreated.
		userId = ((AppActivity) getApplication()).getCurrentUserId();
		compId = ((AppActivity) getApplication()).getCompId();
		Button sendButton = (Button) findViewById(R.id.sendadvice);
		// Declared final so the anonymous click listener can read the text at click time.
		final EditText adviceEdit = (EditText) findViewById(R.id.editadvice);
		adviceEdit.setText(adviceContent);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both ids equal to "0" means no account of either kind is logged in, so no email
				// is built.
				if (userId.equals("0") && compId.equals("0")) {
					Toast.makeText(getApplicationContext(), "您还没有登录",
							Toast.LENGTH_SHORT).show();
				} else {
					String sender;
					// When both ids are set, the job-seeker account takes precedence over the
					// company account.
					if(!userId.equals("0"))
					{
						// Only the "phone" entry of the account map goes into the sender label,
						// and from there into the subject.
						userInfo = ((AppActivity) getApplication()).getUserMap();
						sender = "求职者：" + userInfo.get("phone");
					} else if(!compId.equals("0"))
					{
						userInfo = ((AppActivity) getApplication()).getCompMap();
						sender = "招聘者：" + userInfo.get("phone");
					}else {
						// 匿名用户
						sender = "匿名用户";
					}
					// 使用系统自带的分享
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("plain/text");
					// 收件人
					emailRecipients = new String[] { "feedback@app.example" };
					// 邮件主题
					emailSubject = "App-反馈-来自用户：" + sender;
					// 邮件内容
					emailBody = adviceEdit.getText().toString();
					// Only an exactly empty string is rejected; text made only of spaces still
					// goes through to the chooser.
					if(emailBody.equals(""))
					{
						Toast.makeText(AdviceActivity.this, "真的没有任何想法吗？",Toast.LENGTH_SHORT).show();
					}
					else {
						// 把参数装入Intent里
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
								emailRecipients);
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
								emailSubject);
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
						// The chooser makes the user pick the mail app each time instead of using
						// a default.
						startActivity(Intent.createChooser(emailIntent, "请选择邮件发送软件"));
					}
				}

			}
		});
		// Adds this screen to the ExitApplication singleton's list of activities.
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟页面计数
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟页面计数
		MobclickAgent.onPause(this);
	}
}
