/*
 * Main job list screen, with filters for area, job type and pay type and a city chooser. The
 * filter fields area, typeId and payTypeId start at "0". loadJobs joins them with the city id and
 * page into one GET request, and IndexNewLoadCallBack passes the reply to onJobsLoaded, which
 * replaces or appends rows. The area spinner is filled asynchronously by AreaSpinnerCallBack, and
 * again on resume by AreaSpinnerRefreshCallBack, which is also told to reload jobs. Choosing a
 * city stores its name and asks CityIdCallBack for the city id. For user type 1, Back asks to
 * confirm exit.
 */
package net.elnonix.main.index;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.alvino.common.citychoose.CityChooseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.JobTypeBean;
import net.elnonix.main.R;
import net.elnonix.main.adapter.IndexNewAdapter;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.elnonix.xlistview.XListViewListener;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

public class IndexNewActivity extends FinalActivity implements ApiEndpoints,XListViewListener {
    @ViewInject(id = R.id.area_sp)Spinner areaSpinner;
    @ViewInject(id = R.id.type_sp)Spinner typeSpinner;
    @ViewInject(id = R.id.pay_type_sp)Spinner payTypeSpinner;
    @ViewInject(id=R.id.app_title) TextView titleView;
    @ViewInject(id=R.id.job_lv) XListView listView;
    /**
     * Holds every loaded row; cleared only when page 1 brings real rows.
     */
    private List<Map<String, Object>> items=new ArrayList<Map<String, Object>>();
    @ViewInject(id=R.id.location,click = "getLocation") TextView locationView;
    Map<String, Object> clickedItem=null;
    private String compId;
    private String city;
    /**
     * Shared page cursor: reset by onRefresh and advanced by onLoadMore.
     */
    int page=1;
    /**
     * Filter values go into the request unchanged; "0" is the initial value of each, and the
     * spinner listeners receive the activity.
     */
    String area="0";
    String typeId="0";
    String payTypeId="0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_new);
        compId=((AppActivity)getApplication()).getCompId();
        city =((AppActivity)getApplication()).getCity();
        // A city of "0" is shown as a placeholder label.
        if (city.equals("0")) {
            locationView.setText("未知");
        } else {
            locationView.setText(city);
        }
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // The first job load runs before the spinners are built, so it uses the default "0"
        // filters.
        loadJobs(page);
        loadArea("area"+"&city="+city);
        initTypeSpinner();
        initPaySpinner();
        ExitApplication.getInstance().addActivity(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The city is read again on every resume; Android delivers onActivityResult before
        // onResume, so a new choice shows on the label right away.
        city =((AppActivity)getApplication()).getCity();
        if (city.equals("0")) {
            locationView.setText("未知");
        } else {
            locationView.setText(city);
            // With a known city this runs on every resume, including the first one right after
            // onCreate, so at startup the area list is requested twice.
            loadAreaAndRefresh("area"+"&city="+city,true);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    //加载区县下拉菜单
    public void loadArea(String s) {
        Log.d("TAG","http://www.jobboard.example/portal/index.php?m=api&c=user&a=getArea&city="+((AppActivity) getApplication()).getCityId());
        // The area request is keyed on the city id from the application object.
        httpClient.get("http://www.jobboard.example/portal/index.php?m=api&c=user&a=getArea&city="+((AppActivity) getApplication()).getCityId(), new AreaSpinnerCallBack(IndexNewActivity.this));
    }
    //切换城市加载区县下拉菜单
    public void loadAreaAndRefresh(String s,boolean loadJob) {
        Log.d("TAG","http://www.jobboard.example/portal/index.php?m=api&c=user&a=getArea&city="+((AppActivity) getApplication()).getCityId());
        // The loadJob flag goes to the callback, which decides whether jobs are reloaded after the
        // areas arrive.
        httpClient.get("http://www.jobboard.example/portal/index.php?m=api&c=user&a=getArea&city="+((AppActivity) getApplication()).getCityId(), new AreaSpinnerRefreshCallBack(IndexNewActivity.this,loadJob));
    }
    //加载工作类型下拉菜单
    public void initTypeSpinner(){
        JobTypeBean jobTypeBean=new JobTypeBean();
        // names and ids are parallel arrays, so index i of each forms one entry; ids must be at
        // least as long as names.
        String[] names=jobTypeBean.getNames();
        String[] ids=jobTypeBean.getIds();
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        for (int i=0;i<names.length;i++){
            Map<String,String> type = new HashMap<String, String>();
            type.put("name",names[i]);
            type.put("type_id", ids[i]);
            data.add(type);
        }
        // Only "name" is shown, in R.id.name; "type_id" stays in each row map without being
        // displayed.
        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),
                data,R.layout.spinner_item,new String[]{"name"}, new int[]{R.id.name});
        typeSpinner.setAdapter(adapter);
        // Position 0 is selected before the selection listener is attached.
        typeSpinner.setSelection(0, true);
        typeSpinner.setOnItemSelectedListener(new TypeSpinnerSelectedListener(IndexNewActivity.this));
    }
    //加载工作薪酬类型下拉菜单
    public void initPaySpinner(){
        JobTypeBean jobTypeBean=new JobTypeBean();
        // The pay spinner is built the same way from the pay name and id arrays.
        String[] names=jobTypeBean.getPayNames();
        String[] ids=jobTypeBean.getPayIds();
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        for (int i=0;i<names.length;i++){
            Map<String,String> type = new HashMap<String, String>();
            type.put("name",names[i]);
            type.put("type_id", ids[i]);
            data.add(type);
        }
        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),
                data,R.layout.spinner_item,new String[]{"name"}, new int[]{R.id.name});
        payTypeSpinner.setAdapter(adapter);
        payTypeSpinner.setSelection(0, true);
        payTypeSpinner.setOnItemSelectedListener(new PayTypeSpinnerSelectedListener(IndexNewActivity.this));
    }
    //加载兼职工作列表
    public void loadJobs(int page) {
        Log.d("TAG","取得兼职工作的列表:http://www.jobboard.example/portal/index.php?m=api&c=Job&a=getJobList&city="+((AppActivity) getApplication()).getCityId()
                +"&area="+area+"&type_id="+typeId+"&pay_type="+payTypeId+"&p="+String.valueOf(page));
        // With default filters and page 2, the query ends "&area=0&type_id=0&pay_type=0&p=2" after
        // the city id.
        httpClient.get("http://www.jobboard.example/portal/index.php?m=api&c=Job&a=getJobList&city="+((AppActivity) getApplication()).getCityId()
                +"&area="+area+"&type_id="+typeId+"&pay_type="+payTypeId+"&p="+String.valueOf(page), new IndexNewLoadCallBack(this));
    }
    @Override
    public void onRefresh() {
        Log.d("TAG", "TEST+++++刷新代码！");
        page=1;
        loadJobs(page);
    }
    @Override
    public void onLoadMore() {
        page++;
        loadJobs(page);
    }
    public void onJobsLoaded(String result,int page) {
        try {
            List<Map<String, Object>> loadedItems = jsonMapper.readValue(result, List.class);
            Log.d("TAG",loadedItems.toString());
            // Here the clear happens only in the else branch, so a status reply keeps the current
            // rows on screen and shows a fixed toast, not the server text.
            if(!loadedItems.isEmpty() && loadedItems.get(0).get("status")!=null){
                Toast.makeText(getApplicationContext(),"没有兼职了!",Toast.LENGTH_SHORT).show();
            }else{
                if(page==1) items.clear();
                items.addAll(loadedItems);
                IndexNewAdapter adapter = new IndexNewAdapter(IndexNewActivity.this,items);
                // The visible position is saved before setAdapter and restored after, so appending
                // a page does not jump to the top.
                int index=listView.getFirstVisiblePosition();
                listView.setAdapter(adapter);
                listView.setSelection(index);
                listView.setOnItemClickListener(new IndexNewItemClickListener(IndexNewActivity.this));
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //选择城市
    public void getLocation(View view) {
        // Request code 0 is the one onActivityResult checks.
        startActivityForResult(new Intent(this, CityChooseActivity.class), 0);
    }
    //接收选择城市页面传过来的数据：存储城市名称，再根据bdcode获取城市代号
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 is handled; a cancelled choice leaves the city
        // unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            ((AppActivity) getApplication()).setCity(data.getStringExtra("CityName"));
            // The chosen CityCode goes as bdcode; CityIdCallBack handles the returned system city
            // id.
            httpClient.get("http://www.jobboard.example/app/index.php?m=api&c=user&a=bdcToSysc&bdcode=" + data.getStringExtra("CityCode"), new CityIdCallBack(this));
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only user type 1 intercepts Back: a key-down calls confirmExit and consumes the event,
        // and every other key or user type gets default handling.
        if(((AppActivity) getApplication()).getUserType()==1){
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN) {
                ExitApplication.getInstance().confirmExit(IndexNewActivity.this);
                return true;
            }else{
                return super.onKeyDown(keyCode, event);
            }
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
