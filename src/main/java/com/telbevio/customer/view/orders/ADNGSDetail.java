/*
 * Adapter that lists BMDefaultMap key/value pairs as plain rows using item_ngsdetail, with no
 * expand state or tap handling. Rows whose value is the marker string DNA_TITLE have both text
 * views hidden. Every other row shows the key with any HTML-like tags removed, next to its value.
 */
package com.telbevio.customer.view.orders;

import android.annotation.SuppressLint;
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

public class ADNGSDetail extends ADBase<BMDefaultMap> {

    private Context context;
    private List<BMDefaultMap> list;

    public ADNGSDetail(Context context, List<BMDefaultMap> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ngsdetail, parent, false);
        }
        TextView key = ActivityUtil.get(convertView, R.id.tv_key);
        TextView value = ActivityUtil.get(convertView, R.id.tv_value);

        BMDefaultMap bm = list.get(position);
        // The marker row keeps its slot in the list, but both of its text views are gone.
        if ("DNA_TITLE".equals(bm.getValue())) {
            key.setVisibility(View.GONE);
            value.setVisibility(View.GONE);
        } else {
            // Made visible again explicitly because a reused view may come from a hidden marker
            // row.
            key.setVisibility(View.VISIBLE);
            value.setVisibility(View.VISIBLE);

            if (bm.getKey() != null && !"".equals(bm.getKey())) {
                // strip HTML tags from the key
                String re = "\\<[^\\>]*\\>";
                // The pattern removes every run from '<' to the next '>', e.g. "<b>Read</b>
                // length" becomes "Read length".
                key.setText(bm.getKey().replaceAll(re, ""));
            } else {
                // A null or empty key skips the regex and is set as it is.
                key.setText(bm.getKey());
            }
            value.setText(bm.getValue());
        }


        return convertView;
    }
}
