/*
 * Shows a paged, pull-to-refresh list of job entries for the user's current city. loadPage sends a
 * GET request for one page, and IndexAcpLoadCallBack passes the reply to onJobsLoaded along with
 * that page number. onJobsLoaded parses the JSON array and either replaces the rows (page 1) or
 * appends them (later pages), then rebuilds the adapter. The page field is the shared cursor:
 * onRefresh resets it to 1 and onLoadMore advances it before each request.
 */
package net.elnonix.main.index;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.adapter.IndexAcpAdapter;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.elnonix.xlistview.XListViewListener;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

public class IndexAcpActivity extends FinalActivity implements ApiEndpoints,XListViewListener {
    @ViewInject(id=R.id.app_title)
    TextView titleView;
    @ViewInject(id=R.id.xlistview)
    XListView listView;
    /**
     * Holds the rows from every loaded page; each new adapter wraps this same list, so clearing it
     * empties what is shown.
     */
    private List<Map<String, Object>> items=new ArrayList<Map<String, Object>>();
    /**
     * Number of the next page to request, starting at 1.
     */
    private  int page=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_xlistview);
        titleView.setText("一起吧");
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // The first load starts only after the listener and pull flags are set.
        loadPage(page);
        ExitApplication.getInstance().addActivity(this);
    }
    public void loadPage(int page) {
        // The page goes in the p parameter and the city id comes from the application object; the
        // cast requires the application class to be AppActivity.
        String url = "http://www.jobboard.example/portal/index.php?m=api&c=JobAcp&a=getAcpJobList&p="+page+"&city="+((AppActivity) getApplication()).getCityId();
        // The callback carries the page it was created with, so the reply is judged by the page it
        // answers and not by later changes to the field.
        httpClient.get(url, new IndexAcpLoadCallBack(IndexAcpActivity.this,page));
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
    public void onJobsLoaded(String result,int page) {
        try {
            // The reply must be a JSON array whose elements become maps; any other shape throws
            // one of the exceptions caught below.
            List<Map<String, Object>> loadedItems = jsonMapper.readValue(result, List.class);
            Log.d("TAG", "一起吧获取的数据为:" + loadedItems.toString());
            // Rows are cleared before the status check, so a page-1 reply that holds only a status
            // message leaves the list empty.
            if(page==1) items.clear();
            // When the first element has a "status" key, the reply is a message, not rows, and its
            // "info" text is shown; page 1 then gets an adapter over the now-empty list.
            if(!loadedItems.isEmpty() && loadedItems.get(0).get("status")!=null){
                Toast.makeText(getApplicationContext(),loadedItems.get(0).get("info").toString(),Toast.LENGTH_SHORT).show();
                if(page==1) listView.setAdapter(new IndexAcpAdapter(IndexAcpActivity.this,items));
            }else{
                items.addAll(loadedItems);
                IndexAcpAdapter adapter = new IndexAcpAdapter(IndexAcpActivity.this,items);
                // setAdapter scrolls back to the top, so the first visible position is saved and
                // restored; after page 2 loads, the user stays where they were.
                int index=listView.getFirstVisiblePosition();
                listView.setAdapter(adapter);
                listView.setSelection(index);
                listView.setOnItemClickListener(new IndexAcpItemClickListener(IndexAcpActivity.this));
            }

        } catch (JsonParseException e) {
            // Parse failures are only logged, and the list is left as it was.
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRefresh() {
        page=1;
        loadPage(page);
    }
    @Override
    public void onLoadMore() {
        page++;
        loadPage(page);
    }
}
