/*
 * Runs GuideActivity under Robolectric with the ApiServer up, turns the main looper once, and
 * prints the visible view tree and the activity the guide went on to, if any.
 */
package net.elnonix.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrivan.guide.viewpager.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): launches the app's launcher activity under Robolectric with the
 * API stand-in running, and prints what the screen shows and the activity it went on to.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends StandIn {

	@Test
	public void start() {
		Activity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// A condition that is already true just idles the main looper once.
		waitFor(() -> true);
		System.out.println("Screen: " + activity.getClass().getName());
		print(activity.getWindow().getDecorView(), "  ");
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("Went on to: " + (next == null ? "nothing yet" : next.getComponent().getClassName()));
	}

	private static void print(View view, String indent) {
		// A view that is not visible is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids in the app's own package, whose top byte is 0x7f, are named; others, such as
		// generated ids, are printed without a name.
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
				? view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Views with neither id nor text are not printed, but their children still are, one level
		// deeper.
		if (id.length() > 0 || text.length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + (id.length() > 0 ? " #" + id : "") + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
