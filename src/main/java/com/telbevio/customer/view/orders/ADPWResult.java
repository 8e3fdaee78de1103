/*
 * Binds BMPWResult beans into item_pwresult rows for ACGAResult, reusing a row view when one is
 * supplied. The head shows the sample name. The sample status, assembly result and assembly length
 * texts sit in the collapsible block. The adapter keeps no expand state of its own; each bind
 * reads the flag again from the bean.
 */
package com.telbevio.customer.view.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.BMPWResult;

import java.util.List;

/**
 * Result rows. Each tap sends the row index to the activity through openPW; a row shows its
 * detail while its open flag is set.
 */
public class ADPWResult extends ADBase<BMPWResult> {

    private Context context;
    private List<BMPWResult> list;
    private ACGAResult activity;

    public ADPWResult(Context context, List<BMPWResult> list, ACGAResult activity) {
        super(context, list);
        this.list = list;
        this.context = context;
        this.activity = activity;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pwresult, parent, false);
        }
        RelativeLayout head = ActivityUtil.get(convertView, R.id.rl_head);
        LinearLayout detail = ActivityUtil.get(convertView, R.id.ly_detail);
        TextView name = ActivityUtil.get(convertView, R.id.tv_name);
        TextView samplestatus = ActivityUtil.get(convertView, R.id.tv_samplestatus);
        TextView assemblylength = ActivityUtil.get(convertView, R.id.tv_assemblylength);
        TextView result = ActivityUtil.get(convertView, R.id.tv_result);
        BMPWResult bm = list.get(position);
        name.setText(bm.getSampleName());
        samplestatus.setText(bm.getSampleStatusStr());
        result.setText(bm.getAssemblyResultStatus());
        assemblylength.setText(bm.getAssemblyLengthStr());
        // Unlike the other detail rows, this layout has no arrow to swap, so only the block's
        // visibility follows the flag. It is set on every bind so a reused view cannot keep
        // another row's state.
        detail.setVisibility(bm.isOpen() ? View.VISIBLE : View.GONE);

        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reports only the index. The detail opens or closes when getView runs
                // again after the activity changes the bean.
                activity.openPW(position);
            }
        });
        return convertView;
    }
}
