/*
 * Binds rows of a focus list, one map per row, into recycled item views for
 * UserCompFocusListActivity. The constructor builds the inflater, FinalBitmap loader, timestamp
 * formatter and default bitmap once. getView inflates a row only when no view is recycled, caches
 * its children in a CompFocusHolder tag, and fills the logo, name, truncated about text and time
 * from the map. Each row also gets a pair of buttons whose labels and click listeners depend on
 * that row's u_agree value, plus a logo listener; every listener is given this adapter and the row
 * position.
 */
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

    /**
     * The activity serves as the Context for the inflater, the loader and the default bitmap.
     */
    public CompFocusListAdapter(UserCompFocusListActivity activity, List<Map<String, Object>> items) {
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
        CompFocusHolder holder;
        if (convertView == null) {
            holder = new CompFocusHolder(this);
            convertView = inflater.inflate(R.layout.user_comp_focus_list_item, null);
            holder.logo = (CircleImage) convertView.findViewById(R.id.logo);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.about = (TextView) convertView.findViewById(R.id.about);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.agreeButton = (Button) convertView.findViewById(R.id.agree);
            holder.disagreeButton = (Button) convertView.findViewById(R.id.disagree);
            convertView.setTag(holder);
        } else {
            holder = (CompFocusHolder) convertView.getTag();
        }
        // The logo path from the map is appended to a fixed base address, and the default bitmap
        // fills both placeholder arguments.
        bitmapLoader.display(holder.logo, "http://203.0.113.10/files/" + items.get(position).get("logo").toString(), defaultBitmap, defaultBitmap);
        holder.name.setText(items.get(position).get("name").toString());
        holder.about.setText(StringUtil.truncateTo25(items.get(position).get("about").toString()));
        holder.time.setText(timeFormatter.formatTimestamp(items.get(position).get("updated_at").toString()));
        // equals compares the stored Object with the String "1", so only a String value of "1"
        // picks the first pair. An Integer 1, or any other value, falls to the second pair.
        if (items.get(position).get("u_agree").equals("1")) {
            holder.agreeButton.setText("\u804A\u5929");
            holder.disagreeButton.setText("\u53D6\u6D88");
            // Listeners are replaced on every bind, because a recycled row would otherwise keep
            // the listener and position of the row it showed before.
            holder.agreeButton.setOnClickListener(new CompFocusChatClickListener(this, position));
            holder.disagreeButton.setOnClickListener(new CompFocusCancelClickListener(this, position));
        } else {
            holder.agreeButton.setText("\u540C\u610F");
            holder.disagreeButton.setText("\u5FFD\u7565");
            holder.agreeButton.setOnClickListener(new CompFocusAgreeClickListener(this, position));
            holder.disagreeButton.setOnClickListener(new CompFocusIgnoreClickListener(this, position));
        }
        // Set outside the branch, so every row in either state gets a fresh listener for its
        // current position.
        holder.logo.setOnClickListener(new CompFocusDetailClickListener(this, position));
        return convertView;
    }
}
