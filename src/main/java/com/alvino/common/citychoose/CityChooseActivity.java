/*
 * Lets the user pick a city from an alphabetical list. CityLoadTask calls loadCities on a
 * background thread, then messages CityLoadHandler. The handler sorts the shared cities list with
 * CityComparator and installs a CityAdapter. The side bar jumps to a letter's section, and
 * FilterTextWatcher calls filterCities on every edit. A tapped row goes back to the caller through
 * CityItemClickListener. cities and cityAdapter are written by those helpers and stay null until
 * loading ends.
 */
package com.alvino.common.citychoose;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.alvino.common.adapters.CityAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.elnonix.main.R;
import net.elnonix.tool.DatabaseUtil;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalDb;

/**
 * 城市选择
 */
public class CityChooseActivity extends Activity {
    ListView cityListView;
    private SideBar sideBar;
    private TextView dialogText;

    CityAdapter cityAdapter;
    private ClearEditText filterEdit;

    private PinyinUtil pinyinUtil;
    /**
     * The full unfiltered list. Filtering builds new lists and leaves this one's contents in
     * place, so emptying the filter shows every city again.
     */
    List<CityModel> cities;
    CityComparator cityComparator;
    /**
     * Created inside loadCities, which means on the worker thread.
     */
    FinalDb database;

