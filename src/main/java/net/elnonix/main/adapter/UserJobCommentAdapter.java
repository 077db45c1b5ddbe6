package net.elnonix.main.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.person.UserJobCommentActivity;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class UserJobCommentAdapter extends BaseAdapter implements ApiEndpoints {

    private UserJobCommentActivity activity;
    private List<Map<String, Object>> items;
    private LayoutInflater inflater;
    private FinalBitmap bitmapLoader;
    private Bitmap defaultBitmap;

    public UserJobCommentAdapter(UserJobCommentActivity userjobcommentactivity, List<Map<String, Object>> list) {
        activity = userjobcommentactivity;
        items = list;
        LayoutInflater layoutinflater = inflater;
        inflater = LayoutInflater.from(userjobcommentactivity);
        bitmapLoader = FinalBitmap.create(userjobcommentactivity);
        defaultBitmap = (new BitmapLoader(userjobcommentactivity, R.drawable.app_logo)).loadBitmap();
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
        UserJobCommentHolder userjobcommentholder;
        if (view == null) {
            userjobcommentholder = new UserJobCommentHolder(this);
            view = inflater.inflate(R.layout.user_job_comment_item, null);
            userjobcommentholder.logo = (CircleImage) view.findViewById(R.id.ci_logo);
            userjobcommentholder.title = (TextView) view.findViewById(R.id.job_title);
            userjobcommentholder.time = (TextView) view.findViewById(R.id.updated_at);
            userjobcommentholder.comment = (TextView) view.findViewById(R.id.comment);
            userjobcommentholder.rating = (RatingBar) view.findViewById(R.id.star_level);
            view.setTag(userjobcommentholder);
        } else {
            userjobcommentholder = (UserJobCommentHolder) view.getTag();
        }
        bitmapLoader.display(userjobcommentholder.logo, (new StringBuilder("http://203.0.113.10/files/")).append(items.get(i).get("logo").toString()).toString(), defaultBitmap, defaultBitmap);
        userjobcommentholder.title.setText(items.get(i).get("title").toString());
        userjobcommentholder.time.setText((new TimestampFormatter()).formatTimestamp(items.get(i).get("updated_at").toString()));
        if (items.get(i).get("comment").toString().equals("")) {
            userjobcommentholder.comment.setVisibility(8);
        } else {
            userjobcommentholder.comment.setVisibility(0);
            userjobcommentholder.comment.setText(items.get(i).get("comment").toString());
        }
        userjobcommentholder.rating.setRating(Float.parseFloat(items.get(i).get("star_level").toString()));
        return view;
    }
}
