/*
 * Adapter for the mini-gene sequence list in ACOligoDetail, one collapsible row per BMMiniGENESeq
 * bean. getView reuses or inflates item_seqdetail. It titles the row with the sequence name and
 * length, and puts the sequence and the protection and phosphorylation texts into the detail
 * block. Whether that block is open comes from the bean's open flag, and head taps go back to the
 * activity through openMini.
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
import com.telbevio.customer.bean.orders.BMMiniGENESeq;

import java.util.List;

public class ADMiniSeqDetail extends ADBase<BMMiniGENESeq> {

    private Context context;
    private List<BMMiniGENESeq> list;
    private ACOligoDetail activity;

    public ADMiniSeqDetail(Context context, List<BMMiniGENESeq> list, ACOligoDetail activity) {
        super(context, list);
        this.list = list;
        this.context = context;
        this.activity = activity;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_seqdetail, parent, false);
        }
        RelativeLayout head  = ActivityUtil.get(convertView, R.id.rl_head);
        LinearLayout detail = ActivityUtil.get(convertView, R.id.ly_detail);
        TextView name = ActivityUtil.get(convertView, R.id.tv_name);
        TextView sequence = ActivityUtil.get(convertView, R.id.tv_sequence);
        TextView addprotectionnt = ActivityUtil.get(convertView, R.id.tv_addprotectionnt);
        TextView phosphorylation = ActivityUtil.get(convertView, R.id.tv_phosphorylation);

        BMMiniGENESeq bm = list.get(position);
        // The title is the name with the sequence length in brackets, e.g. name "Seq1" with
        // sequence "ACGTAC" gives "Seq1(6)". The sequence must not be null here, or length()
        // throws.
        name.setText(bm.getSequenceName() + "(" + bm.getSequence().length() + ")");
        sequence.setText(bm.getSequence());
        addprotectionnt.setText(bm.getIsAddProtectionNtStr());
        phosphorylation.setText(bm.getIsPhosphorylationStr());
        ImageView arrow = ActivityUtil.get(convertView, R.id.iv_arrow);

        // Reset on both branches because the row view may be recycled from an expanded position.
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
                // This list reports taps through openMini. ADPrimerDetail reports to the same
                // activity through open, so the two lists stay separate.
                activity.openMini(position);
            }
        });

        return convertView;
    }
}