    // 处理异步
    CityLoadHandler handler = new CityLoadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        initViews();
        // 添加到退出管理
        ExitApplication.getInstance().addActivity(this);
    }

    private void initViews() {

        // 添加拼音处理工具类和拼音比较器
        pinyinUtil = PinyinUtil.getInstance();
        cityComparator = new CityComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);

        // 设置右侧letter触摸监听事件
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; -1 means the adapter has
                // no section for it, and the list stays where it is.
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    cityListView.setSelection(position);
                }
            }
        });

        cityListView = (ListView) findViewById(R.id.country_lvcountry);
        cityListView.setOnItemClickListener(new CityItemClickListener(this));

        // 异步加载流数据
        loadCitiesAsync();

        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        // 添加filter文本监听
        filterEdit.addTextChangedListener(new FilterTextWatcher(this));
    }

    /**
     * 启动线程初始化城市列表
     */
    private void loadCitiesAsync() {
        // 启动线程读取文件
        Toast.makeText(this, "数据正在加载，请稍后。。。", Toast.LENGTH_LONG).show();
        // The thread does the slow reading and parsing; all view updates wait for CityLoadHandler
        // on the main thread.
        new Thread(new CityLoadTask(this)).start();
    }

    /**
     * 读取本地存储的Assets文件，两个来源：数据库和文本文件
     */
    final List<CityModel> loadCities(String fileName) {
        // Runs on the worker thread. It returns the rows of the city_code table when that table
        // exists and has rows. Otherwise it parses the named asset and saves each city it reads to
        // the database, so later starts can read the table.
        List<CityModel> cityNames = new ArrayList<CityModel>();
        database = FinalDb.create(this);
        cityNames.clear();

        // 判断是否能获取CityModel表数据
        List<CityModel> models = database.findAll(CityModel.class);
        // This query is only used for the log line; the table check below decides the source.
        if (models == null) {
            Log.d("TAG", "未获取数据库数据！");
        }
        // 判断表是否存在， 不存在从文件加载
        if (DatabaseUtil.isTableExists("city_code")) {
            Log.d("TAG", "从数据库读取!");
            // 查询表并读取数据
            cityNames = database.findAll(CityModel.class);

            // The table exists but is empty, so the asset is parsed the same way as in the branch
            // that has no table.
            if (cityNames.size() == 0 || cityNames.isEmpty()) {
                // 数据库中读取不成功，文件夹下读取
                Log.d("TAG", "数据库中读取不成功，从文件夹下读取！");
                InputStream assetsStream;
                try {
                    assetsStream = getResources().getAssets().open(fileName);
                    InputStreamReader inputStreamReader = null;
                    inputStreamReader = new InputStreamReader(
                            assetsStream);
                    BufferedReader br = new BufferedReader(inputStreamReader);
                    String line;
                    StringBuffer sb = new StringBuffer();
                    // Lines are joined with "\n" and split on it again below, which gives one
                    // array entry per file line.
                    while ((line = br.readLine()) != null) {
                        sb.append(line).append("\n");
                    }
                    br.close();
                    String[] cityNameArray = sb.toString().split("[\\n]");
                    for (int i = 0; i < cityNameArray.length; i++) {
                        // Each line must have the form name|code, because fields[1] is read
                        // without a check. split takes a regex, so the pipe is escaped; a line
                        // "X|101" gives name X and code 101.
                        String[] fields = cityNameArray[i].split("\\|");
                        CityModel city = new CityModel();
                        city.setCityName(fields[0]);
                        city.setCityCode(fields[1]);
                        String pinyin = pinyinUtil.getPinyin(fields[0]);
                        // The uppercased first pinyin letter becomes the section letter. Anything
                        // outside A–Z goes under "#", which CityComparator sorts after every
                        // letter; for example, pinyin starting with "s" gives "S".
                        String sortString = pinyin.substring(0, 1)
                                .toUpperCase();
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            city.setSortLetters(sortString.toUpperCase());
                        } else {
                            city.setSortLetters("#");
                        }

                        database.save(city);
                        cityNames.add(city);
                        ((AppActivity) getApplication()).setBdCityId("");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.d("TAG", "从文件夹下读取文件内容");
            // 在后台线程中执行，提示需切换到主线程
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CityChooseActivity.this, "正在加载数据，请等待", Toast.LENGTH_LONG).show();
                }
            });
            InputStream assetsStream;
            try {
                assetsStream = getResources().getAssets().open(fileName);
                InputStreamReader inputStreamReader = null;
                inputStreamReader = new InputStreamReader(
                        assetsStream);
                BufferedReader br = new BufferedReader(inputStreamReader);
                String line;
                StringBuffer sb = new StringBuffer();
                while ((line = br.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                br.close();
                String[] cityNameArray = sb.toString().split("[\\n]");
                for (int i = 0; i < cityNameArray.length; i++) {
                    String[] fields = cityNameArray[i].split("\\|");
                    CityModel city = new CityModel();
                    city.setCityName(fields[0]);
                    city.setCityCode(fields[1]);
                    String pinyin = pinyinUtil.getPinyin(fields[0]);
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        city.setSortLetters(sortString.toUpperCase());
                    } else {
                        city.setSortLetters("#");
                    }
                    // 写入新数据
                    database.save(city);
                    cityNames.add(city);
                    ((AppActivity) getApplication()).setBdCityId("");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If the asset cannot be opened or read, the exception is printed and whatever was parsed
        // so far is returned, which may be an empty list.
        return cityNames;
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     * @param filterStr
     */
    final void filterCities(String filterStr) {
        List<CityModel> filterDataList = new ArrayList<CityModel>();
        // An empty filter reuses cities itself rather than a copy, so the sort below reorders the
        // full list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = cities;
        } else {
            filterDataList.clear();
            for (CityModel sortModel : cities) {
                String name = sortModel.getCityName();
                // A city matches when its name contains the text or its pinyin starts with it. The
                // text is used exactly as typed, with no case folding.
                if (name.indexOf(filterStr) != -1
                        || pinyinUtil.getPinyin(name).startsWith(
                        filterStr)) {
                    filterDataList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDataList, cityComparator);
        // The adapter's data is swapped for the filtered, sorted list, while cities keeps the
        // complete set.
        cityAdapter.setCities(filterDataList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理资源
        if (cities != null) {
            // Clearing and nulling cities makes CityLoadHandler skip a load that finishes after
            // the activity is gone.
            cities.clear();
        }
        cities = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
