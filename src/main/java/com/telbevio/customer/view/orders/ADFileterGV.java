/*
 * Adapter for a grid of filter labels. The label at the position given to the constructor is drawn
 * as selected in white on the default button background, and all others are drawn in gray.
 */
package com.telbevio.customer.view.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;

import java.util.List;

public class ADFileterGV extends ADBase<String> {
    private List<String> list;
    private Context context;
    /**
     * Index of the highlighted label; it is fixed when the adapter is built, and a value outside
     * the list, such as -1, highlights none.
     */
    private int nowposition;

    public ADFileterGV(Context context, List<String> lists, int position) {
        super(context, lists);
        list = lists;
        this.context = context;
        nowposition=position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false);
        }
        TextView tv_filter = ActivityUtil.get(convertView, R.id.tv_filter);
        tv_filter.setText(list.get(position));
        // Both branches set the text color and background, because convertView may be a recycled
        // cell that was last drawn as selected.
        if(position==nowposition){
            tv_filter.setTextColor(context.getResources().getColor(R.color.white));
            tv_filter.setBackground(context.getResources().getDrawable(R.drawable.bg_default_btn));
        }else {
            tv_filter.setTextColor(context.getResources().getColor(R.color.defaultfont));
            tv_filter.setBackground(context.getResources().getDrawable(R.drawable.bg_corners_gray));
        }
        return convertView;
    }
}
