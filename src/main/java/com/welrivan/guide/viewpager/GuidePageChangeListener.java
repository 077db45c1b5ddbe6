package com.welrivan.guide.viewpager;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;

import net.elnonix.main.R;

/**
 * Keeps the indicator dots in step with the page the ViewPager selects.
 */
class GuidePageChangeListener implements OnPageChangeListener
{
    final GuideActivity activity;

    GuidePageChangeListener( final GuideActivity absctivity )
    {
        activity = absctivity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
        // the method is running ,when pageViews is playing.
        Log.e( "onPageScrolled", "arg1:" + arg1 + "|arg2:" + arg2 );
    }

    @Override
    public void onPageSelected( int index )
    {
        // posiiton of pageViews
        for ( int i = 0 ; i < activity.dots.length ; i++ )
        {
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
    public void onPageScrollStateChanged(int arg0)
    {

    }

}
