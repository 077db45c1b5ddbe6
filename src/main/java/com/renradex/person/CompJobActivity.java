/*
 * Runs the company's job management screen, which lists the company's own postings or, when opened
 * with the "applyList" extra, a list to choose a job from. loadPage fetches one page and hands it
 * to a CompJobListPageCallback along with the page number. showJobOperations offers five actions
 * on a single job map. Refresh and delete each go through a confirm dialog before postForm or
 * sendDeleteRequest sends them, and the replies go to CompJobInfoCallback and
 * CompJobNoticeCallback. A company id of "0" from the application object means no login: a toast
 * is shown and the screen closes.
 */
package com.renradex.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvino.common.AppActivity;
import com.renradex.index.AddJobActivity;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.main.index.JobDetailActivity;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.ToastUtil;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

/**
 * 这是企业“工作管理”界面
 *
 * 主要功能：
 * 1、显示企业发布的工作，或从申请列表进入时供选择工作
 * 2、工作列表的下拉刷新与上拉加载
 * 3、查看、刷新、编辑、套用模板、删除工作
 */

public class CompJobActivity extends XListViewBase {

    @ViewInject(id = R.id.app_title)
    TextView titleView;
    @ViewInject(id = R.id.condition)
    LinearLayout conditionLayout;
    @ViewInject(id = R.id.job_lv)
    XListView jobList;
    @ViewInject(id = R.id.location)
    TextView locationView;

