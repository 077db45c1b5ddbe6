/*
 * Shows a job seeker's resume, either the viewer's own or another user's. onCreate reads the
 * viewer's user and company ids and the target "userId" extra. For one's own resume it fills the
 * views from the application's cached user map and reveals the private sections; otherwise
 * loadDetail fetches the resume from the server with a ResumeLoadCallBack that holds this
 * activity. The change_resume button acts as edit for one's own resume and as chat for others, and
 * focus sends a follow request for whichever account is logged in.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvino.common.AppActivity;
import com.alvino.common.chat.CompUserChatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.find.ChatStartActivity;
import net.elnonix.tool.GenderUtil;
import net.elnonix.tool.StringUtil;
import net.elnonix.tool.ToastUtil;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 *
 * 在求职端查看此用户的简历信息；在个人中心中查看自己的简历信息
 *
 */
public class PersonResume extends FinalActivity implements ApiEndpoints {
    /**
     * bindUserInfo reads this field rather than its argument, so any caller must assign it before
     * rendering.
     */
    Map<String, String> userInfo;
    Intent intent;
    /**
     * Must be present in the Intent whenever someone is logged in, because equals is called on it.
     */
    private String targetUserId;

    @ViewInject(id = R.id.user_icon)
    ImageView userIcon;
    @ViewInject(id = R.id.sign)
    TextView signView;
    @ViewInject(id = R.id.name)
    TextView nameView;
    @ViewInject(id = R.id.sex_age_high)
    TextView sexAgeHighView;
    @ViewInject(id = R.id.college)
    TextView collegeView;
    @ViewInject(id = R.id.core)
    TextView coreView;
    @ViewInject(id = R.id.grade)
    TextView gradeView;
    @ViewInject(id = R.id.job_intent)
    TextView jobIntentView;
    @ViewInject(id = R.id.exp)
    TextView expView;
    @ViewInject(id = R.id.exp_privacy)
    TextView expPrivacyView;
    @ViewInject(id = R.id.about)
    TextView aboutView;
    @ViewInject(id = R.id.sparetime)
    TextView sparetimeView;
    @ViewInject(id = R.id.phone)
    TextView phoneView;
    @ViewInject(id = R.id.email)
    TextView emailView;
    @ViewInject(id = R.id.qq)
    TextView qqView;
    @ViewInject(id = R.id.alipay)
    TextView alipayView;
    /**
     * afinal binds the click to the public method named in "click", so renaming changeResume or
     * focus breaks the button silently.
     */
    @ViewInject(id = R.id.change_resume, click = "changeResume")
    ImageView changeButton;

    @ViewInject(id = R.id.is_focus)
    TextView focusStatusView;
    @ViewInject(id = R.id.person_privacy)
    LinearLayout personPrivacyLayout;
    @ViewInject(id = R.id.focus, click = "focus")
    TextView focusButton;
    @ViewInject(id = R.id.contact_privacy)
    TextView contactPrivacyView;

    @ViewInject(id = R.id.rb_star)
    RatingBar starRating;

    @ViewInject(id = R.id.txt_star_score)
    TextView starScoreView;

    @ViewInject(id = R.id.ll_star)
    LinearLayout starLayout;

