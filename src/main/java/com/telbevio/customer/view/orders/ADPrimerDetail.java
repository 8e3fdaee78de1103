/*
 * Adapter for the primer list in ACOligoDetail, one collapsible row per BMOligoPrimer bean.
 * getView reuses or inflates item_primerdetail and fills the name, sequence, base count, scale,
 * tubes, purification and the three modification fields. The scale text gets one of two unit
 * suffixes, chosen by a flag fixed at construction. The bean's open flag drives the detail block
 * and arrow, and head taps go to the activity's open method, separate from the openMini path of
 * the mini-gene list.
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
import com.telbevio.customer.bean.orders.BMOligoPrimer;

import java.util.List;

public class ADPrimerDetail extends ADBase<BMOligoPrimer> {

    private Context context;
    private List<BMOligoPrimer> list;
    private ACOligoDetail activity;
    /**
     * Fixed at construction, so every row of one adapter uses the same unit suffix for its scale.
     */
    private boolean IsNmole;

    public ADPrimerDetail(Context context, List<BMOligoPrimer> list, ACOligoDetail activity, boolean IsNmole) {
        super(context, list);
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.IsNmole = IsNmole;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_primerdetail, parent, false);
        }
        RelativeLayout head  = ActivityUtil.get(convertView, R.id.rl_head);
        LinearLayout detail = ActivityUtil.get(convertView, R.id.ly_detail);

        TextView name = ActivityUtil.get(convertView, R.id.tv_name);
        TextView sequence = ActivityUtil.get(convertView, R.id.tv_sequence);
        TextView primerlength = ActivityUtil.get(convertView, R.id.tv_primerlength);
        TextView scale = ActivityUtil.get(convertView, R.id.tv_scale);
        TextView tubes = ActivityUtil.get(convertView, R.id.tv_tubes);
        TextView purification = ActivityUtil.get(convertView, R.id.tv_purification);
        TextView fivemodification = ActivityUtil.get(convertView, R.id.tv_fivemodification);
        TextView threemodification = ActivityUtil.get(convertView, R.id.tv_threemodification);
        TextView internalmodification = ActivityUtil.get(convertView, R.id.tv_internalmodification);
        ImageView arrow = ActivityUtil.get(convertView, R.id.iv_arrow);

        BMOligoPrimer bm = list.get(position);
        name.setText(bm.getPrimerName());
        sequence.setText(bm.getSequence());
        primerlength.setText(bm.getBasenumber());
        // The suffix is appended directly after the quantity, e.g. quantity 5 gives "5Nmole" when
        // the flag is set and "5OD" otherwise.
        if (IsNmole) {
            scale.setText(bm.getQuantity() + "Nmole");
        } else {
            scale.setText(bm.getQuantity() + "OD");
        }
        tubes.setText(bm.getTubes());
        purification.setText(bm.getPurityType());
        fivemodification.setText(bm.getMFive());
        threemodification.setText(bm.getMThree());
        internalmodification.setText(bm.getMOther());
        // Visibility and arrow are set on both branches because a recycled row may carry the
        // previous position's expanded state.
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
                // Only the position is passed. The activity is expected to change the bean's open
                // flag, and the row redraws from that flag.
                activity.open(position);
            }
        });

        return convertView;
    }
}