    /**
     * Read from the application in onCreate; "0" means no company is logged in.
     */
    private String compId;
    private Intent intent;
    /**
     * Set from the boolean "applyList" extra, which defaults to false.
     */
    boolean isApplyList; //是否从申请列表进入（用于选择工作）
    /**
     * Sent as is_checked in every list request: 1 in choose mode, 0 for the company's own
     * postings.
     */
    private int listType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the index_new layout and hides its condition bar and location text, which this
        // screen does not use.
        setContentView(R.layout.index_new);
        conditionLayout.setVisibility(View.GONE);
        locationView.setVisibility(View.INVISIBLE);
        compId = ((AppActivity) getApplication()).getCompId();
        intent = getIntent();
        //获取企业的工作列表详情请求的来源： 进入并选择工作 或是查看我的列表
        isApplyList = intent.getBooleanExtra("applyList", false);
        if (isApplyList) {
            listType = 1;
            titleView.setText("选择工作");
        } else {
            listType = 0;
            titleView.setText("我的发布");
        }
        // Without a logged-in company, the list listener is never set and no page is requested.
        // finish is called, but onCreate still goes on to register with ExitApplication.
        if (compId.equals("0")) {
            ToastUtil.showToast(getApplicationContext(), "请登录");
            finish();
        } else {
            jobList.setXListViewListener(this);
            jobList.setPullLoadEnable(true);
            jobList.setPullRefreshEnable(true);
            // page comes from XListViewBase, and the first load uses its current value.
            loadPage(page);
        }
        ExitApplication.getInstance().addActivity(this);
    }

    @Override
    public void loadPage(int pageNumber) {
        // The query is built by plain concatenation with no encoding. Example: company "12" in
        // choose mode on page 2 gives company_id=12&is_checked=1&p=2.
        String url = "http://www.parttime.example/app/index.php?m=api&c=compJob&a=getJobByComp&company_id="+ compId + "&is_checked=" + listType +"&p=" + pageNumber;
        httpClient.get(url, new CompJobListPageCallback(CompJobActivity.this, pageNumber));
    }

    /**
     * 删除数据前的提醒框
     * @param domain 删除地址
     * @param params 删除参数
     */
    public void showDeleteConfirm(String domain, String params) {
        // Copied into final locals so the anonymous dialog listener can capture them.
        final String domainCopy = domain;
        final String paramsCopy = params;
        AlertDialog.Builder builder = new AlertDialog.Builder(CompJobActivity.this);//创建对话框
        builder.setTitle("删除此条工作？");
        builder.setIcon(R.drawable.logo_32);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes params first and domain second, the reverse of this method's order, to
                // match sendDeleteRequest's signature.
                sendDeleteRequest(paramsCopy, domainCopy);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * 修改数据前的提醒框
     * @param domain 修改地址
     * @param formData 修改参数
     */
    public void showUpdateConfirm(String domain, final Map<String, String> formData) {
        final String domainCopy = domain;
        AlertDialog.Builder builder = new AlertDialog.Builder(CompJobActivity.this);//创建对话框
        builder.setTitle("更新此条工作？");
        builder.setIcon(R.drawable.logo_32);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The form is posted only on confirm; the map is captured directly because that
                // parameter is already final.
                postForm(formData, domainCopy);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * 发送表单到服务器更新数据
     * @param formData 表单参数
     * @param url 请求地址
     */
    public void postForm(Map<String, String> formData, String url) {
        // The form map is wrapped as POST parameters, and the reply goes to CompJobInfoCallback.
        AjaxParams params = new AjaxParams(formData);
        httpClient.post(url, params, new CompJobInfoCallback(CompJobActivity.this));
    }

    public void sendDeleteRequest(String params, String domain) {
        //根据实际情况生成链接并发送到服务器
        String url = domain + params;
        // The URL is domain followed by params, for example the delete endpoint plus
        // "&id=5&company_id=12", so params must start with "&".
        httpClient.get(url, new CompJobNoticeCallback(CompJobActivity.this));//发送请求与回调函数到httpClient进行处理
    }

    void showJobOperations(final Map<String, Object> job) {
        //为对象添加五种对话框操作
        final String[] items = new String[]{"查看工作", "刷新工作", "编辑工作", "套用模板", "删除工作"};
        AlertDialog.Builder builder = new AlertDialog.Builder(CompJobActivity.this);//创建对话框
        builder.setTitle("操作");
        builder.setIcon(R.drawable.logo_64);
        // The index of the tapped item arrives as which: 0 view, 1 refresh, 2 edit, 3 use as
        // template, 4 delete. Reordering the items array means reordering these cases too.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            /**
             * 为每一项操作添加点击监听事件
             */
            public void onClick(DialogInterface dialog, int which) {
                // Every case calls toString on values from the job map, so it must hold "id", plus
                // "type_id", "pay_type" and "agent" for edit and template, and "company_id" for
                // delete.
                switch (which){
                    case 0://查看工作
                        Intent detailIntent = new Intent(getApplicationContext(), JobDetailActivity.class);
                        detailIntent.putExtra("id", job.get("id").toString());
                        startActivity(detailIntent);
                        break;
                    case 1: //刷新工作
                        Map<String, String> refreshData = new HashMap<String, String>();
                        refreshData.put("id", job.get("id").toString());
                        showUpdateConfirm("http://www.parttime.example/app/index.php?m=api&c=CompJob&a=refreshjob", refreshData);
                        break;
                    case 2: //编辑工作
                        Intent editIntent = new Intent(getApplicationContext(), AddJobActivity.class);
                        editIntent.putExtra("job_id", job.get("id").toString());
                        editIntent.putExtra("job_type", job.get("type_id").toString());
                        editIntent.putExtra("job_pay_type", job.get("pay_type").toString());
                        editIntent.putExtra("job_agent", job.get("agent").toString());
                        // Edit opens AddJobActivity with "change" set to true and the job's id,
                        // type, pay type and agent.
                        editIntent.putExtra("change", true);
                        startActivity(editIntent);
                        break;
                    case 3://套用模板
                        Intent templateIntent = new Intent(getApplicationContext(), AddJobActivity.class);
                        templateIntent.putExtra("job_id", job.get("id").toString());
                        templateIntent.putExtra("job_type", job.get("type_id").toString());
                        templateIntent.putExtra("job_pay_type", job.get("pay_type").toString());
                        templateIntent.putExtra("job_agent", job.get("agent").toString());
                        templateIntent.putExtra("change", true);
                        // The template case differs from edit only by the extra "cpay" flag set to
                        // true.
                        templateIntent.putExtra("cpay", true);
                        startActivity(templateIntent);
                        break;
                    case 4://删除工作
                        String domain = "http://www.parttime.example/app/index.php?m=api&c=compJob&a=delJob";
                        // company_id is taken from the job map itself, not from compId.
                        String params = "&id=" + job.get("id").toString() + "&company_id="+job.get("company_id").toString();
                        showDeleteConfirm(domain, params);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.show();//显示 Dialog
    }

}
