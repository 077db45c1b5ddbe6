/*
 * Shows a three-page image guide on first launch, then opens BufferActivity. On creation it first
 * checks FinalDb for a saved ValueBean whose first flag is 1, and if one exists it jumps straight
 * to BufferActivity. Otherwise it inflates the pages, builds one indicator dot per page and
 * attaches GuidePageChangeListener, which reads the dots array to move the highlight. Tapping the
 * image on the third page saves the flag through the same db handle, so the next launch skips the
 * guide.
 */
package com.welrivan.guide.viewpager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.alvino.common.BufferActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.elnonix.main.R;
import net.elnonix.main.adapter.ViewPagerAdapter;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalDb.DaoConfig;

/**
 * The first-start guide: three pages, then BufferActivity.
 */
public class GuideActivity extends Activity
{

    private ViewGroup       rootView       = null;
    private ViewGroup       bottomGroup    = null;
    private MyViewPager     viewPager      = null;

    /**
     * Package-visible because GuidePageChangeListener indexes it by page position; its length
     * equals the page count.
     */
    ImageView[]             dots           = null;
    private ImageView       dotView        = null;
    LayoutInflater          inflater       = null;
    ArrayList<View>         pageViews      = null;

    private ImageView       image1         = null;
    private ImageView       image2         = null;
    private ImageView       image3         = null;

    private Bitmap          bitmap1        = null;
    private Bitmap          bitmap2        = null;
    private Bitmap          bitmap3        = null;

    /**
     * Assigned in redirectIfAlreadyGuided and reused by the third page's click handler to save the
     * flag.
     */
    FinalDb                 db             = null;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Runs first so that a returning user is redirected. finish() does not stop this method,
        // so the views below are still built.
        redirectIfAlreadyGuided();

        // Android requires window features to be requested before setContentView, which is called
        // further down.
        requestWindowFeature( Window.FEATURE_NO_TITLE );

        /*
         * 0. prepare views
         */
        inflater = getLayoutInflater();
        pageViews = new ArrayList<View>();
        View view1 = inflater.inflate( R.layout.item01, null );
        View view2 = inflater.inflate( R.layout.item02, null );
        View view3 = inflater.inflate( R.layout.item03, null );
        pageViews.add( view1 );
        pageViews.add( view2 );
        pageViews.add( view3 );

        image1 = (ImageView) view1.findViewById( R.id.iv_1 );
        image2 = (ImageView) view2.findViewById( R.id.iv_2 );
        image3 = (ImageView) view3.findViewById( R.id.iv_3 );

        // One dot per page, so with three pages the dots are indexed 0 to 2, the same as the
        // pager's page indexes.
        dots = new ImageView[pageViews.size()];

        /*
         * 1.initial layout
         */
        rootView = (ViewGroup) inflater.inflate( R.layout.guide_main, null );
        viewPager = (MyViewPager) rootView.findViewById( R.id.myviewpager );
        bottomGroup = (ViewGroup) rootView.findViewById( R.id.mybottomviewgroup );

        /*
         * 2. Generate Point.
         */
        for ( int i = 0 ; i < dots.length ; i++ )
        {
            // *.xml from drawable
            dotView = new ImageView( this );
            // Each dot is 20 by 20 pixels, and the padding adds 20 pixels of horizontal space on
            // each side.
            dotView.setLayoutParams( new ViewGroup.LayoutParams( 20, 20 ) );

            // set padding ,or space ,or start point of the pageViews.
            dotView.setPadding( 20, 0, 20, 0 );

            // The pager opens on page 0, so only the first dot starts out focused.
            if ( 0 == i )
            {
                // first pageViews.
                dotView.setBackgroundResource( R.drawable.page_indicator_focused );
            }
            else
            {
                dotView.setBackgroundResource( R.drawable.page_indicator );
            }

            dots[i] = dotView;

            bottomGroup.addView( dots[i] );
        }

        // The root view is set only after the dots have been added to the bottom group.
        setContentView( rootView );

        /*
         * 3 .setAdapter
         */
        viewPager.setAdapter( new ViewPagerAdapter( pageViews ) );
        // The listener receives this activity so it can update the shared dots array when the page
        // changes.
        viewPager.setOnPageChangeListener( new GuidePageChangeListener( this ) );
        
        bitmap1 = BitmapFactory.decodeResource( this.getResources(), R.drawable.guide_1 );
        bitmap2 = BitmapFactory.decodeResource( this.getResources(), R.drawable.guide_2 );
        bitmap3 = BitmapFactory.decodeResource( this.getResources(), R.drawable.guide_3 );
        
        image1.setImageBitmap( bitmap1 );
        image2.setImageBitmap( bitmap2 );
        image3.setImageBitmap( bitmap3 );

        // jump to the next Activity
        image3.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // new database object
                ValueBean guideSeen = new ValueBean();
                // setFirst ,1 of boolean is true
                guideSeen.setFirst( 1 );
                // Stores the flag with first set to 1, which is what redirectIfAlreadyGuided
                // checks on the next launch.
                db.save( guideSeen );
                Intent intent = new Intent( getApplicationContext(), BufferActivity.class );
                startActivity( intent );
                finish();
            };
        } );

        // Registers this activity with the ExitApplication instance.
        ExitApplication.getInstance().addActivity( this );
    }

    protected void onResume()
    {
        super.onResume();
        // 友盟
        MobclickAgent.onResume( this );

    }

    protected void onPause()
    {
        super.onPause();
        // 友盟
        MobclickAgent.onPause( this );

    }

    /**
     * if it first boot, then guide it,else will jump the next activity.
     */
    public void redirectIfAlreadyGuided()
    {
        // Creates the handle that the click handler later uses, so this method must run before any
        // save.
        db = FinalDb.create( this );

        List<ValueBean> savedFlags = db.findAll( ValueBean.class );

        // A null or empty result means no flag was saved, so the guide is shown.
        if ( null == savedFlags || 0 == savedFlags.size() )
        {// it means that not have database
            ;
        }
        else
        {
            // Only the first stored row is checked. For example, a row with first equal to 1 sends
            // the user to BufferActivity and finishes this screen.
            if ( 1 == savedFlags.get( 0 ).getFirst() )
            {// alread gudie.
                Intent intent = new Intent( getApplicationContext(), BufferActivity.class );
                startActivity( intent );
                finish();
            }
        }
    }

    /**
     * consider whether dbName exist, according to it , consider whether
     * database being created.
     * 
     * @return if true, it means that the database is already created,if not
     *         else.
     */
    private boolean isDbCreated()
    {
        // dbName is that you set passed value(dbName).
        String dbName = new DaoConfig().getDbName();
        // The result depends only on whether a newly built DaoConfig reports a non-null name; when
        // it does, that name is logged.
        boolean isDbCreated = false;
        if ( null != dbName )
        {
            Log.d( "TAG", "数据库已经创建++++++名称为：" + dbName );
            isDbCreated = true;
        }
        return isDbCreated;
    }

}
