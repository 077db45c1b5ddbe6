/*
 * Shared helpers for the job-area Robolectric tests. They read list rows as the user sees them,
 * with header and footer views left out, and act on lists through footer clicks or a touch drag.
 * They also find, wait on and press the most recent dialog. Tests call login before a screen that
 * needs a session. They call waitRows or waitDialog before asserting on data that a request fills
 * in.
 */
package net.elnonix.main.index;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import java.util.concurrent.Callable;

import net.elnonix.test.StandIn;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the part-time job tests: session, list rows, toasts, dialogs. */
public abstract class IndexBase extends StandIn {

	/** Logs the user in as the login screen does: the account map from the stand-in. */
	void login(String userId) {
		app().setUserMap(server.row("user", userId));
	}

	/** Data rows of an XListView (header and footer left out). */
	static int rows(ListView list) {
		ListAdapter a = list.getAdapter();
		// The adapter counts header and footer views, so both are taken off. For example, an
		// adapter count of 4 with one header and one footer gives 2 data rows. A list with no
		// adapter yet counts as 0.
		return a == null ? 0 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The view of data row i, as the list draws it. */
	static View row(ListView list, int i) {
		// Adds the header count because adapter positions include headers. A null convertView
		// makes the adapter build a fresh view from its current data, not return the one on
		// screen.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Taps the footer, as the user does to load more. */
	static void loadMore(ListView list) {
		ListAdapter a = list.getAdapter();
		// Takes the last adapter position as the footer, and clicking that view runs the footer's
		// own click listener.
		a.getView(a.getCount() - 1, null, list).performClick();
	}

	/** Pulls the list down, as the user does to refresh. */
	static void pull(ListView list) {
		list.setSelectionFromTop(0, 0); // back at the top: setSelection(0) skips the unselectable header
		// Gives the list a 480 by 800 layout so the touch events below act on laid-out views.
		list.layout(0, 0, 480, 800);
		// A down at y 10, a move to y 200 and an up at y 200, at 0, 50 and 100 ms, make one
		// 190-pixel downward drag from the top.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 200, 0));
	}

	static void waitRows(final ListView list, final int n) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) == n;
			}
		});
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void waitDialog(final String title) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The latest dialog can be an older one, so the wait ends only when it is showing
				// and also carries the expected title.
				return dialog() != null && dialog().isShowing()
						&& title.equals(shadowOf(dialog()).getTitle().toString());
			}
		});
	}

	/** Presses a dialog button; the dialog runs the listener and dismisses itself on the looper. */
	static void press(int which) {
		dialog().getButton(which).performClick();
		// Without this idle, an assertion right after press would see the state from before the
		// listener ran.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
