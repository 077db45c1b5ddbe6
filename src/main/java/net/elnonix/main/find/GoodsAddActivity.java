/*
 * Collects a goods listing in a form and posts it, with up to three picked photos, as a request to
 * the addGoods API. Each of the three image views starts the system picker with its slot number as
 * the request code. onActivityResult turns the chosen content Uri into a file path, stores it in
 * imagePaths and shows a preview. The type and payment spinners are filled from GoodsTypeBean, and
 * the school field autocompletes from a local UniversityInfo table, which is fetched on a
 * background thread when the table is missing. addGoods checks the trimmed inputs and then sends
 * the user id, text fields, type ids and every non-empty image path, passing the response to
 * GoodsAddPublishCallBack.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.alvino.common.adapters.UniversityAdapter;
import com.alvino.common.instance.UniversityInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.GoodsTypeBean;
import net.elnonix.main.R;
import net.elnonix.main.UserLoginActivity;
import net.elnonix.tool.DatabaseUtil;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

/**
 * 添加宝贝第一页 title and img-adder
 */
@Deprecated
public class GoodsAddActivity extends FinalActivity implements ApiEndpoints{

    ActivityWeakHandler handler = new ActivityWeakHandler(this);
    TimestampFormatter timeFormatter;
    /**
     * Slot i-1 holds the file path for image i, and "" means no image. onCreate fills it with
     * three empty strings before any click can reach it.
     */
    private String[] imagePaths;
    Map<String, Object> extras;
    FinalBitmap bitmapLoader;
    FinalDb database;
    /**
     * Holds the last clicked slot, 1 to 3. It also serves as the picker request code and is
     * compared again when the result arrives.
     */
    private int imageIndex;

    @ViewInject(id = R.id.title)
    EditText titleEdit;
    @ViewInject(id = R.id.price)
    EditText priceEdit;
    @ViewInject(id = R.id.desc)
    EditText descEdit;
    @ViewInject(id = R.id.type_sp)
    Spinner typeSpinner;
    @ViewInject(id = R.id.pay_type_sp)
    Spinner payTypeSpinner;
    @ViewInject(id = R.id.linkman)
    EditText linkmanEdit;
    @ViewInject(id = R.id.u_college)
    AutoCompleteTextView universityEdit;

    @ViewInject(id = R.id.img_one, click = "upLoadImg1")
    ImageView img1View;
    @ViewInject(id = R.id.img_two, click = "upLoadImg2")
    ImageView img2View;
    @ViewInject(id = R.id.img_three, click = "upLoadImg3")
    ImageView img3View;
    @ViewInject(id = R.id.app_title)
    TextView titleView;

    @ViewInject(id = R.id.btn_change, click = "addGoods")
    Button submitButton;

    private String sessionToken, userId;
    private String title, price, linkman, desc, collegeName;

    /**
     * 发布信息的类型以及支付方式
     */
    String typeId = "0";
    /**
     * addGoods will not post while either id is still "0". The ids are package-private, so the
     * selection listeners in this package can set them.
     */
    String payTypeId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //定义this.database为全局变量
        setContentView(R.layout.goods_edit);
        // Created first because the UniversityAdapter below is built from this.database.
        this.database = FinalDb.create(getApplicationContext());
        // DatabaseUtil checks for a table with this name, and if it is absent a background fetch
        // of schools begins.
        this.checkUniversityTable("com_alvino_common_instance_UniversityInfo");

        this.universityAdapter = new UniversityAdapter(this, this.database);
        this.universityEdit.setAdapter(this.universityAdapter);
        this.universityEdit.setOnItemClickListener(new GoodsAddUniversityClickListener(this));

