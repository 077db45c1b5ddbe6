/*
 * Shows one goods listing identified by the "goods_id" intent extra. onCreate builds the detail
 * request and hands its response to GoodsDetailLoadCallBack; showGoodsDetail fills the views from
 * a result map, prefixing each relative image path with the site base. The remaining actions work
 * from that state: chat with the poster using the user id and contact text read back from the
 * views, report the listing through AdviceActivity with pre-filled text, reveal the extra image
 * area, and post a collect request for logged-in users.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.main.person.AdviceActivity;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class GoodsDetailActivity extends FinalActivity implements ApiEndpoints {

    @ViewInject(id = R.id.title)
    TextView titleView;
    @ViewInject(id = R.id.price)
    TextView priceView;
    @ViewInject(id = R.id.time)
    TextView timeView;
    @ViewInject(id = R.id.desc)
    TextView descView;
    @ViewInject(id = R.id.linkman)
    TextView linkmanView;
    @ViewInject(id = R.id.ta_id)
    TextView userIdView;
    @ViewInject(id = R.id.linkphone)
    TextView phoneView;
    @ViewInject(id = R.id.school)
    TextView schoolView;
    @ViewInject(id = R.id.type)
    TextView typeView;
    @ViewInject(id = R.id.img)
    ImageView imgView;
    @ViewInject(id = R.id.img_two)
    ImageView imgTwoView;
    @ViewInject(id = R.id.img_three)
    ImageView imgThreeView;

    @ViewInject(id = R.id.app_title)
    TextView appTitleView;
    @ViewInject(id = R.id.t_right,click = "collectGoods")
    ImageView collectView;
    @ViewInject(id=R.id.img_more,click="loadingMoreImg")
    Button moreButton;

    @ViewInject(id=R.id.accuse,click="accuseGoods")
    Button accuseButton;

    @ViewInject(id=R.id.img_area)
    LinearLayout imgArea;

    @ViewInject(id = R.id.iv_chat, click = "chatStart")
    ImageView chatView;

    FinalBitmap bitmapLoader;

    TimestampFormatter timeFormatter;

    Map<String, Object> goodsDetail;

    private String userId;   //我的ID

    private String goodsId;       //宝贝ID

    private String referName;  //ta的名字

    private String talkUserId;   //ta的ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detail);
        this.appTitleView.setText("宝贝详情");
        this.collectView.setVisibility(View.VISIBLE);
        this.collectView.setImageResource(R.drawable.f_xinxin);
        userId = ((AppActivity) getApplication()).getCurrentUserId();
        timeFormatter = new TimestampFormatter();
        // Must be read before loadGoodsDetail, which builds its URL from it; collectGoods and
        // accuseGoods also reuse it.
        this.goodsId = this.getIntent().getStringExtra("goods_id");

        bitmapLoader = FinalBitmap.create(getApplicationContext());
        loadGoodsDetail();
        ExitApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //umneng
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 开启聊天
    public void chatStart(View v) {

        // Both values are read back from the views, so before the detail arrives they hold
        // whatever the layout shows. referName includes the "联系人：" prefix that showGoodsDetail
        // adds: a contact "X" gives "联系人：X".
        talkUserId = userIdView.getText().toString();
        referName = linkmanView.getText().toString();
        Intent intent = new Intent(getApplicationContext(),
                ChatStartActivity.class);

        intent.putExtra("refer_name", referName);
        intent.putExtra("refer_user_id", talkUserId);

        startActivity(intent);
    }

    //加载详情

    public void loadGoodsDetail() {
        String url = "http://www.campus-market.example/market/index.php?m=api&c=Goods&a=getGoodsDetail&id="+ this.goodsId;
        httpClient.get(url,  new GoodsDetailLoadCallBack(this));
    }
    /**
     * Every key read below must be present in the map, since toString() is called on each value
     * directly. Image URLs are the site base plus the stored relative path.
     */
    public void showGoodsDetail( Map<String, Object> map){
        bitmapLoader = FinalBitmap.create(getApplicationContext());

        String imgOneUrl = "http://www.campus-market.example/market/" + map.get("img_one").toString();
        bitmapLoader.display(imgView, imgOneUrl);
        Log.d("TAG","第一张图片："+map.get("img_one").toString());


        String imgTwoUrl = "http://www.campus-market.example/market/" + map.get("img_two").toString();
        bitmapLoader.display(imgTwoView, imgTwoUrl);
        Log.d("TAG","第二张图片："+map.get("img_two").toString());

        String imgThreeUrl = "http://www.campus-market.example/market/" + map.get("img_three").toString();
        bitmapLoader.display(imgThreeView, imgThreeUrl);
        Log.d("TAG","第三张图片："+map.get("img_three").toString());

        titleView.setText(map.get("title").toString());

        descView.setText(map.get("desc").toString());
        // The raw updated_at value is passed to TimestampFormatter as a string.
        timeView.setText(timeFormatter.formatTimestamp(map.get("updated_at").toString()));
        // A price of "25" is shown as "￥ 25元".
        priceView.setText("￥ " + map.get("price").toString() + "元");
        // 类别
        TypeBean types = new TypeBean();
        // The numeric type is turned into a display name through TypeBean.
        String tName = types.getGoodsTypeMap(map.get("type").toString());
        typeView.setText(tName);

        schoolView.setText(map.get("u_college").toString());
        linkmanView.setText("联系人：" + map.get("linkman").toString());
        // The raw user id is stored without a prefix because chatStart sends this text as
        // refer_user_id.
        userIdView.setText(map.get("user_id").toString());
        phoneView.setText("联系电话："+ map.get("linkphone").toString());
    }

    // 显示更多图片
    public void loadingMoreImg(View v){
        // Only reveals the area; its images were already requested in showGoodsDetail.
        imgArea.setVisibility(View.VISIBLE);
    }

    public void accuseGoods(View v){
        Intent intent = new Intent(getApplicationContext(), AdviceActivity.class);
        intent.putExtra("app_title", "我有宝举报");
        // For goods id 42 the content reads "#我有宝举报#举报我有宝ID：42的信息涉嫌：", leaving the user to finish
        // the sentence.
        intent.putExtra("content", "#我有宝举报#举报我有宝ID："+ this.goodsId + "的信息涉嫌：");
        startActivity(intent);
    }

    // 收藏宝贝
    public void collectGoods(View v) {

        //如果用户Id不为0 则进行请求处理，否则提示登陆
        if (userId.equals("0")) {
            // Uses the userId captured in onCreate, so logging in elsewhere while this screen
            // stays open does not change the check.
            Toast.makeText(getApplicationContext(), "请先去个人中心登录！",
                    Toast.LENGTH_LONG).show();
        } else {
            //服务器地址
            String collectUrl = "http://www.campus-market.example/market/index.php?m=api&c=Goods&a=userGoodsCollect";

            //向服务器传递的参数 (用户id 和 宝贝id)
            Map<String, String> map = new HashMap<String, String>();
            map.put("user_id", userId);
            map.put("goods_id", goodsId);

            // The user and goods ids travel as form parameters, and the reply is handled by
            // GoodsDetailMessageCallBack.
            AjaxParams params = new AjaxParams(map);
            httpClient.post(collectUrl, params,new GoodsDetailMessageCallBack(this));

        }
    }
}
