package com.renradex.index;

import net.elnonix.api.ApiEndpoints;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvino.common.AppActivity;
import com.alvino.common.radical.RadicalAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.base.XListViewBase;
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.timechoosen.ScheduleTimeView;
import net.elnonix.timechoosen.TimeChooseItem;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

/**
 * Activity for showing resume's brief information
 */
public class ResumeListActivity extends XListViewBase implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @ViewInject(id = R.id.xlistview)
    XListView listView;
    @ViewInject(id = R.id.app_title)
    TextView titleView;
    // four TextViews for choosing the filter type
    @ViewInject(id = R.id.tv_college) TextView collegeView;
    @ViewInject(id = R.id.tv_job_type) TextView jobTypeView;
    @ViewInject(id = R.id.tv_sex) TextView sexView;
    @ViewInject(id = R.id.tv_time_choosen) TextView timeChooseView;

    @ViewInject(id = R.id.ll_main_spinner) LinearLayout spinnerLayout;
    @ViewInject(id = R.id.gv_spinner) GridView spinnerGrid;
    @ViewInject(id = R.id.allBtn) Button allButton;
    @ViewInject(id = R.id.time_choosen_view) LinearLayout timeChooseLayout;
    @ViewInject(id = R.id.timer_choose_down) ScheduleTimeView timerChooseDown;
    @ViewInject(id = R.id.btn_time_choosen) Button timeChooseButton;

    /**
     * Twenty-one slots filled by initTimeList, one per weekday and period; a selected item means
     * busy, and buildTimeString sends only the unselected (free) ones.
     */
    List<TimeChooseItem> timeList;
    /**
     * "0" is the value used for "no filter" here: allBtn resets every id to it, the "不限" sex row
     * carries it and the "全部" college choice maps to it.
     */
    private String collegeId = "0";
    private String sexId = "0";
    private String jobTypeId = "0";
    private String timeId = "0";
    /**
     * 1 = job type, 2 = college, 3 = sex; set by the show* method that filled the grid and read in
     * onItemClick to decide which filter a tap changes.
     */
    private int spinnerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlistview_spinner);
        // initial resources for time choosen view
        initTimeList();
        timerChooseDown.setTimerChoosens(timeList);
        titleView.setText("简历列表");
        bindListeners();
        loadPage(page);
        // A tap flips one slot between busy (selected) and free (unselected); nothing is sent
        // until btn_time_choosen is pressed.
        timerChooseDown.setOnItemClassClickListener(new ScheduleTimeView.OnItemTimeClickListener() {

            @Override
            public void onClick(TimeChooseItem timeChoosenItem) {
                if(timeChoosenItem.isSelected()) {
                    timeChoosenItem.setText("空闲");
                    timeChoosenItem.setSelected(false);
                } else {
                    timeChoosenItem.setText("忙碌");
                    timeChoosenItem.setSelected(true);
                }
            }
        });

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

    /**
     * Every page request carries all four current filters plus the city; the page number travels
     * in the URL's p parameter, the filters in the POST body.
     */
    @Override
    public void loadPage(int currentPage) {
        AjaxParams params = new AjaxParams();
        params.put("city_id", ((AppActivity)getApplication()).getCityId().toString());
        params.put("job_type_id", jobTypeId);
        params.put("college", collegeId);
        params.put("sex", sexId);
        params.put("sparetime", timeId);

        Log.d("TAG",
                "获取数据提交的链接为:http://www.jobsite.example/jobs/index.php?m=api&c=user&a=getUserList" +
                        "\n提交的数据为:" + params.toString() +
                        "....页数::" + currentPage);
        ApiEndpoints.httpClient.post("http://www.jobsite.example/jobs/index.php?m=api&c=user&a=getUserList&p=" + currentPage,
                params, new ResumeListCallback(this, currentPage));
    }

    public void bindListeners() {
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        collegeView.setOnClickListener(this);
        jobTypeView.setOnClickListener(this);
        sexView.setOnClickListener(this);
        timeChooseView.setOnClickListener(this);
        allButton.setOnClickListener(this);
        timeChooseButton.setOnClickListener(this);
        spinnerGrid.setOnItemClickListener(this);
    }

    /**
     * Each caller passes the same key its rows use for the label ("job_type", "sex").
     */
    public void showSpinnerData(List<Map<String, String>> dataList, String spinnerInfo) {
        RadicalAdapter adapter = new RadicalAdapter(getApplicationContext(), dataList, spinnerInfo);
        spinnerGrid.setAdapter(adapter);
    }

    /**
     * The adapter is dropped on every toggle so the previous filter's rows never show, including
     * while the college request is still pending.
     */
    public void toggleSpinnerLayout(){
        spinnerGrid.setAdapter(null);
        if(spinnerLayout.getVisibility() == View.VISIBLE){
            spinnerLayout.setVisibility(View.GONE);
        }else{
            spinnerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * TypeBean keys are decimal strings of ints; absent or empty names are skipped and the key
     * itself becomes job_type_id.
     */
    public void showJobTypes(){
        spinnerType = 1;
        spinnerGrid.setNumColumns(4);
        toggleSpinnerLayout();

        Map<String, String> jobTypeMap = new TypeBean().jobTypeMap();
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        for(int i = 0; i <= jobTypeMap.size(); i++) {
            if(jobTypeMap.get(String.valueOf(i)) != null
                    && !jobTypeMap.get(String.valueOf(i)).equals("")) {
                Map<String, String> tempMap = new HashMap<String, String>();
                tempMap.put("job_type_id", String.valueOf(i));
                tempMap.put("job_type", jobTypeMap.get(String.valueOf(i)));
                list.add(tempMap);
            }
        }
        showSpinnerData(list, "job_type");
    }

    public void showColleges(){
        spinnerType = 2;
        toggleSpinnerLayout();
        spinnerGrid.setNumColumns(3);
        ApiEndpoints.httpClient.get("http://www.jobsite.example/jobs/index.php?m=api&c=user&a=getUserCollege",
                new CollegeListCallback(this));
    }

    /**
     * Ids 0, 1, 2; row 0 carries the "0" that clears the sex filter.
     */
    public void showSexes(){
        spinnerType = 3;
        spinnerGrid.setNumColumns(4);
        toggleSpinnerLayout();

        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> tempMap  = new HashMap<String, String>();
        tempMap.put("sex_id", "0");
        tempMap.put("sex", "不限");
        list.add(tempMap);
        tempMap  = new HashMap<String, String>();
        tempMap.put("sex_id", "1");
        tempMap.put("sex", "男");
        list.add(tempMap);
        tempMap  = new HashMap<String, String>();
        tempMap.put("sex_id", "2");
        tempMap.put("sex", "女");
        list.add(tempMap);

        showSpinnerData(list, "sex");
    }


    @Override
    public void onClick(View v) {
        // For the three filter labels, show* toggles spinnerLayout, then the grid's own visibility
        // is toggled and the time panel hidden so only one panel is open.
        switch(v.getId()) {
            case R.id.tv_job_type:
                showJobTypes();
                if(spinnerGrid.getVisibility() == View.GONE){
                    spinnerGrid.setVisibility(View.VISIBLE);
                    if(timeChooseLayout.getVisibility() == View.VISIBLE)
                        timeChooseLayout.setVisibility(View.GONE);
                } else {
                    spinnerGrid.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_college:
                showColleges();
                if(spinnerGrid.getVisibility() == View.GONE){
                    spinnerGrid.setVisibility(View.VISIBLE);
                    if(timeChooseLayout.getVisibility() == View.VISIBLE)
                        timeChooseLayout.setVisibility(View.GONE);
                } else {
                    spinnerGrid.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_sex:
                showSexes();
                if(spinnerGrid.getVisibility() == View.GONE){
                    spinnerGrid.setVisibility(View.VISIBLE);
                    if(timeChooseLayout.getVisibility() == View.VISIBLE)
                        timeChooseLayout.setVisibility(View.GONE);
                } else {
                    spinnerGrid.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_time_choosen:
                // The shared container is shown first; closing the time panel hides the container
                // too.
                spinnerLayout.setVisibility(View.VISIBLE);
                if(timeChooseLayout.getVisibility() == View.GONE) {
                    timeChooseLayout.setVisibility(View.VISIBLE);
                    spinnerGrid.setVisibility(View.GONE);
                } else{
                    timeChooseLayout.setVisibility(View.GONE);
                    spinnerLayout.setVisibility(View.GONE);
                }
                break;
            // Resets all four ids to "0" and reloads through refresh().
            case R.id.allBtn:
                    collegeView.setText("全部");
                    collegeId = "0";
                    sexId = "0";
                    jobTypeId = "0";
                    timeId = "0";
                    spinnerGrid.setVisibility(View.GONE);
                    spinnerLayout.setVisibility(View.GONE);
                    onRefresh();
                break;
            case R.id.btn_time_choosen:
                    // Free slots become the sparetime filter, e.g. weekday 3 period 2 and weekday
                    // 5 period 1 freed gives "32,51,".
                    timeId = buildTimeString(timeList);
                    onRefresh();
                    Log.d("TAG", "根据时间进行查询!");
                    timeChooseLayout.setVisibility(View.GONE);
                    spinnerGrid.setVisibility(View.GONE);
                    spinnerLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Clears the current results so rows from the old filter do not stay visible during the
        // reload.
        listView.setAdapter(null);

        // Rows are the maps built by the show* methods, so their keys match the spinnerType
        // branches below.
        Map<String, String> map = (Map<String, String>) spinnerGrid.getItemAtPosition(position);

        if(spinnerType == 1){
            jobTypeId = map.get("job_type_id");
            Log.d("TAG", "选择全部时的id:" + jobTypeId);
            jobTypeView.setText(map.get("job_type"));
        } else if (spinnerType == 2){
            // Picking "全部" clears the filter; any other choice sends the college name itself as
            // the id.
            if(map.get("college").equals("全部")) collegeId = "0";
            else{
                collegeId = map.get("college");
                Log.d("TAG", "选中的大学内容:" + collegeId);
            }
            collegeView.setText(map.get("college"));
        } else if (spinnerType == 3){
            sexId = map.get("sex_id");
            sexView.setText(map.get("sex"));
        }

        spinnerGrid.setVisibility(View.GONE);
        spinnerLayout.setVisibility(View.GONE);
        onRefresh();
    }

    // init the time list
    private void initTimeList() {
        // 7 weekdays × 3 periods = 21 items, weekday 1–7 and period 1–3, all starting busy and
        // selected.
        timeList = new ArrayList<TimeChooseItem>();
        for(int i = 1; i < 8; i++){
            for(int j = 1; j < 4; j++){
                Log.d("TAG", "i = " + i +"::::j="+j);
                TimeChooseItem itemTime = new TimeChooseItem();
                itemTime.setSpan(i * j);
                itemTime.setText("忙碌");
                itemTime.setSelected(true);
                itemTime.setPeriod(j);
                itemTime.setWeekday(i);
                timeList.add(itemTime);
            }
        }
    }

    /**
     * Appends weekday then period digit plus a comma for each free slot; both are single digits,
     * so each pair stays two characters. With no free slot the result is "".
     */
    private String buildTimeString(List<TimeChooseItem> list) {
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < list.size(); i++) {
            TimeChooseItem timeChooseItem = list.get(i);
            if(!timeChooseItem.isSelected()){
                builder.append(timeChooseItem.getWeekday());
                builder.append(timeChooseItem.getPeriod());
                builder.append(",");
            }
        }
        return builder.toString();
    }
}
