/*
 * Binds each map in items to a row of the user_focus_list_item layout for CompFocusListActivity.
 * Each row shows a job seeker's avatar, name, shortened sign text, update time and sex icon.
 * getView reuses recycled rows through a CompFocusListViewHolder stored as the view tag. The
 * c_agree value sets the row's mode: for "1" the buttons open a chat or pass a c_agree=2 request
 * to activity.showConfirmDialog; otherwise they pass c_agree=1 or c_agree=2 requests to it.
 * Tapping the avatar opens PersonResume for the row's user and company.
 */
package com.renradex.main.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvino.common.chat.CompUserChatActivity;
import com.renradex.person.CompFocusListActivity;

import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.main.person.PersonResume;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.StringUtil;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalBitmap;

public class CompFocusListAdapter extends BaseAdapter implements ApiEndpoints {

    CompFocusListActivity activity;
    TimestampFormatter dateFormatter;
    /**
     * Row data held by reference from the caller. It is read on every bind and again inside click
     * listeners, so its contents must still match the shown positions when a button is tapped.
     */
    List<Map<String, Object>> items;
    /**
     * Placeholder loaded once from app_logo. It is passed as both bitmap arguments to
     * imageLoader.display, shared by every row.
     */
    Bitmap defaultAvatar;
    private LayoutInflater inflater;
    private FinalBitmap imageLoader;

    public CompFocusListAdapter(CompFocusListActivity activity, List<Map<String, Object>> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
        imageLoader = FinalBitmap.create(activity);
        dateFormatter = new TimestampFormatter();
        defaultAvatar = new BitmapLoader(activity, R.drawable.app_logo).loadBitmap();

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
        // The position doubles as the row id, so an id stays tied to a row only while the list
        // order is unchanged.
        return i;
    }

    @Override
    public View getView(final int i, View v, ViewGroup viewGroup) {

        CompFocusListViewHolder viewHolder;

        // A null v means there is no recycled row, so a fresh one is inflated and its views are
        // looked up once. Otherwise the holder saved in the tag spares the findViewById calls.
        if (v == null) {
            viewHolder = new CompFocusListViewHolder(this);
            // With a null root, the layout_ attributes on the item layout's root element are not
            // applied.
            v = inflater.inflate(R.layout.user_focus_list_item, null);
            viewHolder.avatar = (CircleImage) v.findViewById(R.id.user_icon);
            viewHolder.name = (TextView) v.findViewById(R.id.name);
            viewHolder.sign = (TextView) v.findViewById(R.id.sign);
            viewHolder.time = (TextView) v.findViewById(R.id.time);
            viewHolder.sex = (ImageView) v.findViewById(R.id.sex);
            viewHolder.agreeButton = (Button) v.findViewById(R.id.agree);
            viewHolder.disagreeButton = (Button) v.findViewById(R.id.disagree);
            viewHolder.goneUndealText = (TextView) v.findViewById(R.id.tv_gone_undeal);

            //设置tag
            v.setTag(viewHolder);
        } else {
            viewHolder = (CompFocusListViewHolder) v.getTag();
        }

        // The icon value is a relative path joined to a fixed server prefix.
        imageLoader.display(viewHolder.avatar, "http://203.0.113.10/app/" + items.get(i).get("icon").toString()
                , defaultAvatar, defaultAvatar);
        viewHolder.name.setText(items.get(i).get("name").toString());
        viewHolder.sign.setText(StringUtil.truncateTo25(items.get(i).get("sign").toString()));

        String time = dateFormatter.formatTimestamp(items.get(i).get("updated_at").toString());
        viewHolder.time.setText(time);

        // The lookup returns an Object holding a drawable id, so it is cast to Integer before
        // being set as the image resource.
        viewHolder.sex.setImageResource((Integer) new TypeBean().getSexImgMap(items.get(i).get("sex").toString()));

        // Only the exact string "1" counts as agreed. Any other c_agree value, such as "0" or "2",
        // falls to the pending branch, which shows agree and ignore buttons and the undealt label.
        if (items.get(i).get("c_agree").toString().equals("1")) {
            viewHolder.agreeButton.setText("聊天");
            viewHolder.disagreeButton.setText("取消");
            // The label is hidden here and shown in the else branch. Both branches set it
            // explicitly because the view may be a recycled row that came from the other mode.
            viewHolder.goneUndealText.setVisibility(View.GONE);

            //设置对应监听事件
            viewHolder.agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, CompUserChatActivity.class);
                    // All extras are strings, speaker included, so the chat screen receives them
                    // as String extras.
                    intent.putExtra("speaker", "0");
                    intent.putExtra("user_id", items.get(i).get("user_id").toString());
                    intent.putExtra("name", items.get(i).get("name").toString());
                    activity.startActivity(intent);
                }
            });
            // In agreed mode, the second button sends the same c_agree=2 request as the pending
            // branch's ignore button.
            viewHolder.disagreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 拒绝求职者请求
                    activity.showConfirmDialog(
                            "http://www.jobsite.example/api/index.php?m=api&c=CompAndUserFocus&a=cpDealRequest",
                            "&company_id=" + items.get(i).get("company_id").toString()
                                    + "&user_id=" + items.get(i).get("user_id").toString() + "&c_agree=2");
                }
            });

        } else {
            viewHolder.agreeButton.setText("同意");
            viewHolder.disagreeButton.setText("忽略");
            viewHolder.goneUndealText.setVisibility(View.VISIBLE);

            //设置对应监听事件
            viewHolder.agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 公司同意求职者请求
                    activity.showConfirmDialog(
                            "http://www.jobsite.example/api/index.php?m=api&c=CompAndUserFocus&a=cpDealRequest",
                            "&company_id=" + items.get(i).get("company_id").toString()
                                    + "&user_id=" + items.get(i).get("user_id").toString() + "&c_agree=1");
                }
            });
            viewHolder.disagreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 公司拒绝
                    activity.showConfirmDialog(
                            "http://www.jobsite.example/api/index.php?m=api&c=CompAndUserFocus&a=cpDealRequest",
                            "&company_id=" + items.get(i).get("company_id").toString()
                                    + "&user_id=" + items.get(i).get("user_id").toString() + "&c_agree=2");
                }
            });
        }

        // Set in both modes. It opens the resume with the row's user_id as userId and its
        // company_id, both as string extras.
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PersonResume.class);
                intent.putExtra("userId", items.get(i).get("user_id").toString());
                intent.putExtra("company_id", items.get(i).get("company_id").toString());
                activity.startActivity(intent);
            }
        });

        return v;
    }

}
