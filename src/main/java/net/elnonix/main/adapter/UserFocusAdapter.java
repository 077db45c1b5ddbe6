package net.elnonix.main.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.main.person.UserFocusListActivity;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.StringUtil;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class UserFocusAdapter extends BaseAdapter implements ApiEndpoints {

    UserFocusListActivity activity;
    List<Map<String, Object>> items;
    TimestampFormatter timeFormatter;
    Bitmap defaultBitmap;
    private LayoutInflater inflater;
    private FinalBitmap bitmapLoader;

    public UserFocusAdapter(UserFocusListActivity userfocuslistactivity, List<Map<String, Object>> list) {
        activity = userfocuslistactivity;
        items = list;
        LayoutInflater layoutinflater = inflater;
        inflater = LayoutInflater.from(userfocuslistactivity);
        bitmapLoader = FinalBitmap.create(userfocuslistactivity);
        timeFormatter = new TimestampFormatter();
        defaultBitmap = (new BitmapLoader(userfocuslistactivity, R.drawable.app_logo)).loadBitmap();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        UserFocusHolder userfocusholder;
        if (view == null) {
            userfocusholder = new UserFocusHolder(this);
            view = inflater.inflate(R.layout.user_focus_list_item, null);
            userfocusholder.icon = (CircleImage) view.findViewById(R.id.user_icon);
            userfocusholder.name = (TextView) view.findViewById(R.id.name);
            userfocusholder.sign = (TextView) view.findViewById(R.id.sign);
            userfocusholder.time = (TextView) view.findViewById(R.id.time);
            userfocusholder.sex = (ImageView) view.findViewById(R.id.sex);
            userfocusholder.agreeButton = (Button) view.findViewById(R.id.agree);
            userfocusholder.disagreeButton = (Button) view.findViewById(R.id.disagree);
            view.setTag(userfocusholder);
        } else {
            userfocusholder = (UserFocusHolder) view.getTag();
        }
        bitmapLoader.display(userfocusholder.icon, (new StringBuilder("http://203.0.113.10/files/")).append(items.get(i).get("icon").toString()).toString(), defaultBitmap, defaultBitmap);
        userfocusholder.name.setText(items.get(i).get("name").toString());
        userfocusholder.sign.setText(StringUtil.truncateTo25(items.get(i).get("sign").toString()));
        userfocusholder.time.setText(timeFormatter.formatTimestamp(items.get(i).get("updated_at").toString()));
        userfocusholder.sex.setImageResource((Integer) new TypeBean().getSexImgMap(items.get(i).get("sex").toString()));
        if (activity.focusUserId.equals("refer_user_id")) {
            userfocusholder.agreeButton.setText("\u804A\u5929");
            userfocusholder.disagreeButton.setText("\u53D6\u6D88");
            userfocusholder.agreeButton.setOnClickListener(new UserFocusChatClickListener(this, i));
            userfocusholder.disagreeButton.setOnClickListener(new UserFocusCancelClickListener(this, i));
        } else {
            userfocusholder.agreeButton.setText("\u540C\u610F");
            userfocusholder.disagreeButton.setText("\u5FFD\u7565");
            userfocusholder.agreeButton.setOnClickListener(new UserFocusAgreeClickListener(this, i));
            userfocusholder.disagreeButton.setOnClickListener(new UserFocusIgnoreClickListener(this, i));
        }
        userfocusholder.icon.setOnClickListener(new UserFocusResumeClickListener(this, i));
        return view;
    }
}