        titleView.setText("宝贝发布");
        //设置标记的图片默认为空
        imagePaths = new String[]{"","",""};
        // A user id of "0" means nobody is signed in. The check below shows a toast, opens the
        // login screen and finishes this one.
        userId = ((AppActivity) getApplication()).getCurrentUserId();
        //设置默认的类别和支付方式
        loadTypeSpinner();
        loadPayTypeSpinner();
        if (userId.equals("0")) {
            Toast.makeText(getApplicationContext(), "请登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), UserLoginActivity.class));
            finish();
        }
        // The contact field is prefilled from the signed-in user's "name" entry and can still be
        // edited.
        Map<String, String> userMap = ((AppActivity) getApplication()).getUserMap();
        linkmanEdit.setText(userMap.get("name"));
        timeFormatter = new TimestampFormatter();
        bitmapLoader = FinalBitmap.create(getApplicationContext());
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
     * 上传图片第一张
     *
     * @param v
     */
    public void upLoadImg1(View v) {
        // Slot 1 is both the stored index and the request code; the handlers for images 2 and 3 do
        // the same with 2 and 3.
        imageIndex = 1;
        pickImage(imageIndex);
    }

    /**
     * 上传二张
     *
     * @param v
     */
    public void upLoadImg2(View v) {
        imageIndex = 2;
        pickImage(imageIndex);
    }

    /**
     * 上传第三张
     *
     * @param v
     */
    public void upLoadImg3(View v) {
        imageIndex = 3;
        pickImage(imageIndex);
    }

    private void pickImage(int requestCode) {
        // ACTION_PICK on the external images collection lets the user choose a gallery image. Its
        // Uri comes back to onActivityResult under this request code.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must equal the slot last clicked, the pick must have succeeded and data
        // must be present. A cancelled pick leaves the slot's earlier path as it was.
        if (requestCode == imageIndex && resultCode == RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // A null cursor leaves the slot unchanged and skips the preview.
            if (cursor == null) {
                return;
            }
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // The picked content Uri is resolved to a file path through the MediaStore DATA
            // column; addGoods later uploads that path as a File. Without a path the slot holds
            // "" (no image).
            imagePaths[imageIndex - 1] = columnIndex == -1 || cursor.isNull(columnIndex) ? "" : cursor.getString(columnIndex);
            cursor.close();
            //谁调用，那么就显示到谁上面
            if (imageIndex == 1) {
                img1View.setImageBitmap(BitmapFactory.decodeFile(imagePaths[imageIndex - 1]));
            } else if (imageIndex==2){
                img2View.setImageBitmap(BitmapFactory.decodeFile(imagePaths[imageIndex - 1]));
            } else{
                img3View.setImageBitmap(BitmapFactory.decodeFile(imagePaths[imageIndex - 1]));
            }
        }
    }

    /**
     * 加载交易类型界面
     */
    public void loadTypeSpinner() {
        GoodsTypeBean goodsTypes = new GoodsTypeBean();
        String[] typeNames = goodsTypes.getNames();
        String[] typeIds = goodsTypes.getIds();

        List<Map<String,Object>> types = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < typeNames.length; ++i) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("name",typeNames[i]);
            item.put("type_id",typeIds[i]);
            types.add(item);
        }

