/*
 * Paged list of comments for one job, built on XListViewBase, which provides the page field and
 * the listener the activity registers with setXListViewListener(this). The job id comes from the
 * "job_id" extra, and loadPage embeds it and the page in a GET request whose reply goes to
 * JobApplyCommentCallBack.
 */
package net.elnonix.main.index;

import android.os.Bundle;
import android.widget.TextView;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

public class JobApplyCommentActivity extends XListViewBase {
    @ViewInject(id=R.id.xlistview)
    XListView listView;
    @ViewInject(id=R.id.app_title)
    TextView titleView;
    private String jobId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_xlistview);
        titleView.setText("查看评价");
        this.listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // The job id must be read before the first loadPage, because the URL embeds it.
        jobId=this.getIntent().getStringExtra("job_id");
        loadPage(page);
        ExitApplication.getInstance().addActivity(this);
    }
    @Override
    public void loadPage(int page) {
        String url = "http://www.jobboard.example/portal/index.php?m=api&c=applyJob&a=getApplyJobComment&job_id="+jobId+"&p="+page;
        // The callback gets the page, so the reply can replace or extend the list.
        httpClient.get(url, new JobApplyCommentCallBack(JobApplyCommentActivity.this,page));
    }
}
