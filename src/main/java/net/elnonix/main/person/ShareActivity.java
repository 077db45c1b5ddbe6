/*
 * Share screen whose button hands a fixed plain-text promotion message, with a subject and a
 * download link, to whichever app the user picks from the system chooser.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class ShareActivity extends FinalActivity {

	@ViewInject(id=R.id.app_title)
	TextView title;
	/**
	 * click="share" binds this button to share(View) by method name.
	 */
	@ViewInject(id=R.id.btn_share,click="share")
	Button shareButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		title.setText("分享");
		ExitApplication.getInstance().addActivity(this);
	}
	//友盟统计分析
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
	//分享
	public void share(View view){
        Intent intent=new Intent(Intent.ACTION_SEND);  
        intent.setType("text/plain"); // 纯文本
        String message = "'嗨兼职'APP "+"真心是一个很值得一用的兼职软件，海量兼职任你挑！"+"下载地址："+" http://www.parttime.example/download/hijob.apk";
        intent.putExtra(Intent.EXTRA_SUBJECT, "嗨兼职分享");
        intent.putExtra(Intent.EXTRA_TEXT, message);  
        // setFlags replaces every flag on the send intent with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
        // The chooser makes the system list matching apps each time; getTitle() is the activity's
        // own title, not the text put in the title TextView.
        startActivity(Intent.createChooser(intent, getTitle()));
	}

}
