/*
 * Helpers shared by the company-side tests, built on StandIn's server, app() and waiting helpers.
 * The lists are XListViews whose adapter holds the header at position 0 and the footer last. So
 * data row i sits at adapter position i + 1, and the row count is the adapter count minus 2; every
 * list helper here keeps this offset.
 */
package com.renradex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.elnonix.main.R;
import net.elnonix.test.StandIn;

import org.robolectric.shadows.ShadowAlertDialog;

/** The company side's tests: logged in as the seed company (id 1, 北京示例科技有限公司). */
public abstract class CompanyCase extends StandIn {

	/** What the company login stores: the account map of the company. */
	void login() {
		app().setUserType(1);
		app().setCompMap(server.row("company", "1"));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void setText(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Rows of an XListView (its header and footer left out). */
	static int rows(ListView list) {
		// A null adapter counts as 0 rows. An adapter count of 5 means 3 data rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	static void waitRows(final ListView list, final int n) {
		waitFor(() -> rows(list) == n);
	}

	/** The view of data row i (0-based) of an XListView. */
	static View row(ListView list, int i) {
		// The adapter is asked for the view with no view to reuse, so the caller gets a view built
		// from that item.
		return list.getAdapter().getView(i + 1, null, list);
	}

	/** The row (0-based) whose item has this id. */
	static int at(ListView list, String id) {
		for (int i = 0; i < rows(list); i++) {
			// Items are read as Maps with an "id" entry. The first match wins, and an id not found
			// fails the test.
			if (id.equals(((java.util.Map<?, ?>) list.getAdapter().getItem(i + 1)).get("id"))) {
				return i;
			}
		}
		throw new AssertionError("no row " + id);
	}

	/** Taps the load-more footer of an XListView, once earlier replies are in, and waits until the reply stops its indicator. */
	void loadMore(ListView list) {
		// Earlier replies are let in first, so an older reply cannot end the wait below.
		settle();
		// The last adapter position is the footer. Clicking it runs startLoadMore, which does
		// nothing while a load is already running.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		final TextView hint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		// stopLoadMore resets the footer hint, so the wait ends once the reply has been handled.
		waitFor(() -> "查看更多".equals(hint.getText().toString()));
	}

	/** Waits until the list shows its header and footer and no row between them. */
	static void waitShownEmpty(final ListView list) {
		// Two children, the second holding the footer hint, means only the header and footer are
		// laid out.
		waitFor(() -> list.getChildCount() == 2
				&& list.getChildAt(1).findViewById(R.id.xlistview_footer_hint_textview) != null);
	}

	/** With the list shown empty, a load-more that call ca answers with an empty page adds no row. */
	void loadsNoMoreIntoTheEmptyList(ListView list, String ca) {
		waitShownEmpty(list);
		// The canned empty page has to be set before the tap that sends ca.
		server.answer(ca, new ArrayList<Object>());
		loadMore(list);
		assertEquals(0, rows(list));
	}

	static void tapRow(ListView list, int i) {
		// Both the position and the id are i + 1 because of the header.
		list.performItemClick(row(list, i), i + 1, i + 1);
	}

	static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The main looper is idled so work posted by the button's handler runs before the caller
		// checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void chooseItem(int which) {
		// which is the item index in the latest dialog's list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}
}