    String compId;
    /**
     * As with compId, "0" means no account of this kind is logged in.
     */
    private String ownUserId;
    private String sexAgeHighText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_resume_clear);
        ownUserId = ((AppActivity) getApplication()).getCurrentUserId();
        compId = ((AppActivity) getApplication()).getCompId();
        intent = getIntent();
        targetUserId = intent.getStringExtra("userId");

        // With neither account logged in, nothing is loaded and only the login prompt shows.
        if (ownUserId.equals("0")
                & compId.equals("0")) {
            showLoginPrompt();
        } else {
            // Own resume: the star rating, private contact section and payment line are shown, and
            // the follow button is hidden.
            if (targetUserId.equals(ownUserId)) {
                starLayout.setVisibility(View.VISIBLE);
                userInfo = ((AppActivity) getApplication()).getUserMap();
                applyOwnProfileLayout();
                alipayView.setVisibility(View.VISIBLE);
                focusButton.setVisibility(View.GONE);
                bindUserInfo(userInfo);
            } else {
                loadDetail();
            }
        }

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

    /**
     * For another user's resume the edit button opens a chat instead, so its icon is swapped
     * before the request starts.
     */
    final void loadDetail() {
        changeButton.setImageResource(R.drawable.chat_chat);
        httpClient.get("http://www.app.example/job/index.php?m=api&c=user&a=userDetail&id=" + targetUserId,
                new ResumeLoadCallBack(this));
    }

    /**
     * Exactly one of the experience text and its privacy notice is visible at a time.
     */
    void setExpVisible(boolean isVisible) {
        if (isVisible) {
            expView.setVisibility(View.VISIBLE);
            expPrivacyView.setVisibility(View.GONE);
        } else {
            expView.setVisibility(View.GONE);
            expPrivacyView.setVisibility(View.VISIBLE);
        }
    }

    void bindUserInfo(Map<String, String> map) {
        FinalBitmap.create(getApplicationContext()).display(userIcon,
                "http://203.0.113.10/files/" + userInfo.get("icon"));
        signView.setText("求职宣言：" + userInfo.get("sign"));
        nameView.setText(userInfo.get("name"));
        sexAgeHighText = GenderUtil.getGenderName(userInfo
                .get("sex"));
        sexAgeHighText = sexAgeHighText + "  |  " + userInfo.get("age")
                + "岁";
        sexAgeHighText = sexAgeHighText + "  |  " + userInfo.get("high")
                + "cm";

        sexAgeHighView.setText(sexAgeHighText);
        collegeView.setText("就读学校：" + userInfo.get("college"));
        coreView.setText("主修专业：" + userInfo.get("core"));
        gradeView.setText("当前年级：" + userInfo.get("grade"));
        jobIntentView.setText("求职意向：" + userInfo.get("intent_one_type") + "\t"
                + userInfo.get("intent_two_type") + "\t"
                + userInfo.get("intent_three_type"));
        expView.setText(userInfo.get("exp"));
        aboutView.setText(userInfo.get("about"));
        Log.e("TAG", "info:::::" + userInfo.get("sparetime"));
        sparetimeView.setText("空闲时间：" + formatSparetime(userInfo.get("sparetime")));
        phoneView.setText("联系电话：" + userInfo.get("phone"));
        emailView.setText("邮箱号码：" + userInfo.get("email"));
        qqView.setText("QQ号码：" + userInfo.get("qq"));
        alipayView.setText("支付宝/银行卡：" + userInfo.get("alipay"));
        String starLevel = userInfo.get("star_level");
        // The score text keeps at most three characters, so "4.56" shows "4.5" while the bar gets
        // 4.56; a missing or non-numeric star_level throws here.
        starScoreView.setText(starLevel.substring(0, Math.min(3, starLevel.length())));
        starRating.setRating(Float.parseFloat(userInfo.get("star_level")));
    }

    public void changeResume(View view) {
        // A logged-out viewer of someone else's resume falls through to the ChatStartActivity
        // branch, since compId is "0".
        if (targetUserId.equals(ownUserId)) {
            startActivity(new Intent(getApplicationContext(),
                    PersonResumeChange.class));
        } else {
            if (!compId.equals("0")) {
                Intent intent = new Intent(getApplicationContext(),
                        CompUserChatActivity.class);
                // A company account opens CompUserChatActivity with "speaker" "0" and the shown
                // name as the chat title.
                intent.putExtra("speaker", "0");
                intent.putExtra("user_id", targetUserId);
                intent.putExtra("name", nameView.getText().toString());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(),
                        ChatStartActivity.class);
                intent.putExtra("refer_name", nameView.getText()
                        .toString());
                intent.putExtra("refer_user_id", targetUserId);
                startActivity(intent);
            }
        }
    }

    public void focus(View view) {

        if (ownUserId.equals("0")
                && compId.equals("0")) {
            showLoginPrompt();
        } else {
            String url;
            // The job-seeker account is preferred when both ids are set; a company uses a separate
            // follow endpoint keyed by company_id.
            if (!ownUserId.equals("0")) {
                url = "http://www.app.example/job/index.php?m=api&c=Focus&a=requestFocus&user_id=" + ownUserId
                        + "&refer_user_id=" + targetUserId;
            } else {
                url = "http://www.app.example/job/index.php?m=api&c=CompAndUserFocus&a=cpForUserRequest&company_id="
                        + compId + "&user_id=" + targetUserId;
            }
            httpClient.get(url, new FollowCallBack(this));
        }
    }

    final void applyOwnProfileLayout() {
        contactPrivacyView.setVisibility(View.GONE);
        focusStatusView.setVisibility(View.GONE);
        personPrivacyLayout.setVisibility(View.VISIBLE);
    }

    private void showLoginPrompt() {
        ToastUtil.showToast(getApplicationContext(), "请先到个人中心登录");
    }

    final void checkFocus() {
        // Asks the server whether the viewer already follows the target; FollowResultCallBack
        // handles the reply.
        httpClient.get(
                "http://www.app.example/job/index.php?m=api&c=Focus&a=isFocus&user_id=" + ownUserId
                        + "&refer_user_id=" + targetUserId,
                new FollowResultCallBack(this));
    }

    /**
     * 格式化从服务器返回的空闲时间
     */
    private String formatSparetime(String sparetime) {
        // 空值或无法解析的时间不作处理
        if (!"".equals(sparetime) && !StringUtil.containsChinese(sparetime) && !StringUtil.startsWithLetters(sparetime)) {
            // Each comma-separated segment is read as a weekday code in its first character and a
            // period code in its second; a segment shorter than two characters throws.
            String[] timeSegment = sparetime.split(",");
            String[] sparetimePart = new String[2];

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < timeSegment.length; i++) {
                String segment = timeSegment[i];
                sparetimePart[0] = segment.substring(0, 1);
                sparetimePart[1] = segment.substring(1, 2);
                Log.d("TAG", "sparetimePart == " + sparetimePart[0] + "+++" + sparetimePart[1]);
                sb.append(StringUtil.getWeekdayName(sparetimePart[0]));
                sb.append(StringUtil.getPeriodName(sparetimePart[1]));
                sb.append(",");
                // A newline follows every even-indexed segment, so "12,34,56" gives one entry on
                // the first line, then entries two per line, with a trailing comma kept.
                if (i % 2 == 0)
                    sb.append("\n");
            }
            sparetime = sb.toString();
        }
        // Empty text, text with Chinese characters and text starting with letters come back
        // unchanged.
        return sparetime;

    }
}
