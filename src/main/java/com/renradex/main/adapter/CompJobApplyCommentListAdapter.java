/*
 * Binds comment maps to rows of comp_job_comment_item for CompJobCommentActivity. Each row shows a
 * user icon, name, bracketed job title, comment date, optional comment text and a star rating.
 * Rows are recycled through a CompJobApplyCommentViewHolder held in the view tag. Tapping the icon
 * opens PersonResume for that row's user and company.
 */
package com.renradex.main.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renradex.person.CompJobCommentActivity;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.person.PersonResume;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class CompJobApplyCommentListAdapter extends BaseAdapter implements ApiEndpoints {

    CompJobCommentActivity activity;
    List<Map<String, Object>> items; //评论item
    private LayoutInflater inflater;
    private FinalBitmap imageLoader;
    /**
     * Loaded once from app_logo and used for both placeholder arguments when an icon is displayed.
     */
    private Bitmap defaultLogo;

    public CompJobApplyCommentListAdapter(CompJobCommentActivity activity, List<Map<String, Object>> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
        imageLoader = FinalBitmap.create(activity);
        defaultLogo = new BitmapLoader(activity, R.drawable.app_logo).loadBitmap();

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
    public View getView(final int i, View v, ViewGroup viewGroup) {

        CompJobApplyCommentViewHolder viewHolder;

        if (v == null) {
            viewHolder = new CompJobApplyCommentViewHolder(this);
            v = inflater.inflate(R.layout.comp_job_comment_item, null);
            viewHolder.logo = (CircleImage) v.findViewById(R.id.ci_logo);
            viewHolder.name = (TextView) v.findViewById(R.id.tv_name);
            viewHolder.jobTitle = (TextView) v.findViewById(R.id.tv_job_title);
            viewHolder.updatedAt = (TextView) v.findViewById(R.id.updated_at);
            viewHolder.comment = (TextView) v.findViewById(R.id.comment);
            viewHolder.starLevel = (RatingBar) v.findViewById(R.id.star_level);

            //设置tag
            v.setTag(viewHolder);
        } else {
            viewHolder = (CompJobApplyCommentViewHolder) v.getTag();
        }

        // The icon value is a relative path joined to a fixed server prefix.
        imageLoader.display(viewHolder.logo, "http://203.0.113.10/app/" + items.get(i).get("icon").toString()
                , defaultLogo, defaultLogo);
        viewHolder.name.setText(items.get(i).get("name").toString());//用户名
        // The title is wrapped in full-width brackets, so a title of Cook shows as 【Cook】.
        viewHolder.jobTitle.setText("【" + items.get(i).get("title").toString() + "】");
        // A fresh TimestampFormatter is built on each bind.
        viewHolder.updatedAt.setText(new TimestampFormatter().formatTimestamp(items.get(i).get("comp_updated_at").toString()));//已评论日期

        //评论 与 显示状态
        if (items.get(i).get("cp_comment").toString().equals("")) {
            viewHolder.comment.setVisibility(View.GONE);
        } else {
            viewHolder.comment.setVisibility(View.VISIBLE);
            viewHolder.comment.setText(items.get(i).get("cp_comment").toString());
        }
        // cp_star must be numeric text: "4" gives a rating of 4.0, while non-numeric text throws
        // NumberFormatException.
        viewHolder.starLevel.setRating(Float.parseFloat(items.get(i).get("cp_star").toString()));

        // Replaced on every bind, so the listener reads the maps at this bind's position i.
        viewHolder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PersonResume.class);
                intent.putExtra("company_id", items.get(i).get("company_id").toString());
                intent.putExtra("userId", items.get(i).get("user_id").toString());
                activity.startActivity(intent);
            }
        });

        return v;
    }

}
