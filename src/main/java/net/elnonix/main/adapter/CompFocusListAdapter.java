package net.elnonix.main.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.person.UserCompFocusListActivity;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.StringUtil;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class CompFocusListAdapter extends BaseAdapter implements ApiEndpoints {

    UserCompFocusListActivity activity;
    List<Map<String, Object>> items;
    TimestampFormatter timeFormatter;
    Bitmap defaultBitmap;
    private LayoutInflater inflater;
    private FinalBitmap bitmapLoader;

    public CompFocusListAdapter(UserCompFocusListActivity usercompfocuslistactivity, List<Map<String, Object>> list) {
        activity = usercompfocuslistactivity;
        items = list;
        LayoutInflater layoutinflater = inflater;
        inflater = LayoutInflater.from(usercompfocuslistactivity);
        bitmapLoader = FinalBitmap.create(usercompfocuslistactivity);
        timeFormatter = new TimestampFormatter();
        defaultBitmap = (new BitmapLoader(usercompfocuslistactivity, R.drawable.app_logo)).loadBitmap();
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
        CompFocusHolder compfocusholder;
        if (view == null) {
            compfocusholder = new CompFocusHolder(this);
            view = inflater.inflate(R.layout.user_comp_focus_list_item, null);
            compfocusholder.logo = (CircleImage) view.findViewById(R.id.logo);
            compfocusholder.name = (TextView) view.findViewById(R.id.name);
            compfocusholder.about = (TextView) view.findViewById(R.id.about);
            compfocusholder.time = (TextView) view.findViewById(R.id.time);
            compfocusholder.agreeButton = (Button) view.findViewById(R.id.agree);
            compfocusholder.disagreeButton = (Button) view.findViewById(R.id.disagree);
            view.setTag(compfocusholder);
        } else {
            compfocusholder = (CompFocusHolder) view.getTag();
        }
        bitmapLoader.display(compfocusholder.logo, (new StringBuilder("http://203.0.113.10/files/")).append(items.get(i).get("logo").toString()).toString(), defaultBitmap, defaultBitmap);
        compfocusholder.name.setText(items.get(i).get("name").toString());
        compfocusholder.about.setText(StringUtil.truncateTo25(items.get(i).get("about").toString()));
        compfocusholder.time.setText(timeFormatter.formatTimestamp(items.get(i).get("updated_at").toString()));
        if (items.get(i).get("u_agree").equals("1")) {
            compfocusholder.agreeButton.setText("\u804A\u5929");
            compfocusholder.disagreeButton.setText("\u53D6\u6D88");
            compfocusholder.agreeButton.setOnClickListener(new CompFocusChatClickListener(this, i));
            compfocusholder.disagreeButton.setOnClickListener(new CompFocusCancelClickListener(this, i));
        } else {
            compfocusholder.agreeButton.setText("\u540C\u610F");
            compfocusholder.disagreeButton.setText("\u5FFD\u7565");
            compfocusholder.agreeButton.setOnClickListener(new CompFocusAgreeClickListener(this, i));
            compfocusholder.disagreeButton.setOnClickListener(new CompFocusIgnoreClickListener(this, i));
        }
        compfocusholder.logo.setOnClickListener(new CompFocusDetailClickListener(this, i));
        return view;
    }
}
