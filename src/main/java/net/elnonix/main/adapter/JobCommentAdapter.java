package net.elnonix.main.adapter;

import android.content.Context;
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
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class JobCommentAdapter extends BaseAdapter implements ApiEndpoints {

    private Context context;
    private List<Map<String, Object>> items;
    private LayoutInflater inflater;
    private FinalBitmap bitmapLoader;
    private Bitmap defaultBitmap;

    public JobCommentAdapter(Context context1, List<Map<String, Object>> list) {
        context = context1;
        items = list;
        LayoutInflater layoutinflater = inflater;
        inflater = LayoutInflater.from(context1);
        bitmapLoader = FinalBitmap.create(context1);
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
        JobCommentHolder jobcommentholder;
        if (view == null) {
            jobcommentholder = new JobCommentHolder(this);
            view = inflater.inflate(R.layout.user_job_comment_item, null);
            jobcommentholder.logo = (CircleImage) view.findViewById(R.id.ci_logo);
            jobcommentholder.title = (TextView) view.findViewById(R.id.job_title);
            jobcommentholder.time = (TextView) view.findViewById(R.id.updated_at);
            jobcommentholder.comment = (TextView) view.findViewById(R.id.comment);
            jobcommentholder.rating = (RatingBar) view.findViewById(R.id.star_level);
            view.setTag(jobcommentholder);
        } else {
            jobcommentholder = (JobCommentHolder) view.getTag();
        }
        bitmapLoader.display(jobcommentholder.logo, (new StringBuilder("http://203.0.113.10/files/")).append(items.get(i).get("logo").toString()).toString(), defaultBitmap, defaultBitmap);
        jobcommentholder.title.setText(items.get(i).get("title").toString());
        jobcommentholder.time.setText((new TimestampFormatter()).formatTimestamp(items.get(i).get("comp_updated_at").toString()));
        if (items.get(i).get("cp_comment").toString().equals("")) {
            jobcommentholder.comment.setVisibility(8);
        } else {
            jobcommentholder.comment.setVisibility(0);
            jobcommentholder.comment.setText(items.get(i).get("cp_comment").toString());
        }
        jobcommentholder.rating.setRating(Float.parseFloat(items.get(i).get("cp_star").toString()));
        return view;
    }
}
