/*
 * Binds one row per BMGSNGSDetail in an adapter list: the sequence name plus a three-step progress
 * track made of three circle views, two connecting lines and three step labels, all inside
 * item_gsseq. getView inflates a row only when no recycled view is passed in, looks up every
 * child, then picks one of four fixed styles from isShowProgress and the percentage string. Each
 * style rewrites the size, background and color of all nine track views, so a recycled row never
 * keeps the previous item's track. The list given to the constructor is handed to ADBase and is
 * also read here by position.
 */
package com.telbevio.customer.view.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.BMGSNGSDetail;

import java.util.List;

/**
 * A reached step shows the yellow circle drawable sized by Dp2Px(context, 14) and yellow label and
 * line colors. A pending step shows the gray drawable sized by Dp2Px(context, 10) and
 * lightdefaultfont colors.
 */
public class ADGSNGSSeqDetail extends ADBase<BMGSNGSDetail> {
    /**
     * Holds the same list reference passed to super, so getView reads whatever that list object
     * holds at bind time.
     */
    private List<BMGSNGSDetail> list;
    private Context context;

    public ADGSNGSSeqDetail(Context context, List<BMGSNGSDetail> data) {
        super(context, data);
        this.list = data;
        this.context = context;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a null convertView is inflated. A recycled row is reused as it is, which is why
        // every branch below resets each track view. Passing parent with attachToRoot false lets
        // the XML root's layout params apply without adding the row to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gsseq, parent, false);
        }

        // Each id must exist in item_gsseq, because the results are cast and used without null
        // checks.
        TextView tv_name = (TextView) ActivityUtil.get(convertView, R.id.tv_name);
        View v_left = ActivityUtil.get(convertView, R.id.v_left);
        View v_middle = ActivityUtil.get(convertView, R.id.v_middle);
        View v_right = ActivityUtil.get(convertView, R.id.v_right);
        View v_left_line = ActivityUtil.get(convertView, R.id.v_left_line);
        View v_right_line = ActivityUtil.get(convertView, R.id.v_right_line);
        TextView tv_underdesign = (TextView) ActivityUtil.get(convertView, R.id.tv_underdesign);
        TextView tv_genesynthesis = (TextView) ActivityUtil.get(convertView, R.id.tv_genesynthesis);
        TextView tv_finalqc = (TextView) ActivityUtil.get(convertView, R.id.tv_finalqc);

        // position must be within the list, or List.get throws IndexOutOfBoundsException.
        final BMGSNGSDetail data = list.get(position);

        tv_name.setText(data.getSequenceName());

        // A String switch throws NullPointerException on null, so the null test must stay ahead of
        // it.
        if(data.isShowProgress() && data.getPercentageProgress() != null) {
            if (data.getPercentageProgress() != null) {
                // Matching is exact and case-sensitive. Only "100%" and "50%" have cases, so
                // "50.0%", "75%" or "0%" all fall to default.
                switch (data.getPercentageProgress()) {
                    // All three steps are reached: every circle is yellow at size 14, and both
                    // lines and all three labels are yellow.
                    case "100%": {
                        // v_left gets params with no rules, so the RelativeLayout places it at its
                        // top-left. The middle and right circles need CENTER_IN_PARENT and
                        // ALIGN_PARENT_RIGHT added each time, because new params replace any rules
                        // from the XML. These params also require the circles to sit in a
                        // RelativeLayout.
                        v_left.setLayoutParams(new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 14), ActivityUtil.Dp2Px(context, 14)));
                        v_left.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
                        tv_underdesign.setTextColor(context.getResources().getColor(R.color.yellow));
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 14), ActivityUtil.Dp2Px(context, 14));
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        v_middle.setLayoutParams(lp);
                        v_middle.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
                        v_left_line.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                        tv_genesynthesis.setTextColor(context.getResources().getColor(R.color.yellow));
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 14), ActivityUtil.Dp2Px(context, 14));
                        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        v_right.setLayoutParams(lp1);
                        v_right.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
                        tv_finalqc.setTextColor(context.getResources().getColor(R.color.yellow));
                        v_right_line.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                        break;
                    }
                    // The first two steps are reached: left and middle are yellow at 14 and
                    // v_left_line is yellow. The right circle drops to gray at 10, and the right
                    // line and final label turn lightdefaultfont.
                    case "50%": {
                        v_left.setLayoutParams(new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 14), ActivityUtil.Dp2Px(context, 14)));
                        v_left.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
                        tv_underdesign.setTextColor(context.getResources().getColor(R.color.yellow));
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 14), ActivityUtil.Dp2Px(context, 14));
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        v_middle.setLayoutParams(lp);
                        v_middle.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
                        v_left_line.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                        tv_genesynthesis.setTextColor(context.getResources().getColor(R.color.yellow));
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 10), ActivityUtil.Dp2Px(context, 10));
                        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        v_right.setLayoutParams(lp1);
                        v_right.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_gray));
                        tv_finalqc.setTextColor(context.getResources().getColor(R.color.lightdefaultfont));
                        v_right_line.setBackgroundColor(context.getResources().getColor(R.color.lightdefaultfont));
                        break;
                    }

                    // Any other non-null percentage reaches only the first step: middle and right
                    // are gray at 10, and both lines and the last two labels use lightdefaultfont.
                    default: {
                        v_left.setLayoutParams(new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 14), ActivityUtil.Dp2Px(context, 14)));
                        v_left.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
                        tv_underdesign.setTextColor(context.getResources().getColor(R.color.yellow));
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 10), ActivityUtil.Dp2Px(context, 10));
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        v_middle.setLayoutParams(lp);
                        v_middle.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_gray));
                        v_left_line.setBackgroundColor(context.getResources().getColor(R.color.lightdefaultfont));
                        tv_genesynthesis.setTextColor(context.getResources().getColor(R.color.lightdefaultfont));
                        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 10), ActivityUtil.Dp2Px(context, 10));
                        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        v_right.setLayoutParams(lp1);
                        v_right.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_gray));
                        tv_finalqc.setTextColor(context.getResources().getColor(R.color.lightdefaultfont));
                        v_right_line.setBackgroundColor(context.getResources().getColor(R.color.lightdefaultfont));
                        break;
                    }

                }
            }
        }else{
            // When progress is hidden or has no percentage, all three steps are gray, including the first.
            v_left.setLayoutParams(new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 10), ActivityUtil.Dp2Px(context, 10)));
            // Unlike default, this branch also shrinks v_left to 10 and grays its label. A row
            // with isShowProgress false therefore looks the same whatever its percentage.
            v_left.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_gray));
            tv_underdesign.setTextColor(context.getResources().getColor(R.color.lightdefaultfont));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 10), ActivityUtil.Dp2Px(context, 10));
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            v_middle.setLayoutParams(lp);
            v_middle.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_gray));
            v_left_line.setBackgroundColor(context.getResources().getColor(R.color.lightdefaultfont));
            tv_genesynthesis.setTextColor(context.getResources().getColor(R.color.lightdefaultfont));
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 10), ActivityUtil.Dp2Px(context, 10));
            lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            v_right.setLayoutParams(lp1);
            v_right.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_gray));
            tv_finalqc.setTextColor(context.getResources().getColor(R.color.lightdefaultfont));
            v_right_line.setBackgroundColor(context.getResources().getColor(R.color.lightdefaultfont));
        }

        // The same object is returned whether it was inflated or recycled, now rebound to this
        // position.
        return convertView;
    }
}
