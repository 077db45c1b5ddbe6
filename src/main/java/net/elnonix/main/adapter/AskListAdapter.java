package net.elnonix.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class AskListAdapter extends BaseAdapter implements ApiEndpoints {

    TimestampFormatter timeFormatter;
    private Context context;
    private List<Map<String, Object>> items;
    private LayoutInflater inflater;
    private FinalBitmap bitmapLoader;
    private Bitmap defaultBitmap;

    public AskListAdapter(Context context1, List<Map<String, Object>> list) {
        context = context1;
        items = list;
        LayoutInflater layoutinflater = inflater;
        inflater = LayoutInflater.from(context1);
        bitmapLoader = FinalBitmap.create(context1);
        timeFormatter = new TimestampFormatter();
        defaultBitmap = (new BitmapLoader(context1, R.drawable.app_logo)).loadBitmap();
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
        AskItemHolder askitemholder;
        if (view == null) {
            askitemholder = new AskItemHolder(this);
            view = inflater.inflate(R.layout.ask_list_item, null);
            askitemholder.icon = (CircleImage) view.findViewById(R.id.user_icon);
            askitemholder.name = (TextView) view.findViewById(R.id.name);
            askitemholder.content = (TextView) view.findViewById(R.id.content);
            askitemholder.sex = (ImageView) view.findViewById(R.id.sex);
            askitemholder.type = (TextView) view.findViewById(R.id.type);
            askitemholder.viewCount = (TextView) view.findViewById(R.id.view_count);
            askitemholder.comment = (TextView) view.findViewById(R.id.comment);
            askitemholder.time = (TextView) view.findViewById(R.id.time);
            view.setTag(askitemholder);
        } else {
            askitemholder = (AskItemHolder) view.getTag();
        }
        Log.d("TAG", (new StringBuilder("\u56FE\u7247\u6587\u4EF6\u94FE\u63A5\u4E3Ahttp://203.0.113.10/files/")).append(items.get(i).get("icon").toString()).toString());
        bitmapLoader.display(askitemholder.icon, (new StringBuilder("http://www.jobs.example/site/")).append(items.get(i).get("icon").toString()).toString(), defaultBitmap, defaultBitmap);
        askitemholder.name.setText(items.get(i).get("nickname").toString());
        if (items.get(i).get("img").toString().contains("Public/uploads/")) {
            askitemholder.content.setText((new StringBuilder("\u3010\u56FE\u3011")).append(items.get(i).get("content").toString()).toString());
        } else {
            askitemholder.content.setText(items.get(i).get("content").toString());
        }
        askitemholder.time.setText(timeFormatter.formatTimestamp(items.get(i).get("updated_at").toString()));
        askitemholder.sex.setImageResource((Integer) new TypeBean().getSexImgMap(items.get(i).get("sex").toString()));
        askitemholder.type.setText((new StringBuilder("\u3010")).append(new TypeBean().getAskTypeMap(items.get(i).get("type").toString())).append("\u3011").toString());
        askitemholder.viewCount.setText(items.get(i).get("view_count").toString());
        askitemholder.comment.setText(items.get(i).get("comment_count").toString());
        return view;
    }
}
