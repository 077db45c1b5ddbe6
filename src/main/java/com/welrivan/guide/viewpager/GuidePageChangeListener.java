/*
 * Keeps the guide's indicator dots in step with the pager. On each page selection it highlights
 * the dot at that index and resets all the others.
 */
package com.welrivan.guide.viewpager;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;

import net.elnonix.main.R;

class GuidePageChangeListener implements OnPageChangeListener
{
    /**
     * Source of the dots array that is read on every page change.
     */
    final GuideActivity activity;

    GuidePageChangeListener( final GuideActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // the method is running ,when pageViews is playing.
        Log.e( "onPageScrolled", "arg1:" + positionOffset + "|arg2:" + positionOffsetPixels );
    }

    @Override
    public void onPageSelected( int index )
    {
        // posiiton of pageViews
        for ( int i = 0 ; i < activity.dots.length ; i++ )
        {
            // For example, selecting index 2 of three pages focuses dots[2] and resets dots[0] and
            // dots[1].
            if ( i == index )
            {
                activity.dots[i].setBackgroundResource( R.drawable.page_indicator_focused );
            }
            else
            {
                activity.dots[i].setBackgroundResource( R.drawable.page_indicator );
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

}
