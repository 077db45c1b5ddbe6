/*
 * Binds a list of question rows, each a map from string keys to values, into recycled list item
 * views. The constructor prepares a layout inflater, a FinalBitmap image loader, a timestamp
 * formatter and a default bitmap once, and getView reuses them for every row. getView inflates a
 * row only when no recycled view is offered, caches the row's child views in an AskItemHolder
 * stored as the view's tag, and then fills every field from the map at that position.
 */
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
    /**
     * Held by reference, not copied, so getCount and getView always read the caller's current
     * list.
     */
    private List<Map<String, Object>> items;
    private LayoutInflater inflater;
    private FinalBitmap bitmapLoader;
    private Bitmap defaultBitmap;

    public AskListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        bitmapLoader = FinalBitmap.create(context);
        timeFormatter = new TimestampFormatter();
        // Loaded once here and shared by every row as the image placeholder.
        defaultBitmap = (new BitmapLoader(context, R.drawable.app_logo)).loadBitmap();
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
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AskItemHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children are looked up once; later calls get them back from the tag.
        if (convertView == null) {
            holder = new AskItemHolder(this);
            // Inflating with a null parent means the root view's layout parameters are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.ask_list_item, null);
            holder.icon = (CircleImage) convertView.findViewById(R.id.user_icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.sex = (ImageView) convertView.findViewById(R.id.sex);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.viewCount = (TextView) convertView.findViewById(R.id.view_count);
            holder.comment = (TextView) convertView.findViewById(R.id.comment);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (AskItemHolder) convertView.getTag();
        }
        // Logs the icon path each time a row is bound.
        Log.d("TAG", "\u56FE\u7247\u6587\u4EF6\u94FE\u63A5\u4E3Ahttp://203.0.113.10/files/" + items.get(position).get("icon").toString());
        // The same default bitmap fills both placeholder arguments. Every row's map must hold
        // non-null values for icon and the other keys read below, since toString on a missing
        // value throws.
        bitmapLoader.display(holder.icon, "http://www.jobs.example/site/" + items.get(position).get("icon").toString(), defaultBitmap, defaultBitmap);
        holder.name.setText(items.get(position).get("nickname").toString());
        // Only an img value containing the upload path gets the fixed marker before the content.
        // The else branch still sets the text, so a recycled row never keeps an earlier marker.
        if (items.get(position).get("img").toString().contains("Public/uploads/")) {
            holder.content.setText("\u3010\u56FE\u3011" + items.get(position).get("content").toString());
        } else {
            holder.content.setText(items.get(position).get("content").toString());
        }
        holder.time.setText(timeFormatter.formatTimestamp(items.get(position).get("updated_at").toString()));
        // The TypeBean lookup result is cast to Integer and used as a drawable resource id.
        holder.sex.setImageResource((Integer) new TypeBean().getSexImgMap(items.get(position).get("sex").toString()));
        holder.type.setText("\u3010" + new TypeBean().getAskTypeMap(items.get(position).get("type").toString()) + "\u3011");
        holder.viewCount.setText(items.get(position).get("view_count").toString());
        holder.comment.setText(items.get(position).get("comment_count").toString());
        return convertView;
    }
}
