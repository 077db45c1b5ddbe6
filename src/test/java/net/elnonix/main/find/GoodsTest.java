/*
 * Tests the second-hand goods screens. It browses items by college through the spinner, opens the
 * detail pager and collects an item. It publishes through the newer form with three photos and a
 * college picked by autocomplete, and through the older form, whose handler meets a screen that is
 * already gone. It also edits an item after a server rejection and then a success, deletes it, and
 * exercises the older detail screen. After each action it reads the goods, goodscollect and other
 * server rows back.
 */
package net.elnonix.main.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.alvino.common.adapters.UniversityAdapter;

import java.util.Map;

import net.elnonix.main.MainFindActivity;
import net.elnonix.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends FindTest {

	@Test
	public void browseByCollegeOpenItemAndCollectIt() {
		login("13911112222");
		MainFindActivity find = Robolectric.buildActivity(MainFindActivity.class).setup().get();
		click(find, R.id.goods);
		final GoodsActivity goods = open(GoodsActivity.class, next(find));
		// Waits for both the first item page and the six college spinner entries before changing
		// the selection.
		waitFor(() -> goods.items.size() == 1 && goods.collegeSpinner.getCount() == 6);
		settle();
		goods.collegeSpinner.setSelection(2); // 清华大学: nothing there
		waitFor(() -> goods.items.isEmpty());
		settle();
		goods.collegeSpinner.setSelection(1); // 北京大学
		waitFor(() -> goods.items.size() == 1);
		// Page 2 returning an empty array must leave the filtered college's single item in place.
		new GoodsListCallback(goods, 2).onSuccess("[]"); // an empty page adds nothing
		assertEquals(1, goods.items.size());
		tapRow(goods.listView, 0);
		final GoodsDetailActivityFour item = open(GoodsDetailActivityFour.class, next(goods));
		waitFor(() -> "九成新自行车".equals(item.titleView.getText().toString()));
		assertEquals("北京大学", item.schoolView.getText().toString());
		// The detail pager holds one page per image, three for the seeded item.
		assertEquals(3, ((android.support.v4.view.ViewPager) item.findViewById(R.id.view_pager)).getAdapter().getCount());
		item.collectView.performClick();
		toast("收藏成功");
		assertEquals(1, server.rows("goodscollect").size());
	}

	@Test
	public void publishWithThreePhotosAndCollegeFromAutocomplete() throws Exception {
		String uid = login("13911112222");
		GoodsActivity goods = open(GoodsActivity.class, new Intent());
		goods.addButton.performClick();
		final GoodsAddActivitySecond add = open(GoodsAddActivitySecond.class, next(goods));
		final UniversityAdapter colleges = (UniversityAdapter) add.collegeInput.getAdapter();
		final int[] found = { 0 };
		// Filtering is asynchronous, so each poll reruns it until exactly one college matches and
		// the adapter shows it. found is a one-element array because the lambda may only capture
		// an effectively final variable.
		waitFor(() -> {
			colleges.getFilter().filter("清华", count -> found[0] = count);
			return found[0] == 1 && colleges.getCount() == 1;
		});
		assertTrue(ShadowToast.showedToast("数据加载完毕！"));
		// A throwaway ListView hands the filtered adapter to the listener, as the dropdown would,
		// so position 0 selects the matched college.
		ListView drop = new ListView(add);
		drop.setAdapter(colleges);
		add.collegeInput.getOnItemClickListener().onItemClick(drop, null, 0, 0);
		add.titleInput.setText("台灯");
		add.priceInput.setText("20");
		add.descInput.setText("宿舍用过一年");
		add.linkmanInput.setText("小李");
		// Spinner positions 4 and 1 become typeId "4" and payTypeId "1", which are awaited before
		// submitting.
		add.typeSpinner.setSelection(4);
		add.payTypeSpinner.setSelection(1);
		add.imgOneView.performClick();
		photo(add, R.id.camera, "a.png");
		add.imgTwoView.performClick();
		photo(add, R.id.ablun, "b.png");
		add.imgThreeView.performClick();
		// A gallery pick from a provider without a data column shows a please-pick-again toast,
		// and the camera then fills slot three.
		ShadowDialog.getLatestDialog().findViewById(R.id.ablun).performClick();
		pick(add, "content://bare/1"); // a provider without the data column
		toast("未获取图片！\n请重新选择！");
		add.imgThreeView.performClick();
		photo(add, R.id.camera, "c.png");
		// Cancelling the camera on slot one keeps the earlier image, so all three upload fields
		// are still set.
		add.imgOneView.performClick();
		cancelCamera(add);
		waitFor(() -> "4".equals(add.typeId) && "1".equals(add.payTypeId));
		add.submitButton.performClick();
		toast("发布成功");
		assertTrue(add.isFinishing());
		assertTrue(new java.io.File(picked).exists());
		Map<String, String> row = server.rows("goods").get(1);
		assertEquals(uid, row.get("user_id"));
		// "2" is the id of the college chosen from the autocomplete.
		assertEquals("2", row.get("u_college"));
		assertEquals("4", row.get("type"));
		for (String img : new String[] { "img_one", "img_two", "img_three" }) {
			assertTrue(row.get(img).startsWith("Public/uploads/"));
		}

		final GoodsDetailActivityFour item = open(GoodsDetailActivityFour.class,
				new Intent().putExtra("goods_id", row.get("id")));
		waitFor(() -> "台灯".equals(item.titleView.getText().toString()));
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) item.findViewById(R.id.view_pager);
		// Tapping the first pager image opens the full-screen viewer with all three image paths.
		pager.getChildAt(0).findViewById(R.id.image_welcome).performClick();
		Intent full = next(item);
		assertEquals(3, ((String[]) full.getSerializableExtra("img_path")).length);
		net.elnonix.main.viewpager.ShowImageActivity viewer = Robolectric
				.buildActivity(net.elnonix.main.viewpager.ShowImageActivity.class, full).setup().get();
		// The page2 label ends with the total, " / 3".
		assertEquals(" / 3", ((android.widget.TextView) viewer.findViewById(R.id.page2)).getText().toString());
	}

	@Test
	public void myGoodsOlderFormPublishesThenEditAndDelete() {
		String uid = login("13911112222");
		GoodsActivity goods = open(GoodsActivity.class, new Intent());
		goods.userIcon.performClick();
		final UserGoodsActivity mine = open(UserGoodsActivity.class, next(goods));
		mine.addButton.performClick();
		final GoodsAddActivity add = open(GoodsAddActivity.class, next(mine));
		add.titleEdit.setText("旧书");
		add.priceEdit.setText("5");
		add.descEdit.setText("高数教材");
		add.linkmanEdit.setText("小李");
		add.universityEdit.setText("复旦大学");
		add.typeSpinner.setSelection(1);
		add.payTypeSpinner.setSelection(2);
		waitFor(() -> "1".equals(add.typeId) && "2".equals(add.payTypeId));
		// With picked null, Gallery reports an empty path for this pick.
		picked = null; // a provider whose path column is empty
		add.img1View.performClick();
		pick(add, "content://media/external/images/media/1");
		// Clearing the handler's activity reference and then delivering message 1 checks that a
		// late college load does nothing once the screen is gone; the looper is then idled to run
		// it.
		add.handler.activityRef.clear(); // the screen was collected before the colleges loaded
		add.handler.sendEmptyMessage(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		add.submitButton.performClick();
		toast("发布成功");
		final String id = server.rows("goods").get(1).get("id");
		// The typed college name is saved as college id "3".
		assertEquals("3", server.row("goods", id).get("u_college"));

		mine.onRefresh();
		waitFor(() -> mine.items.size() == 1);
		new UserGoodsListCallBack(mine, 2).onSuccess("[]");
		assertEquals(1, mine.items.size());
		pressRow(mine.xListView, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		final GoodsEditActivity edit = open(GoodsEditActivity.class, next(mine));
		waitFor(() -> "旧书".equals(edit.titleEdit.getText().toString()));
		edit.titleEdit.setText("旧书两本");
		edit.imageOneView.performClick();
		pick(edit, "content://bare/none");
		// While the row belongs to another user, the edit fails, the button shows the failure and
		// the screen stays open.
		server.set("goods", id, "user_id", "1"); // the server rejects the edit
		edit.addButton.performClick();
		waitFor(() -> "编辑失败".equals(edit.addButton.getText().toString()));
		assertFalse(edit.isFinishing());
		server.set("goods", id, "user_id", uid);
		edit.addButton.performClick();
		waitFor(edit::isFinishing);
		Map<String, String> row = server.row("goods", id);
		assertEquals("旧书两本", row.get("title"));
		// Fields left untouched (price, type and owner) keep their values after the edit.
		assertEquals("5", row.get("price"));
		assertEquals("1", row.get("type"));
		assertEquals(uid, row.get("user_id"));

		pressRow(mine.xListView, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> mine.items.isEmpty());
		assertNull(server.row("goods", id));
	}

	@Test
	public void olderDetailShowsItemAndCollects() {
		login("13911112222");
		Intent i = new Intent().putExtra("goods_id", "1");
		final GoodsDetailActivity item = open(GoodsDetailActivity.class, i);
		waitFor(() -> "九成新自行车".equals(item.titleView.getText().toString()));
		// The second image stays hidden until "more" reveals the image area.
		assertFalse(item.imgTwoView.isShown());
		item.moreButton.performClick();
		assertEquals(android.view.View.VISIBLE, item.imgArea.getVisibility());
		item.collectView.performClick();
		toast("收藏成功");
	}
}
