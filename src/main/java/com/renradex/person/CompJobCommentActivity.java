/*
 * Shows one of the company's comment lists, pending or done, chosen by the "cp_is_comment" extra,
 * with pull-to-refresh and load-more paging. Each page is POSTed with company_id and that flag,
 * and the reply goes to CompJobCommentListCallback along with the page number. onRefresh resets
 * the page to 1 and onLoadMore advances it; both reload through loadComments.
 */
package com.renradex.person;

import android.content.Intent;
import android.os.Bundle;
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

//企业用户评价列表界面（按 cp_is_comment 显示待评价或已评价）
public class CompJobCommentActivity extends FinalActivity implements ApiEndpoints, XListViewListener {
    @ViewInject(id = R.id.job_lv)
    XListView listView;
    List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
    private Map<String, String> params;
    String isComment = "0";
    Intent intent;
    Map<String, Object> data;
    private int page = 1;
    private String compId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_job_xlistview);
        compId = ((AppActivity) getApplication()).getCompId();//获取企业Id
        //获取评价的标记参数
        Intent intent = getIntent();
        isComment = intent.getStringExtra("cp_is_comment");
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // onResume follows onCreate and calls onRefresh, so page 1 is requested again when the
        // screen opens and every time it returns to the front.
        loadComments(page);
        ExitApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void loadComments(final int pageNumber) {
        // Without a logged-in company (id "0"), only a login toast is shown and no request is
        // sent, including on refresh or load-more.
        if (compId.equals("0")) {
            Toast.makeText(getApplicationContext(), "请登录！", Toast.LENGTH_SHORT).show();
        } else {
            params = new HashMap<String, String>();
            params.put("company_id", compId);
            //为参数对象 params 添加 cp_is_comment 键值对
            params.put("cp_is_comment", isComment);
            //基于参数 params 产生一个Ajax的参数对象
            AjaxParams ajaxParams = new AjaxParams(params);
            // The page number goes in the URL query, while the company id and the flag go in the
            // POST body.
            httpClient.post("http://www.parttime.example/app/index.php?m=api&c=applyJob&a=getCompApplyJobComment&p=" + String.valueOf(pageNumber), ajaxParams, new CompJobCommentListCallback(CompJobCommentActivity.this, pageNumber));
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments(page);
    }

    @Override
    public void onLoadMore() {
        // page increments before the request is sent, so it advances even if that request fails.
        page++;
        loadComments(page);
    }

}
