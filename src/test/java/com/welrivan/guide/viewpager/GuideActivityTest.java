/*
 * Checks first launch: a three-page guide with one indicator per page, which leaves for
 * BufferActivity when the third page's image is tapped. A later GuideActivity finishes at once and
 * goes straight to the splash, so the first run stored a seen-state that outlives the activity
 * instance.
 */
package com.welrivan.guide.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alvino.common.BufferActivity;
import com.alvino.common.LoginActivity;

import net.elnonix.main.R;
import net.elnonix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest extends StandIn {

	@Test
	public void firstLaunchShowsGuideThenSplashAndRelaunchSkipsIt() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertFalse(guide.isFinishing());
		assertEquals(3, ((MyViewPager) guide.findViewById(R.id.myviewpager)).getAdapter().getCount());
		assertEquals(3, ((android.view.ViewGroup) guide.findViewById(R.id.mybottomviewgroup)).getChildCount());

		guide.pageViews.get(2).findViewById(R.id.iv_3).performClick();
		assertEquals(BufferActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		// With no remembered account, the splash goes to LoginActivity.
		BufferActivity splash = Robolectric.buildActivity(BufferActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		// Built after the first guide was left, this instance finishes straight away and forwards
		// to the splash.
		GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(BufferActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
