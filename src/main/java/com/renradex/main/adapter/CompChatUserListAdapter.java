/*
 * Binds a list of chat user maps, read through toString, to chat_user_list_item rows for
 * CompChatUserListActivity. getView reuses rows through ChatUserViewHolder, loads the avatar with
 * FinalBitmap and fills in the name, a shortened message, the formatted time and a read flag.
 * Tapping the avatar opens PersonResume for that row's user.
 */
package com.renradex.main.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renradex.person.CompChatUserListActivity;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.person.PersonResume;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.StringUtil;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class CompChatUserListAdapter extends BaseAdapter implements ApiEndpoints {

    private LayoutInflater inflater;
    private FinalBitmap bitmapLoader;
    private Bitmap defaultBitmap;
    CompChatUserListActivity activity;
    /**
     * The caller's list is kept by reference, so changes to it appear only after
     * notifyDataSetChanged.
     */
    List<Map<String, Object>> data;

    TimestampFormatter timeFormatter;

    public CompChatUserListAdapter(CompChatUserListActivity activity, List<Map<String, Object>> data) {
        super();
        this.activity = activity;
        this.data = data;
        this.inflater = LayoutInflater.from(activity);
        this.bitmapLoader = FinalBitmap.create(activity);

        this.timeFormatter = new TimestampFormatter();

        // Decoded once and used by every row as both the loading image and the failure image.
        this.defaultBitmap = new BitmapLoader(activity, R.drawable.app_logo).loadBitmap();
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatUserViewHolder holder;
        // A row is inflated only when there is no view to recycle; its holder travels with it as
        // the view's tag.
        if (convertView == null) {
            holder = new ChatUserViewHolder(this);
            convertView = this.inflater.inflate(R.layout.chat_user_list_item, null);
            holder.avatar = (CircleImage) convertView.findViewById(R.id.user_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.readView = (TextView) convertView.findViewById(R.id.read);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.areaLayout = (LinearLayout) convertView.findViewById(R.id.user_area);
            convertView.setTag(holder);
        } else {
            holder = (ChatUserViewHolder) convertView.getTag();
        }

        // Each row map must hold non-null icon, name, content, time, read and user_id values,
        // since every one is read through toString. Visibility is set on every bind so a recycled
        // row is always shown.
        holder.areaLayout.setVisibility(View.VISIBLE);

        // 加载图标
        bitmapLoader.display(holder.avatar, "http://203.0.113.10/files/"+data.get(position).get("icon").toString(),this.defaultBitmap, this.defaultBitmap);

        // 设置文本信息
        holder.nameView.setText(data.get(position).get("name").toString());

        // 内容长度测试
        String content = data.get(position).get("content").toString();
        // The preview passes through StringUtil.truncateTo25 while the full text stays in the map.
        // Below, only a read value of "0" is shown as unread.
        holder.contentView.setText(StringUtil.truncateTo25(content));

        // 时间
        holder.timeView.setText(this.timeFormatter.formatTimestamp(data.get(position).get("time").toString()));

        // 是否阅读
        if (data.get(position).get("read").toString().equals("0"))
            holder.readView.setText("未读");
        else
            holder.readView.setText("已读");

        // The listener is set again on each bind and captures this call's position, so a recycled
        // row opens the resume of the user it currently shows.
        holder.avatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PersonResume.class);
                String userId = data.get(position).get("user_id").toString();
                intent.putExtra("userId", userId);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }
}
