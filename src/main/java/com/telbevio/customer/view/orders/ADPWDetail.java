/*
 * Adapter for the reaction rows of ACGADetail, one collapsible row per BMSangerOrderReactions
 * bean. getView reuses or inflates item_pwdetail and fills the sample name, DNA length text,
 * vector, status text and comments. It then opens or closes the detail block from the bean's open
 * flag. A head tap sends the position to the activity's open method, and the row redraws from the
 * bean once that flag changes.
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
import com.telbevio.customer.bean.orders.BMSangerOrderReactions;

import java.util.List;

public class ADPWDetail extends ADBase<BMSangerOrderReactions> {

    private Context context;
    private List<BMSangerOrderReactions> list;
    private ACGADetail activity;

    public ADPWDetail(Context context, List<BMSangerOrderReactions> list, ACGADetail activity) {
        super(context, list);
        this.list = list;
        this.context = context;
        this.activity = activity;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pwdetail, parent, false);
        }
        RelativeLayout head = ActivityUtil.get(convertView, R.id.rl_head);
        LinearLayout detail = ActivityUtil.get(convertView, R.id.ly_detail);
        TextView name = ActivityUtil.get(convertView, R.id.tv_name);
        TextView length = ActivityUtil.get(convertView, R.id.tv_length);
        TextView vector = ActivityUtil.get(convertView, R.id.tv_vector);
        TextView status = ActivityUtil.get(convertView, R.id.tv_status);
        TextView notes = ActivityUtil.get(convertView, R.id.tv_notes);
        ImageView arrow = ActivityUtil.get(convertView, R.id.iv_arrow);
        BMSangerOrderReactions bm = list.get(position);
        name.setText(bm.getSampleName());
        // The length is set from the bean's ready-made text rather than from a number, so no int
        // is mistaken for a resource id.
        length.setText(bm.getDNALengthStr());
        vector.setText(bm.getVector());
        status.setText(bm.getSampleStatusStr());
        notes.setText(bm.getSampleComments());
        // Both visibility and arrow are set on each bind because row views are reused between
        // positions.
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
                // The final position is captured per bind, and the listener is replaced each time,
                // so a recycled head reports the right row.
                activity.open(position);
            }
        });
        return convertView;
    }
}
