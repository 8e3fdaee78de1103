package com.telbevio.customer.view.sangerorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;

import java.util.List;

/**
 * Grid adapter for ACSangerOrder's picture list. An entry equal to the adddefault string draws as
 * an add button that calls activity.add. Every other entry is a path loaded with Glide, with a
 * delete button and a tap that opens the detail view, both reported back to the activity.
 */
public class ADSangerGV extends ADBase<String> {
    private Context context;
    private List<String> list;
    private ACSangerOrder activity;
    private int itemWidth;

    public ADSangerGV(Context context, List<String> objects, int itemWidth, ACSangerOrder activity) {
        super(context, objects);
        this.list = objects;
        this.context = context;
        this.activity = activity;
        this.itemWidth = itemWidth;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sangerpic, parent, false);
            // Layout params are set only on inflation. Recycled cells keep their itemWidth by
            // itemWidth square size.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemWidth, itemWidth);
            convertView.setLayoutParams(param);
        }
        ImageView iv_pic = (ImageView) ActivityUtil.get(convertView, R.id.iv_pic);
        ImageView iv_add = (ImageView) ActivityUtil.get(convertView, R.id.iv_add);
        ImageView iv_delete = (ImageView) ActivityUtil.get(convertView, R.id.iv_delete);


        // The add cell is recognised by content equality with the resource string, so that string
        // works as a sentinel among the paths.
        if (context.getString(R.string.adddefault).equals(list.get(position))) {
            // Both branches set all three visibilities, because a recycled cell may last have
            // shown the other kind of entry.
            iv_pic.setVisibility(View.GONE);
            iv_add.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.GONE);
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.add();
                }
            });
        } else {
            iv_pic.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.GONE);
            iv_delete.setVisibility(View.VISIBLE);
            // The entry string is passed to Glide as the image source.
            Glide.with(context).load(list.get(position)).into(iv_pic);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the bound position is reported; the activity removes the entry itself.
                    activity.delete(position);

                }
            });

            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail view receives the path itself, not the position.
                    activity.showDetail(list.get(position));
                }
            });
        }
        return convertView;
    }
}
