/*
 * Adapter that shows shipment tracking entries, each row giving the entry's info text and date
 * from item_express.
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
import com.telbevio.customer.bean.orders.BMExpressDetail;

import java.util.List;

public class ADExpress extends ADBase<BMExpressDetail> {
    private ACGADetail activity;
    private List<BMExpressDetail> list;
    private Context context;

    public ADExpress(Context context, List<BMExpressDetail> lists) {
        super(context, lists);
        list = lists;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_express, parent, false);
        }
        TextView tv_info = ActivityUtil.get(convertView, R.id.tv_info);
        TextView tv_date = ActivityUtil.get(convertView, R.id.tv_date);
        View v_top = ActivityUtil.get(convertView, R.id.v_top);
        ActivityUtil.get(convertView, R.id.v_circle);
        BMExpressDetail data = list.get(position);
        // v_top is hidden on row 0 and shown on every other row. Both branches are needed because
        // a recycled row 0 view can be reused further down the list.
        if(position==0){
            v_top.setVisibility(View.GONE);
        }else {
            v_top.setVisibility(View.VISIBLE);
        }
        tv_info.setText(data.getInfo());
        tv_date.setText(data.getDate());

        return convertView;
    }
}
