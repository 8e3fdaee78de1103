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
import com.telbevio.customer.bean.sangerorder.BMPicPath;

import java.util.List;

/**
 * Grid adapter for ACSelectPic. Each cell loads its item's path with Glide and shows a check mark
 * when isChoose is set. A tap calls choose(position), which flips the flag and calls
 * notifyDataSetChanged, so the check marks redraw from the updated items.
 */
public class ADSelectPicGV extends ADBase<BMPicPath> {
    private Context context;
    private List<BMPicPath> list;
    private ACSelectPic activity;
    private int itemWidth;

    public ADSelectPicGV(Context context, List<BMPicPath> objects, int itemWidth, ACSelectPic activity) {
        super(context, objects);
        this.list = objects;
        this.context = context;
        this.activity = activity;
        this.itemWidth = itemWidth;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_showpic, parent, false);
            // Cells are squares itemWidth on each side, set once when the view is inflated.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemWidth, itemWidth);
            convertView.setLayoutParams(param);
        }
        ImageView iv_pic=(ImageView)ActivityUtil.get(convertView,R.id.iv_pic);
        ImageView iv_choose=(ImageView)ActivityUtil.get(convertView,R.id.iv_choose);
        BMPicPath item = list.get(position);
        Glide.with(context).load(item.getPath()).into(iv_pic);
        // Both visibility states are set, because a recycled cell may carry an earlier item's
        // check mark.
        if (item.isChoose())
            iv_choose.setVisibility(View.VISIBLE);
        else
            iv_choose.setVisibility(View.GONE);
        // The listener is replaced on every bind, so a recycled cell reports its current position.
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.choose(position);
            }
        });
        return convertView;
    }
}
