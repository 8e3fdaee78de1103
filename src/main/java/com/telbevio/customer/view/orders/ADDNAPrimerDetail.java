/*
 * Adapter that shows BMDefaultMap entries as key/value rows from item_ngsdetail. The marker string
 * DNA_TITLE selects two special row styles. Each branch sets the background and both visibilities,
 * because recycled rows may carry the previous row's style.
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
import com.telbevio.customer.bean.orders.BMDefaultMap;

import java.util.List;

public class ADDNAPrimerDetail extends ADBase<BMDefaultMap> {
    private List<BMDefaultMap> list;
    private Context context;

    public ADDNAPrimerDetail(Context context, List<BMDefaultMap> lists) {
        super(context, lists);
        list = lists;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ngsdetail, parent, false);
        }
        TextView tv_key = ActivityUtil.get(convertView, R.id.tv_key);
        TextView tv_value = ActivityUtil.get(convertView, R.id.tv_value);

        BMDefaultMap bm = list.get(position);
        // A key of DNA_TITLE makes a heading row: grey background, key hidden, and the value shown
        // as the heading text.
        if ("DNA_TITLE".equals(bm.getKey())) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.graybackground));
            tv_key.setVisibility(View.GONE);
            tv_value.setText(bm.getValue());
            tv_value.setVisibility(View.VISIBLE);
        } else if ("DNA_TITLE".equals(bm.getValue())) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            tv_key.setVisibility(View.GONE);
            tv_value.setVisibility(View.GONE);
        }else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            if (bm.getKey()!=null&&!"".equals(bm.getKey())){
                // strip HTML tags from the key
                tv_key.setText(bm.getKey().replaceAll("\\<[^\\>]*\\>", ""));
            }else {
                // A null or empty key is passed to setText unchanged, so the tag-stripping
                // replaceAll never runs on null.
                tv_key.setText(bm.getKey());
            }
            tv_value.setText(bm.getValue());
            tv_key.setVisibility(View.VISIBLE);
            tv_value.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
