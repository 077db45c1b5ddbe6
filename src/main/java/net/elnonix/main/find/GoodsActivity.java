/*
 * Lists goods in a pull-to-refresh, load-more XListView, filtered by school, goods type and
 * payment type, each chosen in a spinner. onCreate makes this activity the list's listener, starts
 * the school request, fills the type and payment spinners from GoodsTypeBean, and then requests
 * the first page. Each filter is kept as a string id field. loadPage reads all three ids plus the
 * app's current city id to build the request URL and passes the response to GoodsListCallback
 * together with the page number. The title-bar user icon and the add button both send a signed-out
 * user, whose id is "0", to the login screen.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvino.common.AppActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.base.XListViewBase;
import net.elnonix.bean.GoodsTypeBean;
import net.elnonix.main.R;
import net.elnonix.main.UserLoginActivity;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 宝贝分类显示界面 with XListView
 */
public class GoodsActivity extends XListViewBase {

    @ViewInject(id = R.id.xlistview)
    XListView listView;
    @ViewInject(id = R.id.app_title)
    TextView titleView;
    @ViewInject(id = R.id.t_right, click = "userMenu")
    ImageView userIcon;
    @ViewInject(id = R.id.college_sp)
    Spinner collegeSpinner;
    @ViewInject(id = R.id.type_sp)
    Spinner typeSpinner;
    @ViewInject(id = R.id.pay_type_sp)
    Spinner payTypeSpinner;
    @ViewInject(id = R.id.add, click = "addInfo")
    ImageView addButton;
    Intent intent;
    /**
     * Read once in onCreate, so signing in elsewhere does not change it while this activity lives.
     */
    private String userId;

    /**
     * 初始化时设置所有过滤条件id为默认全部
     */
    String universityId = "0";
    /**
     * These fields are package-private, so the spinner listeners and callbacks in this package,
     * which are given this activity, can read or replace the ids before loadPage runs again.
     */
    String typeId = "0";
    String payTypeId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_xlistview);
        titleView.setText("我有宝");
        userIcon.setVisibility(View.VISIBLE);
        userIcon.setImageResource(R.drawable.f_user);
        userId = ((AppActivity) getApplication()).getCurrentUserId();
        this.listView.setXListViewListener(this);
        this.listView.setPullLoadEnable(true);
        this.listView.setPullRefreshEnable(true);

        loadColleges();
        initTypeSpinner();
        initPayTypeSpinner();
        // page comes from XListViewBase. All filters are still "0" at this point, so the first
        // request is limited only by city.
        loadPage(page);
        ExitApplication.getInstance().addActivity(this);
    }

    public void addInfo(View view) {
        // A user id of "0" means nobody is signed in. The login screen opens and this list is
        // finished, so it is no longer on the back stack when login ends.
        if (userId.equals("0")) {
            intent = new Intent(getApplicationContext(), UserLoginActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            intent = new Intent(getApplicationContext(), GoodsAddActivitySecond.class);
            startActivity(intent);

        }
    }

    /**
     * 个人信息界面
     *
     * @param v
     */
    public void userMenu(View v) {
        if (userId.equals("0")) {
            intent = new Intent(getApplicationContext(), UserLoginActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            intent = new Intent(getApplicationContext(), UserGoodsActivity.class);
            startActivity(intent);

        }
    }

    /**
     * 分页请求
     * @param p 当前页
     */
    @Override
    public void loadPage(int p) {
        // Filter ids and the page number are joined into the query string without encoding.
        // Example: with type 2 chosen, the other filters at "0" and page 3, the request ends with
        // &u_college=0&type=2&pay_type=0&city=<city id>&p=3.
        ApiEndpoints.httpClient.get("http://www.campus-goods.example/app/index.php?m=api&c=Goods&a=getGoodsList" +
                "&u_college=" + universityId +
                "&type=" + typeId +
                "&pay_type=" + payTypeId +
                "&city=" + ((AppActivity) this.getApplication()).getCityId()+
                "&p=" +p,
                new GoodsListCallback(this, p));

    }

    /**
     * 加载学校
     */
    public void loadColleges() {
        // The city id is read at call time, so schools follow the current city.
        // CollegeListCallback receives this activity to handle the result.
        ApiEndpoints.httpClient.get("http://www.campus-goods.example/app/index.php?m=api&c=Goods&a=GoodsSchools&group=u_college&city=" + ((AppActivity) this.getApplication()).getCityId(),
                new CollegeListCallback(this));
    }

    /**
     * 加载类型
     */
    public void initTypeSpinner() {
        GoodsTypeBean goodsTypes = new GoodsTypeBean();
        String[] typeNames = goodsTypes.getNames();
        String[] typeIds = goodsTypes.getIds();

        List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
        // The number of names sets the loop length, so getIds must return at least as many
        // entries. Item i pairs the shown name with its id under "type_id".
        for (int i = 0; i < typeNames.length; ++i) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("name", typeNames[i]);
            item.put("type_id", typeIds[i]);
            types.add(item);
        }
        //新建适配器
        String[] from = {"name"};
        // Only "name" is bound to the R.id.name view of spinner_item. "type_id" stays in the item
        // map, where a selection handler can fetch it through the adapter.
        int[] to = {R.id.name};
        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), types, R.layout.spinner_item, from, to);
        //绑定适配器和值
        typeSpinner.setAdapter(adapter);
        typeSpinner.setOnItemSelectedListener(new GoodsTypeSelectListener(this));
    }

    /**
     * 初始化设置界面的交易方式列表
     */
    public void initPayTypeSpinner() {
        GoodsTypeBean goodsTypes = new GoodsTypeBean();
        String[] typePays = goodsTypes.getPayNames();
        String[] typePayIds = goodsTypes.getPayIds();

        List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < typePays.length; ++i) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("name", typePays[i]);
            item.put("type_id", typePayIds[i]);
            types.add(item);
        }

        //新建适配器
        String[] from = {"name"};
        int[] to = {R.id.name};
        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), types, R.layout.spinner_item, from, to);
        //绑定适配器和值
        payTypeSpinner.setAdapter(adapter);
        // The item maps use the same keys as the type spinner, so both spinners can be read by
        // "type_id". Selections go to GoodsPayTypeSelectListener, which is given this activity.
        payTypeSpinner.setOnItemSelectedListener(new GoodsPayTypeSelectListener(this));
    }
}
