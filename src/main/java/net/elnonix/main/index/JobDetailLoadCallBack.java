/*
 * Turns the job detail reply into the state of the job detail page. A status of "0" only shows the
 * server's info in a toast. Any other status fills the company header, job texts, contact section,
 * vote and comment counts and agent buttons from the map. Which views appear depends on the ids
 * held by the activity and on the agent values in the reply.
 */
package net.elnonix.main.index;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.TypeBean;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Parses the job detail into activity.jobDetail and fills the detail views. A success reply must
 * carry every key read below, because each value is dereferenced with toString().
 */
class JobDetailLoadCallBack extends AjaxCallBack<String> {
    final JobDetailActivity activity;

    JobDetailLoadCallBack(JobDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            // Stored on the activity, so jobDetail holds the latest reply for other code on the page.
            activity.jobDetail = ApiEndpoints.jsonMapper.readValue(result,
                    Map.class);
            Log.d("TAG", "map==" + activity.jobDetail.toString() + "map.get:"
                    + activity.jobDetail.get("status"));
            // Status is compared as the string "0". A numeric 0 in the JSON becomes an Integer,
            // which never equals "0", so it takes the fill branch.
            if (activity.jobDetail.get("status").equals("0")) {
                String info = (String) activity.jobDetail.get("info");
                Toast.makeText(activity,
                        info, Toast.LENGTH_SHORT).show();
            } else {
                // 设置修改按钮的显示
                if (activity.compId.equals(activity.jobDetail.get("company_id")
                        .toString())) {
                    activity.editJobView.setVisibility(View.VISIBLE);
                }
                // 用以显示公司logo
                activity.bitmapUtils.display(activity.companyImage,
                        "http://www.parttime.example/job/"
                                + activity.jobDetail.get("logo").toString(),
                        activity.logoBitmap, activity.logoBitmap);
                Log.d("TAG", "图片路径：：http://www.parttime.example/job/"
                        + activity.jobDetail.get("logo").toString());
                activity.companyNameText.setText("公司："
                        + activity.jobDetail.get("cname").toString());
                activity.companyIdText.setText(activity.jobDetail.get("company_id")
                        .toString());
                // parseFloat needs numeric text: "4.5" sets the bar to 4.5. A non-numeric value
                // throws NumberFormatException, which none of the catch clauses below handles.
                activity.starLevelBar.setRating(Float
                        .parseFloat(activity.jobDetail.get("star_level")
                                .toString()));
                // Keeps at most the first three characters, e.g. "4.50" gives "4.5" and a whole
                // number such as "5" stays as it is.
                String starLevel = activity.jobDetail.get("star_level").toString();
                activity.starLevelScoreText.setText(starLevel.substring(0,
                        Math.min(3, starLevel.length())));
                activity.timeText.setText(activity.timestampFormatter
                        .formatTimestamp(activity.jobDetail.get("updated_at")
                                .toString()));// 发布时间
                activity.applyCountText.setText("报名（已通过"
                        + activity.jobDetail.get("apply_count").toString()
                        + "人）");
                activity.needCountText.setText(activity.jobDetail.get("need_count").toString());
                activity.jobTitleText.setText("兼职标题："
                        + activity.jobDetail.get("title").toString());
                activity.typeText.setText("兼职类型："
                    + activity.jobDetail.get("type").toString());
                activity.payText.setText("兼职待遇："
                        + activity.jobDetail.get("pay").toString());
                // The visible text maps the pay_type code through TypeBean.getPayTypeMap, while
                // txtGonePayType further down receives the raw code.
                activity.payTypeText.setText("结算方式："
                        + new TypeBean().getPayTypeMap(activity.jobDetail
                                .get("pay_type").toString()));
                activity.contentText.setText(activity.jobDetail.get("content")
                        .toString());
                activity.demandText.setText(activity.jobDetail.get("demand")
                        .toString());
                activity.workStartTimeText.setText("开始时间："
                        + activity.jobDetail.get("start_time").toString());
                activity.workEndTimeText.setText("结束时间："
                        + activity.jobDetail.get("end_time").toString());
                activity.addressText.setText("工作地址："
                        + activity.jobDetail.get("address").toString());
                activity.linkmanText.setText("联系人："
                        + activity.jobDetail.get("linkman").toString());
                // The number is hidden behind linkPhoneGoneButton only when both userId and compId
                // are "0". Each branch sets both views, so the result does not depend on what an
                // earlier load showed.
                if (activity.userId.equals("0") && activity.compId.equals("0")) {
                    activity.linkPhoneGoneButton.setVisibility(View.VISIBLE);
                    activity.linkPhoneText.setVisibility(View.GONE);
                } else {
                    activity.linkPhoneGoneButton.setVisibility(View.GONE);
                    activity.linkPhoneText.setVisibility(View.VISIBLE);
                    activity.linkPhoneText.setText(activity.jobDetail
                            .get("linkphone").toString());
                }
                activity.upText.setText(activity.jobDetail.get("up_count")
                        .toString());
                activity.downText.setText(activity.jobDetail.get("down_count")
                        .toString());
                activity.commentText.setText(activity.jobDetail
                        .get("comment_count").toString());
                activity.txtGoneAgent.setText(activity.jobDetail.get("agent")
                        .toString());
                activity.txtGonePayType.setText(activity.jobDetail
                        .get("pay_type").toString());

                activity.txtGoneType.setText(activity.jobDetail.get("type_id")
                        .toString());

                // A non-"0" agent_user_id swaps agentButton for hadAgentButton, labelled with the
                // agent amount, and shows the agent name and phone views. Nothing hides these
                // views again on a later "0".
                if (!activity.jobDetail.get("agent_user_id").toString()
                        .equals("0")) {//若有队长虽有托管则显示队长电话与托管按钮禁止
                    activity.agentManText.setVisibility(View.VISIBLE);
                    activity.agentPhoneText.setVisibility(View.VISIBLE);
                    activity.agentButton.setVisibility(View.GONE);
                    activity.hadAgentButton.setVisibility(View.VISIBLE);
                    activity.hadAgentButton.setText("接受托管+"
                            + activity.jobDetail.get("agent").toString()+"元");
                }
                // This check also runs after the one above, so both can act. With agent "0", the
                // button swap happens even when agent_user_id is "0". With agent "20", agentButton
                // keeps its visibility and gets the "+20元" label, and it is relabelled even if
                // already hidden.
                if (activity.jobDetail.get("agent").toString()
                        .equals("0")) {//若没托管金额，则禁用托管点击事件
                    activity.agentButton.setVisibility(View.GONE);
                    activity.hadAgentButton.setVisibility(View.VISIBLE);
                } else {
                    activity.agentButton.setText("接受托管+"
                            + activity.jobDetail.get("agent")
                                    .toString() + "元");
                }
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
