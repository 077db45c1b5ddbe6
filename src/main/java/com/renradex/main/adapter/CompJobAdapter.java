/*
 * Binds job maps to rows of the comp_job_item layout, showing update time, a job-type icon, title,
 * check state, pay type and area. Recycled rows are rebound through a CompJobViewHolder kept as
 * the view tag. The hideCheckState flag, fixed at construction, decides whether the check-state
 * label is shown. The two-argument constructor sets it to false.
 */
package com.renradex.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.elnonix.bean.TypeBean;
import net.elnonix.main.R;
import net.elnonix.tool.TimestampFormatter;

public class CompJobAdapter extends BaseAdapter{

    private List<Map<String,Object>> items;
    private LayoutInflater inflater;
    private TimestampFormatter dateFormatter;
    /**
     * When true, every row hides its check-state label, though the label's text is still set.
     */
    private boolean hideCheckState;

    public CompJobAdapter() {

    }

    public CompJobAdapter(Context context, List<Map<String, Object>> items){
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        dateFormatter = new TimestampFormatter();
        hideCheckState = false;
    }

    public CompJobAdapter(Context context, List<Map<String, Object>> items,boolean hideCheckState){
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        dateFormatter = new TimestampFormatter();
        this.hideCheckState = hideCheckState;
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
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        CompJobViewHolder viewHolder;

        // Only a null v inflates and looks up views. A recycled v brings its holder back through
        // the tag.
        if (v == null){
            viewHolder = new CompJobViewHolder(this);
            v = inflater.inflate(R.layout.comp_job_item,null);
            viewHolder.typeImage = (ImageView)v.findViewById(R.id.type_img);
            viewHolder.title = (TextView)v.findViewById(R.id.title);
            viewHolder.checked = (TextView)v.findViewById(R.id.checked);
            viewHolder.area = (TextView)v.findViewById(R.id.area);
            viewHolder.payType = (TextView)v.findViewById(R.id.pay_type);
            viewHolder.time = (TextView)v.findViewById(R.id.time);

            //设置tag
            v.setTag(viewHolder);
        }else {
            viewHolder = (CompJobViewHolder)v.getTag();
        }

        String time = dateFormatter.formatTimestamp(items.get(i).get("updated_at").toString());
        viewHolder.time.setText(time);
        // The type lookup returns an Object holding a drawable id, so it is cast to Integer before
        // use.
        viewHolder.typeImage.setImageResource((Integer) new TypeBean().getJobTypeImgMap(items.get(i).get("type_id").toString()));

        viewHolder.title.setText(items.get(i).get("title").toString());
        // Visibility is set in both branches because a recycled row may still carry the other
        // state.
        if(hideCheckState){
            viewHolder.checked.setVisibility(View.GONE);
        }else {
            viewHolder.checked.setVisibility(View.VISIBLE);
        }
        // TypeBean turns the raw is_checked and pay_type codes into display text. A new TypeBean
        // is built for each lookup.
        viewHolder.checked.setText((new TypeBean().getJobCheckState(items.get(i).get("is_checked").toString())));
        viewHolder.payType.setText((new TypeBean().getPayTypeMap(items.get(i).get("pay_type").toString())));

        //工作区域
        viewHolder.area.setText(items.get(i).get("area").toString());

        return v;
    }


}
