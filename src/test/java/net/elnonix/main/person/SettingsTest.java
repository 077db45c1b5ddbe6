/*
 * Checks the settings screens. The privacy switches save on each change, update both the server
 * row and the session, and leave the session as it was when the server reports an error.
 * SetActivity offers the update check, the help list and the password change. The team page links
 * to a chat, the conditions and sharing. The feedback screen refuses empty text and otherwise
 * hands a mail intent to a chooser.
 */
package net.elnonix.main.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.alvino.common.PwdResetActivity;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.main.R;
import net.elnonix.main.find.ChatStartActivity;
import net.elnonix.main.find.UserEnrichActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends PersonStandIn {

	@Test
	public void privacySwitchIsSaved() throws Exception {
		login("1");
		SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
		settings.findViewById(R.id.privacy).performClick();
		assertEquals(UserPrivacyActivity.class.getName(), next(settings).getComponent().getClassName());
		UserPrivacyActivity privacy = Robolectric.buildActivity(UserPrivacyActivity.class).setup().get();
		Switch exp = (Switch) privacy.findViewById(R.id.open_exp_stranger);
		// The switch starts from the session's value, which is on for user 1.
		assertTrue(exp.isChecked());
		// Changing the switch alone sends the save; no separate save step is needed.
		exp.setChecked(false);
		toast("设置已保存");
		assertEquals("0", server.row("user", "1").get("open_exp_stranger"));
		// The session copy is updated as well as the server row.
		assertEquals("0", app().getUserMap().get("open_exp_stranger"));
	}

	@Test
	public void privacyReplyFailureKeepsTheSession() throws Exception {
		// A copy of user 1's record with id 999 makes the server answer that the user does not
		// exist.
		Map<String, String> gone = new HashMap<String, String>(login("1"));
		gone.put("id", "999");
		app().setUserMap(gone);
		UserPrivacyActivity privacy = Robolectric.buildActivity(UserPrivacyActivity.class).setup().get();
		((Switch) privacy.findViewById(R.id.open_contact_stranger)).setChecked(false);
		toast("用户不存在");
		// On that failure the session keeps the old value 1.
		assertEquals("1", app().getUserMap().get("open_contact_stranger"));
	}

	@Test
	public void settingsUpdateHelpAndPassword() throws Exception {
		login("1");
		SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
		settings.findViewById(R.id.update).performClick();
		toast("已是最新版本");
		settings.findViewById(R.id.help).performClick();
		assertEquals(HelpActivity.class.getName(), next(settings).getComponent().getClassName());
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		ListView list = (ListView) help.findViewById(R.id.helplist);
		// The help list has five entries; getView with a null convertView builds the first row so
		// its title can be read.
		assertEquals(5, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Hi兼职是什么？", ((TextView) first.findViewById(R.id.helptitle)).getText().toString());
		settings.findViewById(R.id.change_pass).performClick();
		Intent reset = next(settings);
		assertEquals(PwdResetActivity.class.getName(), reset.getComponent().getClassName());
		// The password screen opens with reset false, and the settings screen finishes as it goes.
		assertEquals(false, reset.getBooleanExtra("reset", true));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void teamPageChatNewsAndShare() throws Exception {
		login("1");
		TeamActivity team = Robolectric.buildActivity(TeamActivity.class).setup().get();
		team.findViewById(R.id.chat).performClick();
		Intent chat = next(team);
		assertEquals(ChatStartActivity.class.getName(), chat.getComponent().getClassName());
		// The team chat goes to refer_user_id 43.
		assertEquals("43", chat.getStringExtra("refer_user_id"));
		team.findViewById(R.id.condition).performClick();
		assertEquals(UserEnrichActivity.class.getName(), next(team).getComponent().getClassName());
		team.findViewById(R.id.share).performClick();
		assertEquals(ShareActivity.class.getName(), next(team).getComponent().getClassName());

		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		share.findViewById(R.id.btn_share).performClick();
		Intent chooser = next(share);
		// Sharing goes through a chooser that wraps the text intent in EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("下载地址"));
	}

	@Test
	public void feedbackNeedsTextThenGoesByMail() throws Exception {
		login("1");
		AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class,
				new Intent().putExtra("app_title", "意见反馈")).setup().get();
		advice.findViewById(R.id.sendadvice).performClick();
		assertEquals("真的没有任何想法吗？", ShadowToast.getTextOfLatestToast());
		// Empty feedback only toasts and starts no activity.
		assertEquals(null, next(advice));

		((android.widget.EditText) advice.findViewById(R.id.editadvice)).setText("希望多一些家教兼职");
		advice.findViewById(R.id.sendadvice).performClick();
		// The chooser's inner intent carries the text, the feedback address and a subject that
		// must end with the number the test expects for user 1.
		Intent mail = (Intent) next(advice).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("希望多一些家教兼职", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("13900000001"));
	}
}
