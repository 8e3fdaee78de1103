/*
 * Adapter that shows BMMBRnaSample beans as collapsible rows in ACMBRnaDetail. getView reuses the
 * supplied row view when there is one, writes the sample name into both the title and the
 * plate-or-sample field, and writes the sample index and the note into the detail block. The
 * bean's open flag alone decides whether that block and the down arrow show. A head tap hands the
 * position to the activity's open method, which is expected to change that flag.
 */
package com.telbevio.customer.view.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.BMMBRnaSample;

import java.util.List;

public class ADMBRnaDetail extends ADBase<BMMBRnaSample> {

    private Context context;
    private List<BMMBRnaSample> list;
    private ACMBRnaDetail activity;

    public ADMBRnaDetail(Context context, List<BMMBRnaSample> list, ACMBRnaDetail activity) {
        super(context, list);
        this.list = list;
        this.context = context;
        this.activity = activity;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mbrnadetail, parent, false);
        }
        RelativeLayout head  = ActivityUtil.get(convertView, R.id.rl_head);
        LinearLayout detail = ActivityUtil.get(convertView, R.id.ly_detail);
        TextView name = ActivityUtil.get(convertView, R.id.tv_name);
        TextView plateorsample = ActivityUtil.get(convertView, R.id.tv_plateorsample);
        TextView plateortube = ActivityUtil.get(convertView, R.id.tv_plateortube);
        TextView notes = ActivityUtil.get(convertView, R.id.tv_notes);
        ImageView arrow = ActivityUtil.get(convertView, R.id.iv_arrow);
        BMMBRnaSample bm = list.get(position);
        name.setText(bm.getSampleName());
        plateorsample.setText(bm.getSampleName());
        // The empty-string concatenation makes the index a String, so it is displayed as a number
        // rather than looked up as a resource id.
        plateortube.setText(bm.getSampleIndex() + "");
        notes.setText(bm.getNote());
        // Visibility and arrow are reset on both paths, since convert views move between positions
        // and would otherwise keep another row's state.
        if (bm.isOpen()) {
            detail.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.mipmap.arrowdown);
        } else {
            detail.setVisibility(View.GONE);
            arrow.setImageResource(R.mipmap.right_arrow);
        }

        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a recycled head always reports the
                // position it currently shows.
                activity.open(position);
            }
        });

        return convertView;
    }
}
