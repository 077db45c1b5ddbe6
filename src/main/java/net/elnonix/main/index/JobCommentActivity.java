/*
 * Comment list with posting, in one of two modes chosen by the "my_comment" extra. Without it, the
 * list shows comments for a target named by a parameter (comment_type_id) and its value, and the
 * input area is shown. With it, the list shows the current user's comments, with that parameter
 * set to 1. listUrl is fixed in onCreate, and loadPage only appends the page. showAcceptDialog
 * confirms an accepted answer, sends it, and refreshes the list.
 */
package net.elnonix.main.index;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class JobCommentActivity extends XListViewBase {
    @ViewInject(id=R.id.xlistview)
    XListView listView;
    @ViewInject(id=R.id.app_title)
    TextView titleView;
    @ViewInject(id=R.id.comment_area)
    public LinearLayout commentArea;
    @ViewInject(id=R.id.btn_comment,click = "btnComment")
    Button commentButton;
    @ViewInject(id=R.id.edit_comment)
    public EditText commentEdit;
    /**
     * A userId of "0" means no one is signed in; btnComment checks for it.
     */
    private String listUrl,userId="0";
    /**
     * commentTypeId is used as a parameter name in both the list URL and the post body. referId,
     * referUserId and authorId are public and start at "0".
     */
    public String commentTypeId,commentTypeIdValue,commentContent,referId="0",referUserId="0",authorId="0",myComment=null;
    private Map<String,String> params;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_xlistview);
        userId=((AppActivity)getApplication()).getCurrentUserId();
        titleView.setText("查看评论");
        this.listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        Intent intent=this.getIntent();
        commentTypeId=intent.getStringExtra("comment_type_id");
        commentTypeIdValue=intent.getStringExtra("comment_type_id_value");
        authorId=intent.getStringExtra("author_id");
        myComment=intent.getStringExtra("my_comment");
        if(myComment==null){
            // If comment_type_id is "x" and its value is "7", the URL ends "&x=7", and loadPage
            // then adds "&p=1".
            listUrl="http://www.jobboard.example/portal/index.php?m=api&c=JobComment&a=jobCommentList&"+commentTypeId+"="+commentTypeIdValue;
            // The input area is made visible only in this mode.
            commentArea.setVisibility(View.VISIBLE);
            Log.d("TAG","工作评价的："+listUrl);
        } else{
            titleView.setText("我参与的评论");
            // In this mode the type parameter is sent as the literal 1, along with the user id.
            listUrl="http://www.jobboard.example/portal/index.php?m=api&c=jobComment&a=getUserCommentList&user_id="+userId+"&"+commentTypeId+"=1";
            Log.d("TAG","我参与的："+listUrl);
        }
        loadPage(page);
        ExitApplication.getInstance().addActivity(this);
    }
    //提交评论
    public void btnComment(View view) {
        // The sign-in check runs before the text is read; postComment then rejects empty input.
        if(!userId.equals("0")){
            commentContent=commentEdit.getText().toString();
            postComment(commentContent);
        }else{
            Toast.makeText(getApplicationContext(),"请先去个人中心登录！",Toast.LENGTH_SHORT).show();
        }
    }
    public void postComment(String commentContent){
        if(commentContent.equals("")){
            Toast.makeText(getApplicationContext(),"请输入！",Toast.LENGTH_SHORT).show();
        }else{
            // The reference fields are sent as they stand and stay "0" unless changed elsewhere.
            params=new HashMap<String, String>();
            params.put("user_id",userId);
            params.put(commentTypeId,commentTypeIdValue);
            params.put("comment",commentContent);
            params.put("refer_id",referId);
            params.put("refer_user_id",referUserId);
            params.put("author_id",authorId);
            AjaxParams ajaxParams=new AjaxParams(params);
            httpClient.post("http://www.jobboard.example/portal/index.php?m=api&c=JobComment&a=jobComment",ajaxParams, new CommentSubmitCallBack(JobCommentActivity.this));
        }
    }
    @Override
    public void loadPage(int page) {
        // listUrl must be set first; onCreate sets it before the first loadPage.
        String url = listUrl+"&p="+page;
        httpClient.get(url, new CommentListCallBack(JobCommentActivity.this,page));
    }
    public void showAcceptDialog(final String postUrl,final String answerId){
        new AlertDialog.Builder(this)
                .setTitle("将此答案采纳为最佳？")
                .setIcon(R.drawable.logo_32)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The refresh starts right after the accept request is sent, without
                        // waiting for its reply.
                        acceptAnswer(answerId,postUrl);
                        onRefresh();
                    }
                })
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .show();
    }
    public void acceptAnswer(String postId,String postUrl){
        // The id is appended directly to postUrl, so postUrl must end where the id belongs; a URL
        // ending in "id=" with id 42 gives "...id=42".
        httpClient.get(postUrl+postId, new CommentActionCallBack(JobCommentActivity.this));
    }
    /**
     * Returns the id read in onCreate, which is "0" when no one is signed in.
     */
    public String getCurrentUserId(){
        return userId;
    }
}
