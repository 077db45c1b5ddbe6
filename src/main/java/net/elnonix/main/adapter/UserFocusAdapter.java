/*
 * Binds rows of users, one map per row, into recycled item views for UserFocusListActivity. The
 * constructor builds the inflater, FinalBitmap loader, timestamp formatter and default bitmap
 * once. getView inflates a row only when no view is recycled, caches its children in a
 * UserFocusHolder tag, and then fills the icon, name, truncated sign text, time and sex icon from
 * the map. Which pair of button labels and listeners a row gets depends on the activity's
 * focusUserId rather than on the row, so every row of one list shows the same pair.
 */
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

    /**
     * Read on each bind for its focusUserId field, which selects the button mode.
     */
    UserFocusListActivity activity;
    List<Map<String, Object>> items;
    TimestampFormatter timeFormatter;
    Bitmap defaultBitmap;
    private LayoutInflater inflater;
    private FinalBitmap bitmapLoader;

    public UserFocusAdapter(UserFocusListActivity activity, List<Map<String, Object>> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
        bitmapLoader = FinalBitmap.create(activity);
        timeFormatter = new TimestampFormatter();
        defaultBitmap = (new BitmapLoader(activity, R.drawable.app_logo)).loadBitmap();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserFocusHolder holder;
        if (convertView == null) {
            holder = new UserFocusHolder(this);
            convertView = inflater.inflate(R.layout.user_focus_list_item, null);
            holder.icon = (CircleImage) convertView.findViewById(R.id.user_icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.sign = (TextView) convertView.findViewById(R.id.sign);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.sex = (ImageView) convertView.findViewById(R.id.sex);
            holder.agreeButton = (Button) convertView.findViewById(R.id.agree);
            holder.disagreeButton = (Button) convertView.findViewById(R.id.disagree);
            convertView.setTag(holder);
        } else {
            holder = (UserFocusHolder) convertView.getTag();
        }
        // The icon path is appended to a fixed base address, and the default bitmap fills both
        // placeholder arguments.
        bitmapLoader.display(holder.icon, "http://203.0.113.10/files/" + items.get(position).get("icon").toString(), defaultBitmap, defaultBitmap);
        holder.name.setText(items.get(position).get("name").toString());
        // The sign text goes through StringUtil.truncateTo25 before display.
        holder.sign.setText(StringUtil.truncateTo25(items.get(position).get("sign").toString()));
        holder.time.setText(timeFormatter.formatTimestamp(items.get(position).get("updated_at").toString()));
        // The TypeBean result for the sex value is cast to Integer and used as a drawable resource
        // id.
        holder.sex.setImageResource((Integer) new TypeBean().getSexImgMap(items.get(position).get("sex").toString()));
        // When focusUserId equals the string refer_user_id, the first pair of labels and listeners
        // is used; any other value gives the second pair.
        if (activity.focusUserId.equals("refer_user_id")) {
            holder.agreeButton.setText("\u804A\u5929");
            holder.disagreeButton.setText("\u53D6\u6D88");
            // Each listener gets this adapter and the row position. They are replaced on every
            // bind, so a recycled row does not keep the previous row's position.
            holder.agreeButton.setOnClickListener(new UserFocusChatClickListener(this, position));
            holder.disagreeButton.setOnClickListener(new UserFocusCancelClickListener(this, position));
        } else {
            holder.agreeButton.setText("\u540C\u610F");
            holder.disagreeButton.setText("\u5FFD\u7565");
            holder.agreeButton.setOnClickListener(new UserFocusAgreeClickListener(this, position));
            holder.disagreeButton.setOnClickListener(new UserFocusIgnoreClickListener(this, position));
        }
        // Set in both modes, so the icon always carries a listener for the row now shown.
        holder.icon.setOnClickListener(new UserFocusResumeClickListener(this, position));
        return convertView;
    }
}
