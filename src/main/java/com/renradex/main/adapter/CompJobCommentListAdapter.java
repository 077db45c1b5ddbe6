/*
 * Binds a list of job comment maps to comp_job_comment_item rows, reusing rows through
 * CompJobCommentViewHolder. Each row gets a FinalBitmap logo, the job title in 【】 brackets, a
 * formatted update time, the comment text when it is not empty and a star rating. The commenter
 * name is always hidden.
 */
package com.renradex.main.adapter;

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

public class CompJobCommentListAdapter extends BaseAdapter implements ApiEndpoints
{
    private LayoutInflater inflater;
    private FinalBitmap bitmapLoader;
    private Bitmap defaultBitmap;
    private Context context;
    private List<Map<String, Object>> data;
    
    public CompJobCommentListAdapter(Context context, List<Map<String, Object>> data)
    {
        super();
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.bitmapLoader = FinalBitmap.create(context);
        // Decoded once and used by every row as both the loading image and the failure image.
        this.defaultBitmap = new BitmapLoader(context, R.drawable.app_logo).loadBitmap();
    }

    @Override
    public int getCount() {
       return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompJobCommentViewHolder holder;
        // Views are inflated and looked up only for a new row; recycled rows bring their holder
        // along as the tag.
        if (convertView == null) {
            holder = new CompJobCommentViewHolder(this);
            convertView = this.inflater.inflate(R.layout.comp_job_comment_item, null);
            holder.logo = (CircleImage)convertView.findViewById(R.id.ci_logo);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_job_title);
            holder.timeView = (TextView)convertView.findViewById(R.id.updated_at);
            holder.commentView = (TextView)convertView.findViewById(R.id.comment);
            holder.ratingBar = (RatingBar)convertView.findViewById(R.id.star_level);
            convertView.setTag(holder);
        } else {
            holder = (CompJobCommentViewHolder) convertView.getTag();
        }
        
        /**
         * 加载图标
         */
        this.bitmapLoader.display(holder.logo, "http://203.0.113.10/files/"+this.data.get(position).get("icon").toString(), this.defaultBitmap, this.defaultBitmap);
        
        /**
         * 设置文本信息
         */
        holder.nameView.setVisibility(View.GONE); // 隐藏评论者名字
        // Each map needs non-null icon, title, updated_at, comment and star_level values, all read
        // through toString. For example, a title of Java gives 评【Java】.
        holder.titleView.setText("评【"+this.data.get(position).get("title").toString()+"】");
        
        String timeStr = this.data.get(position).get("updated_at").toString();
        // A new TimestampFormatter is built for every bound row.
        TimestampFormatter timeFormatter = new TimestampFormatter();
        holder.timeView.setText(timeFormatter.formatTimestamp(timeStr));
        /**
         * 不显示空评论
         */
        String commentStr = this.data.get(position).get("comment").toString();
        // Visibility is set in both branches because a recycled row may have been hidden by an
        // earlier empty comment.
        if (commentStr.equals("")){
        	holder.commentView.setVisibility(View.GONE);
        }else{
        	holder.commentView.setVisibility(View.VISIBLE);
        	holder.commentView.setText(commentStr);
        }
        
        // star_level must parse as a float, so "3.5" gives 3.5 stars; text that is not a number
        // throws NumberFormatException out of getView.
        float levelNum = Float.parseFloat(this.data.get(position).get("star_level").toString()); // 星级评定
        holder.ratingBar.setRating(levelNum);
        
        return convertView;
    }
}
