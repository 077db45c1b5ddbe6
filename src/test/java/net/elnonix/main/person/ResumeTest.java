/*
 * Tests the resume screens: the user's own resume and its editor PersonResumeChange, another
 * user's resume with privacy switched off, and the province, city and area pickers used before any
 * location is known. The photo upload reads its file through a ContentProvider under the
 * gallery.test authority, whose single row gives the path of a PNG the test writes. The editor's
 * results are checked in the server's user row. The session's location fields, set before the
 * editor opens, decide whether the place is preselected or must be picked.
 */
package net.elnonix.main.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import net.elnonix.bean.JobTypeBean;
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

	/** The gallery: one picture, at path. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, because Robolectric creates the provider instance itself; it must be set before
		 * the picture is read.
		 */
		static String path;
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(columns);
			c.addRow(new Object[] { path });
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Builds PersonResume for the given userId extra through the full Robolectric lifecycle.
	 */
	private PersonResume open(String userId) {
		return Robolectric.buildActivity(PersonResume.class,
				new Intent().putExtra("userId", userId)).setup().get();
	}

	@Test
	public void editOwnResumeThenViewIt() throws Exception {
		login("1");
		// The session's location is set before the editor opens so the editor can preselect
		// province, city and area; those lists load asynchronously, hence the waitFor on areaName.
		app().setProvince("北京市");
		app().setCity("北京市"); // as the location reports it
		app().setArea("海淀区");
		app().setCityId("110100");
		PersonResume own = open("1");
		assertEquals("王小明", own.nameView.getText().toString());
		// On the user's own resume the privacy notice is hidden and contact and rating are shown.
		assertEquals(View.GONE, own.expPrivacyView.getVisibility());
		assertTrue(own.phoneView.isShown() && own.starRating.isShown());
		own.changeButton.performClick();
		assertEquals(PersonResumeChange.class.getName(), next(own).getComponent().getClassName());

		final PersonResumeChange edit = Robolectric.buildActivity(PersonResumeChange.class).setup().get();
		assertEquals("王小明", edit.nameInput.getText().toString());
		// Checkbox 13 takes its label from JobTypeBean's name at index 13.
		assertEquals(new JobTypeBean().getNames()[13], edit.intentCheck13.getText().toString());
		waitFor(() -> "海淀区".equals(edit.areaName));
		edit.nameInput.setText("王大明");
		File photo = File.createTempFile("photo", ".png");
		FileOutputStream out = new FileOutputStream(photo);
		// An 8×8 PNG is enough to go through the upload.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Gallery.path = photo.getPath();
		Robolectric.setupContentProvider(Gallery.class, "gallery.test");
		edit.findViewById(R.id.photo).performClick();
		shadowOf(edit).receiveResult(next(edit), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/1")));
		edit.collegeNameView.performClick();
		Intent pick = next(edit);
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("university", "清华大学"));
		edit.findViewById(R.id.sparetime).performClick();
		// Marks the first time slot free; for this one slot the stored sparetime reads 11, as
		// checked below.
		edit.timeChooser.getOnItemClassClickListener().onClick(edit.timeSlots.get(0));
		assertEquals("空闲", edit.timeSlots.get(0).getText());
		edit.timePopup.getContentView().findViewById(R.id.confirm_time).performClick();
		// Saving uploads the photo and the fields, toasts success and returns to MainTabActivity.
		edit.changeButton.performClick();
		toast("修改成功");
		assertEquals("王大明", server.row("user", "1").get("name"));
		assertEquals("11,", server.row("user", "1").get("sparetime"));
		assertEquals("清华大学", server.row("user", "1").get("college"));
		// The icon must be a newly uploaded PNG under uploads, not the default picture.
		assertTrue(server.row("user", "1").get("icon").matches(".*uploads/.*\\.png") && !server.row("user", "1").get("icon").endsWith("default.png"));
		assertEquals("海淀区", server.row("user", "1").get("area"));
		assertEquals(MainTabActivity.class.getName(), next(edit).getComponent().getClassName());

		PersonResume again = open("1");
		assertEquals("王大明", again.nameView.getText().toString());

		// the place is preselected from the location's names: a new signature alone saves
		final PersonResumeChange sign = Robolectric.buildActivity(PersonResumeChange.class).setup().get();
		waitFor(() -> "海淀区".equals(sign.areaName));
		sign.signInput.setText("周末有空");
		sign.changeButton.performClick();
		toast("修改成功");
		assertEquals("周末有空", server.row("user", "1").get("sign"));
		assertEquals("11,", server.row("user", "1").get("sparetime")); // the free time is kept
	}

	@Test
	public void viewAnotherUserFollowAndChat() throws Exception {
		final String other = newUser("13911112222", "李雷");
		// Both privacy flags at 0 hide experience and contact details from other users.
		server.set("user", other, "open_exp_stranger", "0");
		server.set("user", other, "open_contact_stranger", "0");
		server.set("user", other, "star_level", "5"); // a whole-number rating
		login("1");
		final PersonResume resume = open(other);
		waitFor(() -> "李雷".equals(resume.nameView.getText().toString()));
		assertEquals("5", resume.starScoreView.getText().toString());
		assertEquals(View.GONE, resume.expView.getVisibility());
		assertEquals(View.VISIBLE, resume.expPrivacyView.getVisibility());
		assertTrue(!resume.phoneView.isShown() && !resume.starRating.isShown());
		// Following sends a pending request: a focus row with agree 0 and refer_user_id set to the
		// viewed user.
		resume.focusButton.performClick();
		toast("关注请求已发送");
		assertEquals("0", server.rows("focus").get(0).get("agree"));
		assertEquals(other, server.rows("focus").get(0).get("refer_user_id"));

		// On another user's resume the change button opens a chat with that user instead of the
		// editor.
		resume.changeButton.performClick();
		Intent chat = next(resume);
		assertEquals(ChatStartActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(other, chat.getStringExtra("refer_user_id"));
	}

	@Test
	public void editBeforeAnyLocationPicksProvinceCityAndArea() throws Exception {
		login("1");
		final PersonResumeChange edit = Robolectric.buildActivity(PersonResumeChange.class).setup().get();
		// With no location set, the editor loads four provinces and preselects nothing, so saving
		// is refused with the required-fields toast.
		waitFor(() -> edit.provinceList.size() == 4);
		edit.changeButton.performClick();
		assertEquals("必填项没有完整", ShadowToast.getTextOfLatestToast());

		edit.collegeProvinceSpinner.setSelection(1);
		waitFor(() -> edit.cityList.size() > 1);
		// settle lets the request from a spinner's first selection finish, so that its reply
		// cannot overwrite a list after the next selection.
		settle();
		edit.collegeCitySpinner.setSelection(1);
		waitFor(() -> edit.areaList.size() > 1);
		settle();
		edit.collegeAreaSpinner.setSelection(1);
		waitFor(() -> !"".equals(edit.areaName));
		edit.changeButton.performClick();
		toast("修改成功");
		assertEquals("北京市", server.row("user", "1").get("province"));
		assertEquals("110100", server.row("user", "1").get("city_id"));
		assertEquals(edit.areaList.get(1).get("area"), server.row("user", "1").get("area"));
	}
}
