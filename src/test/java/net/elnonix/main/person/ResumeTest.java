package net.elnonix.main.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.elnonix.main.MainTabActivity;
import net.elnonix.main.R;
import net.elnonix.main.find.ChatStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResumeTest extends PersonStandIn {

	private PersonResume open(String userId) {
		return Robolectric.buildActivity(PersonResume.class,
				new Intent().putExtra("userId", userId)).setup().get();
	}

	@Test
	public void editOwnResumeThenViewIt() throws Exception {
		login("1");
		app().setPrivince("北京市");
		app().setCity("市辖区");
		app().setArea("海淀区");
		app().setCityId("110100");
		PersonResume own = open("1");
		assertEquals("王小明", own.nameView.getText().toString());
		own.changeButton.performClick();
		assertEquals(PersonResumeChange.class.getName(), next(own).getComponent().getClassName());

		final PersonResumeChange edit = Robolectric.buildActivity(PersonResumeChange.class).setup().get();
		assertEquals("王小明", edit.nameInput.getText().toString());
		waitFor(() -> "海淀区".equals(edit.areaName));
		edit.nameInput.setText("王大明");
		edit.collegeNameView.performClick();
		Intent pick = next(edit);
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("university", "清华大学"));
		edit.findViewById(R.id.sparetime).performClick();
		edit.timeChooser.getOnItemClassClickListener().onClick(edit.timeSlots.get(0));
		assertEquals("空闲", edit.timeSlots.get(0).getText());
		edit.timePopup.getContentView().findViewById(R.id.confirm_time).performClick();
		edit.changeButton.performClick();
		waitToast("修改成功");
		assertEquals("王大明", server.row("user", "1").get("name"));
		assertEquals("11,", server.row("user", "1").get("sparetime"));
		assertEquals("清华大学", server.row("user", "1").get("college"));
		assertEquals("海淀区", server.row("user", "1").get("area"));
		assertEquals(MainTabActivity.class.getName(), next(edit).getComponent().getClassName());

		PersonResume again = open("1");
		assertEquals("王大明", again.nameView.getText().toString());
	}

	@Test
	public void viewAnotherUserFollowAndChat() throws Exception {
		final String other = newUser("13911112222", "李雷");
		server.set("user", other, "open_exp_stranger", "0");
		login("1");
		final PersonResume resume = open(other);
		waitFor(() -> "李雷".equals(resume.nameView.getText().toString()));
		assertEquals(View.GONE, resume.expView.getVisibility());
		assertEquals(View.VISIBLE, resume.expPrivacyView.getVisibility());
		resume.focusButton.performClick();
		waitToast("关注请求已发送");
		assertEquals("0", server.rows("focus").get(0).get("agree"));
		assertEquals(other, server.rows("focus").get(0).get("refer_user_id"));

		resume.changeButton.performClick();
		Intent chat = next(resume);
		assertEquals(ChatStartActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(other, chat.getStringExtra("refer_user_id"));
	}

	@Test
	public void editBeforeAnyLocationPicksProvinceCityAndArea() throws Exception {
		login("1");
		final PersonResumeChange edit = Robolectric.buildActivity(PersonResumeChange.class).setup().get();
		waitFor(() -> edit.provinceList.size() == 4);
		edit.changeButton.performClick();
		assertEquals("必填项没有完整", ShadowToast.getTextOfLatestToast());

		edit.collegeProvinceSpinner.setSelection(1);
		waitFor(() -> edit.cityList.size() > 1);
		edit.collegeCitySpinner.setSelection(1);
		waitFor(() -> edit.areaList.size() > 1);
		edit.collegeAreaSpinner.setSelection(1);
		waitFor(() -> !"".equals(edit.areaName));
		edit.changeButton.performClick();
		waitToast("修改成功");
		assertEquals("北京市", server.row("user", "1").get("province"));
		assertEquals("110100", server.row("user", "1").get("city_id"));
		assertEquals(edit.areaList.get(1).get("area"), server.row("user", "1").get("area"));
	}
}
