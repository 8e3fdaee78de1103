/*
 * Adapter that shows each BMPWSample as a single line holding its sample name, reusing
 * item_reaction rows, with no expand state or tap handling.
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
import com.telbevio.customer.bean.orders.BMPWSample;

import java.util.List;

public class ADPWSampleDetail extends ADBase<BMPWSample> {

    private Context context;
    private List<BMPWSample> list;

    public ADPWSampleDetail(Context context, List<BMPWSample> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reaction, parent, false);
        }
        TextView name = ActivityUtil.get(convertView, R.id.tv_name);
        BMPWSample bm = list.get(position);
        // Only the name is bound, so a reused view needs no other field reset.
        name.setText(bm.getSampleName());
        return convertView;
    }
}
