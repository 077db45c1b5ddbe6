/*
 * Lists recommended jobs for the signed-in user in a pull-to-refresh, load-more list. It reuses
 * the index_new layout with the filter bar hidden. onCreate reads the city name and user id from
 * the application object. loadPage posts the user id and city id with the page number in the query
 * string, and hands the activity and page to IndexLoveLoadCallBack. onRefresh and onLoadMore move
 * the shared page cursor before calling loadPage.
 */
package net.elnonix.main.index;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.elnonix.xlistview.XListViewListener;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class IndexLoveActivity extends FinalActivity implements ApiEndpoints,XListViewListener {
    @ViewInject(id=R.id.app_title)
    TextView titleView;
    @ViewInject(id=R.id.job_lv)
    XListView listView;
    @ViewInject(id=R.id.condition)
    LinearLayout conditionLayout;
    @ViewInject(id=R.id.location,click = "getLocation")
    TextView locationView;
    Map<String, Object> clickedItem=null;
    List<Map<String, Object>> items=new ArrayList<Map<String, Object>>();
    private Map<String,String> postParams;
    private Map<String,String> params;
    private int page=1;
    private String city=null;
    /**
     * "0" means no user is signed in; loadPage checks for it before any request.
     */
    private String userId="0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_new);
        city =((AppActivity)getApplication()).getCity();
        // A city value of "0" is shown as a fixed placeholder label instead of a name.
        if (city.equals("0")) {
            locationView.setText("未知");
        } else {
            locationView.setText(city);
        }
        // The shared layout's condition bar is hidden; this screen sends no filter values.
        conditionLayout.setVisibility(View.GONE);
        titleView.setText("猜你喜欢");
        // The user id is read only here, so a sign-in made later is not seen until the activity is
        // created again.
        userId=((AppActivity)getApplication()).getCurrentUserId();
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        loadPage(page);

        ExitApplication.getInstance().addActivity(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    public void loadPage(int page) {

        // With no signed-in user, only a toast is shown and no request is made, even though
        // refresh and load-more have already changed page.
        if(userId.equals("0")){
            Toast.makeText(getApplicationContext(),"请登录！", Toast.LENGTH_SHORT).show();
        }else{
            // A new map is built on each call; user_id and city go as form fields, while the page
            // goes in the URL.
            postParams=new HashMap<String, String>();
            postParams.put("user_id",userId);
            postParams.put("city",((AppActivity) getApplication()).getCityId());
            Log.d("TAG","提交内容："+postParams.toString()+"::url=http://www.jobboard.example/portal/index.php?m=api&c=Job&a=getJobListByLove&p="+String.valueOf(page));
            AjaxParams params = new AjaxParams(postParams);
            // The callback gets the requested page so the reply handler can tell a first page from
            // a later one.
            httpClient.post("http://www.jobboard.example/portal/index.php?m=api&c=Job&a=getJobListByLove&p=" +String.valueOf(page), params, new IndexLoveLoadCallBack(IndexLoveActivity.this,page));

        }

    }
    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1.
        page=1;
        loadPage(page);
    }
    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent.
        page++;
        loadPage(page);
    }
}
