/*
 * Shows a paged chat between a company account and a user, and sends new messages. onCreate works
 * out which side is speaking from the logged-in ids and the launching intent. loadPage fetches a
 * page and hands the reply to ChatListCallBack, which fills items. sendMessage posts through
 * SendCallBack, which refreshes the list afterwards. A PollTask on the activity's handler
 * refreshes every three seconds while polling is true. The callbacks read and write the views and
 * fields declared here directly.
 */
package com.alvino.common.chat;

import net.elnonix.api.ApiEndpoints;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.ToastUtil;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

/**
 * 公司与人的聊天界面
 */
public class CompUserChatActivity extends XListViewBase {
    @ViewInject(id = R.id.xlistview)
    XListView listView;
    @ViewInject(id = R.id.edit)
    EditText inputEdit;
    @ViewInject(id = R.id.start, click = "startChat")
    Button sendButton;
    @ViewInject(id = R.id.t_right, click = "fresh")
    ImageView refreshButton;
    @ViewInject(id = R.id.app_title)
    TextView titleView;

    /**
     * Sent with each message as c_speak and u_speak; at most one of the two is switched to "1" by
     * the identity checks in onCreate, otherwise both stay "0".
     */
    private String companySpeak = "0";
    private String userSpeak = "0";
    private String inputText;
    public String userId; // 用户id
    public String compId; // 公司id
    /**
     * Read from the intent; "1" with a logged-in user makes the user the speaker, "0" with a
     * logged-in company makes the company the speaker.
     */
    public String speaker; // 0 1判断 聊天列表标识
    public String chatName; // 聊天人的姓名
    Intent chatIntent;
    /**
     * Checked by PollTask on every run; once false the task stops reposting itself.
     */
    boolean polling = false; // 轮询标志
    Handler handler = new Handler();
    private Runnable pollTask = new PollTask(this);
    int pendingIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_start_xlistview);

        // 注册监听
        listView.setXListViewListener(this);
        // 是否可以下拉刷新
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setImageResource(R.drawable.chat_top);

        // Both ids come from the application object; "0" stands for no login in that role.
        AppActivity app = (AppActivity) getApplication();
        compId = app.getCompId();
        userId = app.getCurrentUserId();

        // 判断是否登录
        if (compId.equals("0") && userId.equals("0")) {
            // With neither role logged in, the activity closes before any load or polling starts.
            ToastUtil.showToast(getApplicationContext(), "请先去个人中心登录");
            this.finish();
        } else {
            Intent intent = this.getIntent();

            // 获取聊天界面传递的参数
            speaker = intent.getStringExtra("speaker");
            chatName = intent.getStringExtra("name");
            titleView.setText(chatName);
            // 判断身份
            if (speaker.equals("1") && !userId.equals("0")) {
                // The user is speaking, so the partner company's id comes from the intent and
                // replaces the application's company id.
                compId = intent.getStringExtra("company_id");
                userSpeak = "1";
            } else if (speaker.equals("0") && !compId.equals("0")) {
                // The company is speaking, so the partner user's id comes from the intent.
                userId = intent.getStringExtra("user_id");
                companySpeak = "1";
            }

            // 载入数据
            loadPage(page);

            // 开始初始化轮询 3s
            polling = true;
            // The first poll runs three seconds from now; PollTask then reschedules itself.
            handler.postDelayed(pollTask, 3000);
        }

        ExitApplication.getInstance().addActivity(this);
    }

    // 刷新
    public void fresh(View view) {
        // Reloads through the base class refresh and then jumps to the first row.
        onRefresh();
        listView.setSelection(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止轮询
        polling = false;
        // The flag is cleared first, so this immediate post runs PollTask once; it sees polling is
        // false and does not repost, which ends the loop.
        handler.post(pollTask);
    }

    @Override
    public void loadPage(int page) {
        // 构建并发送请求
        AjaxParams params = new AjaxParams();
        // All three ids go in the POST body, while the page number goes in the query string. The
        // callback gets the same page so it knows whether to replace or append.
        params.put("company_id", compId);
        params.put("user_id", userId);
        params.put("speaker", speaker);

        ApiEndpoints.httpClient.post("http://www.jobs.example/app/index.php?m=api&c=CompAndUserChat&a=getUserChatCpList&p=" + page, params,
                new ChatListCallBack(this, page));
    }

    public void startChat(View view) {
        inputText = inputEdit.getText().toString();
        sendMessage(inputText);
    }

    public void sendMessage(String content) {
        // Empty input only shows a prompt and nothing is sent; input of spaces alone is not empty
        // and is sent.
        if (content.equals("")) {
            Toast.makeText(this.getApplicationContext(), "请输入！",
                    Toast.LENGTH_SHORT).show();
        } else {

            // 构建并发送
            Map<String, String> sendMap = new HashMap<String, String>();
            sendMap.put("user_id", userId);
            sendMap.put("company_id", compId);
            sendMap.put("content", content);
            sendMap.put("u_speak", userSpeak);
            sendMap.put("c_speak", companySpeak);

            // The map becomes the POST form fields.
            AjaxParams params = new AjaxParams(sendMap);

            ApiEndpoints.httpClient.post(
                    "http://www.jobs.example/app/index.php?m=api&c=CompAndUserChat&a=userChatToCp", params, new
                            SendCallBack(this));
        }
    }
}
