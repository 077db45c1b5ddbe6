/*
 * Publishes a new goods listing from a form that holds a title, price, description, category and
 * payment type, a contact name, a college picked from autocomplete suggestions backed by a local
 * FinalDb table, and up to three photos. onCreate checks the college table, wires the adapter and
 * both spinners, reads the current user and pre-fills the contact name. Tapping an image slot
 * records the slot in imageIndex and opens a camera/album chooser. onActivityResult then saves a
 * downsampled copy, stores its path in imagePaths and shows the preview. addGoods validates the
 * fields and posts them as multipart data; the reply goes to separate callback classes that get
 * this activity, which also share currentInstance, cameraPath, typeId, payTypeId and collegeId.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import com.renradex.dialog.SelectDialog;
import com.renradex.tools.ImageUtils;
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
import net.elnonix.tool.RequestCodes;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class GoodsAddActivitySecond extends FinalActivity implements ApiEndpoints {
    @ViewInject(id = R.id.app_title)
    TextView titleView;

    @ViewInject(id = R.id.title)
    EditText titleInput;

    @ViewInject(id = R.id.price)
    EditText priceInput;

    @ViewInject(id = R.id.desc)
    EditText descInput;

    @ViewInject(id = R.id.type_sp)
    Spinner typeSpinner;

    @ViewInject(id = R.id.pay_type_sp)
    Spinner payTypeSpinner;

    @ViewInject(id = R.id.linkman)
    EditText linkmanInput;

    @ViewInject(id = R.id.u_college)
    AutoCompleteTextView collegeInput;

    @ViewInject(id = R.id.btn_change,click = "addGoods")
    Button submitButton;

    @ViewInject(id = R.id.img_one,click = "upLoadImg1")
    ImageView imgOneView;

    @ViewInject(id = R.id.img_two,click = "upLoadImg2")
    ImageView imgTwoView;

    @ViewInject(id = R.id.img_three,click = "upLoadImg3")
    ImageView imgThreeView;

    // 适配器
    private UniversityAdapter universityAdapter;

    private String userId;   //我的Id

    private String titleText;  //标题

    private String priceText;  //价格

    /**
     * "0" means no category is chosen; addGoods refuses to submit while this or payTypeId is still
     * "0".
     */
    String typeId = "0";    //类别ID

    String payTypeId = "0";  //支付方式ID

    private String descText;   //描述

    private String collegeText;  //学校

    private String linkmanText;  //联系人

    FinalBitmap bitmapLoader;

    /**
     * Holds one of RequestCodes.IMAGE_ONE/TWO/THREE and is used as a 1-based slot through
     * imagePaths[imageIndex - 1], so the indexing assumes those constants are 1, 2 and 3.
     */
    int imageIndex;  //图片检索

    TimestampFormatter timeFormatter;

    Map<String, Object> extras;

    FinalDb database;  //存放大学数据的数据库

    List<UniversityInfo> universities = null;


    /**
     * Stays "" until a suggestion is clicked; addGoods takes the college from here, not from the
     * typed text.
     */
    String collegeId="";  //选中的学校


    /**
     * Static reference to the most recently created instance; it serves as the dialog context and
     * as the context for resolving album URIs.
     */
    public static GoodsAddActivitySecond currentInstance = null;  //点击图片所需要的参数


    /**
     * Three slots, one per image view; "" means no image, and only non-empty slots are uploaded.
     */
    String[] imagePaths;
    String cameraPath;  //拍照输出路径，拍到了才放进imagePaths

    private String emptyText = "";

    DataLoadedHandler handler = new DataLoadedHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("tag","===================\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_edit);

        // 声明数据库
        database = FinalDb.create(getApplicationContext());
        // The name matches UniversityInfo's fully qualified class name with dots replaced by
        // underscores, which is how the college entity's table is looked up.
        String tableName = "com_alvino_common_instance_UniversityInfo";
        // Runs before the adapter is built. If the table is missing, loading starts on a
        // background thread and is not awaited, so early suggestions may be empty.
        checkUniversityTable(tableName);
        // 初始化
        universityAdapter = new UniversityAdapter(this, this.database);
        // 自动补全
        this.collegeInput.setAdapter(universityAdapter);
        //大学点击
        this.collegeInput
                .setOnItemClickListener(new GoodsAddSecondUniversityClickListener(this));

        // Must be set before any image dialog can open, because the dialog and the album result
        // both use it.
        currentInstance = this;
        titleView.setText("宝贝发布");

        // Initialised before any result or submit can arrive, since both call equals on these
        // slots.
        imagePaths=new String[] {"", "", ""};

        userId = ((AppActivity) getApplication()).getCurrentUserId();

        loadTypeSpinner();
        loadPayTypeSpinner();

        // A user id of "0" means not logged in. finish() only schedules teardown, so the rest of
        // onCreate still runs after the redirect.
        if (userId.equals("0")) {
            Toast.makeText(getApplicationContext(), "请登录", Toast.LENGTH_SHORT)
                    .show();

            Intent intent = new Intent(getApplicationContext(),
                    UserLoginActivity.class);
            startActivity(intent);
            finish();
        }

        Map<String, String> userInfo = ((AppActivity) getApplication())
                .getUserMap();

        // Pre-fills the contact field from the "name" entry of the app's user map; the user can
        // still edit it.
        linkmanInput.setText(userInfo.get("name"));

        timeFormatter = new TimestampFormatter();

        bitmapLoader = FinalBitmap.create(getApplicationContext());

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

    // 上传图片
    public void upLoadImg1(View v) {
        // The slot is recorded now because the chosen image arrives later in onActivityResult,
        // which reads this field to decide where it goes.
        imageIndex = RequestCodes.IMAGE_ONE;
        showImageSourceDialog("image" + this.imageIndex + ".jpg");
    }

    public void upLoadImg2(View v) {

        imageIndex = RequestCodes.IMAGE_TWO;
        showImageSourceDialog("image" + this.imageIndex + ".jpg");
    }

    public void upLoadImg3(View v) {
        imageIndex = RequestCodes.IMAGE_THREE;
        showImageSourceDialog("image" + this.imageIndex + ".jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera or album leaves the slot's previous
        // path and preview untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCodes.TAKE_PHOTO) {
                // 相机

                imagePaths[imageIndex - 1] = cameraPath;
                String photoPath = imagePaths[imageIndex - 1];
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(photoPath);

                if (bitmap == null) {
                    Toast.makeText(this, "未获取图片！\n请重新拍摄！", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // A downsampled copy goes to a fresh path. The slot switches to the copy only if
                // both saving and deleting the raw camera file succeed; otherwise it keeps the raw
                // file.
                String filePath = ImageUtils.generateOutputPath();

                boolean success = ImageUtils.saveBitmap(bitmap, filePath);

                if (success) {
                    Log.d("TAG", "已经保存");
                    if(ImageUtils.deleteFile(imagePaths[imageIndex - 1])){
                        imagePaths[imageIndex - 1] = filePath;
                    }
                } else {
                    Log.d("TAG", "未保存");
                }

                // The preview uses the decoded bitmap whether or not the copy was saved.
                if (imageIndex == RequestCodes.IMAGE_ONE) {
                    imgOneView.setImageBitmap(bitmap);
                } else if (imageIndex == RequestCodes.IMAGE_TWO) {
                    imgTwoView.setImageBitmap(bitmap);
                } else if (imageIndex == RequestCodes.IMAGE_THREE) {
                    imgThreeView.setImageBitmap(bitmap);
                }

            }

        }
        if (resultCode == RESULT_OK) {
            // Album branch: the absolute path is resolved from the returned Uri through
            // currentInstance, then the same decode, copy and preview steps follow as for the
            // camera.
            if (requestCode == RequestCodes.PICK_ALBUM) {
                Log.i("TAG","2===========从相册选取图片后返回");
                Log.i("TAG","===========data"+data.getAction()+"::"+data.getData().toString());
                Log.i("TAG","===========instance"+currentInstance);
                String path = ImageUtils.getPathFromUri(currentInstance, data); // 图片绝对路径
                imagePaths[imageIndex - 1] = path;
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(path);

                if (bitmap == null) {
                    Toast.makeText(this, "未获取图片！\n请重新选择！", Toast.LENGTH_SHORT).show();
                    return;
                }

                String filePath = ImageUtils.generateOutputPath();

                boolean success = ImageUtils.saveBitmap(bitmap, filePath);

                if (success) {
                    Log.d("TAG", "已经保存");
                    // 相册原图保留，只指向新路径
                    imagePaths[imageIndex - 1] = filePath;
                } else {
                    Log.d("TAG", "未保存");
                }

                if (imageIndex == RequestCodes.IMAGE_ONE) {
                    imgOneView.setImageBitmap(bitmap);
                } else if (imageIndex == RequestCodes.IMAGE_TWO) {
                    imgTwoView.setImageBitmap(bitmap);
                } else if (imageIndex == RequestCodes.IMAGE_THREE) {
                    imgThreeView.setImageBitmap(bitmap);
                }
            }
        }
    }

    //选择拍照或者从相册获取图片
    public void showImageSourceDialog(String imgName) {
        // Both listeners receive this activity; the chosen source comes back through
        // onActivityResult with TAKE_PHOTO or PICK_ALBUM.
        SelectDialog dialog = new SelectDialog(currentInstance, R.style.menudialog);
        dialog.setOnAlbumListener(new AlbumPickListener(this));
        dialog.setOnCameraListener(new CameraPickListener( this));
        dialog.show();
    }

    // 发布区分信息
    public void addGoods(View v) {
        //对用户id检验
        if (userId.equals("0")) {
            // Login is checked again at submit time using the userId captured in onCreate.
            Toast.makeText(getApplicationContext(), "请先去个人中心登录！",
                    Toast.LENGTH_SHORT).show();
        } else {
            ////对文本框字符串进行获取赋值
            this.titleText = this.titleInput.getText().toString();
            this.priceText = this.priceInput.getText().toString();
            this.descText = this.descInput.getText().toString();
            // The college sent is the id chosen from the suggestions, not the visible text.
            this.collegeText = this.collegeId;
            this.linkmanText = this.linkmanInput.getText().toString();

            //检验文本信息是否完全
            if (titleText.equals("") || descText.equals("")||typeId.equals("0")||payTypeId.equals("0")
                    || linkmanText.equals("") || collegeText.equals("")
                    ) {

                // Price is the only field allowed to be empty. Typing a college name without
                // picking a suggestion leaves collegeId "" and ends up here.
                Toast.makeText(getApplicationContext(), "信息输入不全",Toast.LENGTH_SHORT).show();
            }
            // price可以为空

            else {
                // 键值对
                AjaxParams params = new AjaxParams();

                // The text fields are read from the views again rather than from the fields
                // captured above; both hold the same values at this point.
                params.put("user_id", this.userId);
                params.put("title", this.titleInput.getText().toString());
                params.put("price", this.priceInput.getText().toString());
                params.put("type", this.typeId);
                params.put("pay_type", this.payTypeId);
                params.put("desc", this.descInput.getText().toString());
                params.put("u_college", this.collegeText);

                // "city" is sent only when the app has a non-null, non-empty city id.
                if (((AppActivity) getApplication()).getCityId() != null	&& !((AppActivity) getApplication()).getCityId().equals("")) {
                    params.put("city", ((AppActivity) getApplication()).getCityId().toString());
                }

                params.put("linkman", this.linkmanInput.getText().toString());


                // Each non-empty slot becomes a file part named img_one, img_two or img_three. For
                // {"", p, ""} only img_two is sent, and a FileNotFoundException drops just that
                // image while the post still goes out.
                if (!imagePaths[0].equals("")) {
                    try {
                        params.put("img_one", new File(imagePaths[0]));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                if (!imagePaths[1].equals("")) {
                    try {
                        params.put("img_two", new File(imagePaths[1]));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                if (!imagePaths[2].equals("")) {
                    try {
                        params.put("img_three", new File(imagePaths[2]));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                // Post方式请求服务器
                String addGoodsUrl = "http://www.campus-market.example/market/index.php?m=api&c=Goods&a=addGoods";
                // The server's reply is handled entirely by GoodsSecondPublishCallBack, which
                // receives this activity.
                httpClient.post(addGoodsUrl, params,new GoodsSecondPublishCallBack(this));
            }
        }
    }



    /**
     * Builds one row map per category from parallel name and id arrays, so the id array must be at
     * least as long as the name array. Only "name" is bound to a view; "type_id" rides along in
     * each row.
     */
    public void loadTypeSpinner() {
        GoodsTypeBean types = new GoodsTypeBean();
        String[] typeNames = types.getNames();
        String[] typeIds = types.getIds();

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        for (int i = 0; i < typeNames.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", typeNames[i]);
            map.put("type_id", typeIds[i]);
            list.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),
                list, R.layout.spinner_item, new String[] { "name" },
                new int[] { R.id.name });

        this.typeSpinner.setAdapter(adapter);
        this.typeSpinner
                .setOnItemSelectedListener(new GoodsSecondTypeSelectListener(this));
    }

    /**
     * Same construction as loadTypeSpinner, but with the payment names and ids and a separate
     * selection listener.
     */
    public void loadPayTypeSpinner() {

        GoodsTypeBean types = new GoodsTypeBean();
        String[] typeNames = types.getPayNames();
        String[] typeIds = types.getPayIds();

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        for (int i = 0; i < typeNames.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", typeNames[i]);
            map.put("type_id", typeIds[i]);
            list.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),
                list, R.layout.spinner_item, new String[] { "name" },
                new int[] { R.id.name });

        this.payTypeSpinner.setAdapter(adapter);
        this.payTypeSpinner
                .setOnItemSelectedListener(new GoodsSecondPayTypeSelectListener(this));
    }
    /**
     * An existing table only triggers a toast. A missing one starts GoodsSecondLoadRunnable on a
     * new thread, and its outcome is not reported back here.
     */
    private void checkUniversityTable(String tableName) {
        if (DatabaseUtil.isTableExists(tableName)) {// 判断数据表是否存在
            Log.d("TAG", "数据表存在");
            Toast.makeText(this, "已创建学校数据库!", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("TAG", "数据表不存在");

            Toast.makeText(this, "正在加载数据，请稍候....", Toast.LENGTH_LONG).show();
            new Thread( new GoodsSecondLoadRunnable(this)).start();
        }
    }

    // 加载学校
    final void loadUniversities(String name) {

        String urlString = "http://www.campus-market.example/market/index.php?m=api&c=User&a=getUniversity&group=area&name="
                + name;
        httpClient.get(urlString,  new GoodsAddLoadCallBack(this));
    }

}