        //新建适配器
        String[] from = {"name"};
        int[] to = {R.id.name};
        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),types,R.layout.spinner_item,from,to);
        typeSpinner.setAdapter(adapter);
        typeSpinner.setOnItemSelectedListener(new GoodsAddTypeSelectListener(this));
    }

    /**
     * 加载支付类型
     */
    public void loadPayTypeSpinner() {
        GoodsTypeBean goodsTypes = new GoodsTypeBean();
        String[] typePays = goodsTypes.getPayNames();
        String[] typePayIds = goodsTypes.getPayIds();

        List<Map<String,Object>> types = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < typePays.length; ++i) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("name",typePays[i]);
            item.put("type_id", typePayIds[i]);
            types.add(item);
        }

        //新建适配器
        String[] from = {"name"};
        int[] to = {R.id.name};
        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), types, R.layout.spinner_item, from, to);
        payTypeSpinner.setAdapter(adapter);
        payTypeSpinner.setOnItemSelectedListener(new GoodsAddPayTypeSelectListener(this));
    }

    /**
     * 发布宝贝
     *
     * @param v
     */
    public void addGoods(View v) {
        // A signed-out user gets a toast and nothing is sent.
        if (userId.equals("0")) {
            Toast.makeText(getApplicationContext(), "请先去个人中心登录！", Toast.LENGTH_SHORT).show();
        } else {
            title = titleEdit.getText().toString().trim();
            price = priceEdit.getText().toString().trim();
            desc = descEdit.getText().toString().trim();
            // collegeName is the school name picked or typed into universityEdit.
            collegeName = universityEdit.getText().toString().trim();
            linkman = linkmanEdit.getText().toString().trim();
            Log.d("TAG","检查。。。。"+title+"\n"+desc+"\n"+desc+"\n"+collegeName+"\n"+linkman);
            // Title, desc, linkman and school must all be non-blank after trimming, and both ids
            // must differ from "0". Otherwise a toast reports missing input and nothing is sent.
            if (!title.equals("") && !desc.equals("") && !typeId.equals("0") && !payTypeId.equals("0") && !linkman.equals("") && !collegeName.equals("")) {
                //ajax param
                AjaxParams param = new AjaxParams();
                param.put("user_id", userId);
                // Title, price, desc and linkman are sent as the untrimmed field text, while
                // u_college uses the trimmed collegeName.
                param.put("title", titleEdit.getText().toString());
                param.put("price", priceEdit.getText().toString());
                param.put("type",typeId);
                param.put("pay_type",payTypeId);
                param.put("desc",descEdit.getText().toString());
                param.put("u_college", collegeName);
                param.put("linkman",linkmanEdit.getText().toString());

                // Only non-empty slots are attached. AjaxParams.put with a File declares
                // FileNotFoundException; if it is thrown, that image is left out and the post
                // still goes ahead.
                if(!imagePaths[0].equals("")){
                    try {
                        param.put("img_one",new File(imagePaths[0]));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                if(!imagePaths[1].equals("")){
                    try {
                        param.put("img_two",new File(imagePaths[1]));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Log.e("two",imagePaths[1]);
                    }
                }
                if(!imagePaths[2].equals("")){
                    try {
                        param.put("img_three", new File(imagePaths[2]));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Log.e("three",imagePaths[2]);
                    }
                }
                // httpClient is the field of the ApiEndpoints interface this class implements.
                // Interface fields are static, so this is the same client GoodsActivity reaches as
                // ApiEndpoints.httpClient. The response goes to GoodsAddPublishCallBack with this
                // activity.
                httpClient.post("http://www.campus-goods.example/app/index.php?m=api&c=Goods&a=addGoods",param,new GoodsAddPublishCallBack(this));
            }else {
                Toast.makeText(getApplicationContext(),"信息输入不全", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Set in onCreate from this.database, it supplies the suggestions for universityEdit.
     */
    private UniversityAdapter universityAdapter;

    /**
     * 检查UniversityInfo 数据表是否存在
     * 如不存在，则去加载数据
     *
     * @param tableName 表名
     */
    private void checkUniversityTable(String tableName) {
        //检测数据表是否存在
        if (DatabaseUtil.isTableExists(tableName)) {
            Log.d("TAG", "数据表存在");
            Toast.makeText(GoodsAddActivity.this, "已创建学校数据库!", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("TAG", "数据表不存在");
            Toast.makeText(GoodsAddActivity.this, "正在加载数据，请稍候....", Toast.LENGTH_LONG).show();
            // The request starts from a new thread, so onCreate goes on without waiting.
            // collegeInput still holds its initial "" here, so the name parameter is empty.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //加载数据
                    GoodsAddActivity.this.loadUniversities(GoodsAddActivity.this.collegeInput);
                }
            }).start();
        }
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate. So collegeInput is
     * already "" when checkUniversityTable reads it, even though it is declared further down.
     */
    List<UniversityInfo> universities = null;
    String collegeInput = "";

    /**
     * 加载学校数据
     *
     * @param name 搜索学校名
     */
    final void loadUniversities(String name) {
        // name is appended to the URL without encoding. UniversityLoadCallBack receives this
        // activity to handle the result.
        httpClient.get("http://www.campus-goods.example/app/index.php?m=api&c=User&a=getUniversity&group=area&name=" + name,
                new UniversityLoadCallBack(this));
    }

}
