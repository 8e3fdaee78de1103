/*
 * Binds one row per BMGSSeqDetail using the same item_gsseq track as ADGSNGSSeqDetail: the
 * sequence name, a three-step circle-and-line progress track, and below it a list of progress
 * entries. getView chooses one of four fixed track styles from isShowProgress and the percentage
 * string. It rewrites every track view, so recycled rows carry nothing over. It then empties
 * ly_process and adds one fresh child from createItemView for each BMProgressDetail, in the order
 * the list returns them. The constructor's list is stored and read by position.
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
import com.telbevio.customer.bean.orders.BMGSSeqDetail;
import com.telbevio.customer.bean.orders.BMProgressDetail;

import java.util.List;

/**
 * Each step's state shows in two ways: the circle's size and drawable (yellow at Dp2Px 14 when
 * reached, gray at 10 otherwise), and the color of its label and its connecting line.
 */
public class ADGSSeqDetail extends ADBase<BMGSSeqDetail> {
    /**
     * Same reference handed to super. Rows are read from it by position on each bind.
     */
    private List<BMGSSeqDetail> list;
    private Context context;

    public ADGSSeqDetail(Context context, List<BMGSSeqDetail> data) {
        super(context, data);
        this.list = data;
        this.context = context;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Only a null convertView is inflated. attachToRoot false keeps the row detached while
            // still applying the XML root's params against parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gsseq,parent,false);
        }

        TextView tv_name = (TextView) ActivityUtil.get(convertView,R.id.tv_name);
        View v_left = ActivityUtil.get(convertView,R.id.v_left);
        View v_middle = ActivityUtil.get(convertView,R.id.v_middle);
        View v_right = ActivityUtil.get(convertView,R.id.v_right);
        View v_left_line = ActivityUtil.get(convertView,R.id.v_left_line);
        View v_right_line = ActivityUtil.get(convertView,R.id.v_right_line);
        TextView tv_underdesign = (TextView) ActivityUtil.get(convertView,R.id.tv_underdesign);
        TextView tv_genesynthesis = (TextView) ActivityUtil.get(convertView,R.id.tv_genesynthesis);
        TextView tv_finalqc = (TextView) ActivityUtil.get(convertView,R.id.tv_finalqc);
        // ly_process must be a LinearLayout in item_gsseq. It holds the progress-entry views
        // rebuilt on every bind.
        LinearLayout ly_process = (LinearLayout) ActivityUtil.get(convertView,R.id.ly_process);

        // An out-of-range position makes List.get throw.
        final BMGSSeqDetail data = list.get(position);

        tv_name.setText(data.getSequenceName());

        // The null test must come before the String switch, which throws NullPointerException on
        // null.
        if(data.isShowProgress() && data.getPercentageProgress() != null) {
        if (data.getPercentageProgress() != null) {
            // Only the exact strings "100%" and "50%" are matched. "50.0%" or "0%" take default.
            switch (data.getPercentageProgress()) {
                // Fully reached: all three circles are yellow at 14, and both lines and all labels
                // are yellow. Centering and right-alignment rules are rebuilt because new params
                // drop the XML ones.
                case "100%": {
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
                // Two steps reached: left and middle are yellow and v_left_line is yellow. v_right
                // drops to gray at 10, with the final label and right line in lightdefaultfont.
                case "50%":{
                    v_left.setLayoutParams(new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context,14),ActivityUtil.Dp2Px(context, 14)));
                    v_left.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
                    tv_underdesign.setTextColor(context.getResources().getColor(R.color.yellow));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context,14),ActivityUtil.Dp2Px(context, 14));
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

                // Any other non-null percentage reaches only the first step. Everything right of
                // v_left is gray and sized 10.
                default:{
                    v_left.setLayoutParams(new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context,14), ActivityUtil.Dp2Px(context,14)));
                    v_left.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_yellow));
                    tv_underdesign.setTextColor(context.getResources().getColor(R.color.yellow));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 10), ActivityUtil.Dp2Px(context,10));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    v_middle.setLayoutParams(lp);
                    v_middle.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_gray));
                    v_left_line.setBackgroundColor(context.getResources().getColor(R.color.lightdefaultfont));
                    tv_genesynthesis.setTextColor(context.getResources().getColor(R.color.lightdefaultfont));
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 10), ActivityUtil.Dp2Px(context,10));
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
                    // When progress is hidden or has no percentage, all steps are gray, including the first.
                    v_left.setLayoutParams(new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 10), ActivityUtil.Dp2Px(context,10)));
                    // Unlike default, v_left is also gray and small here, so a hidden-progress row
                    // looks the same whatever its percentage.
                    v_left.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_gray));
                    tv_underdesign.setTextColor(context.getResources().getColor(R.color.lightdefaultfont));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 10), ActivityUtil.Dp2Px(context,10));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    v_middle.setLayoutParams(lp);
                    v_middle.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_gray));
                    v_left_line.setBackgroundColor(context.getResources().getColor(R.color.lightdefaultfont));
                    tv_genesynthesis.setTextColor(context.getResources().getColor(R.color.lightdefaultfont));
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(context, 10), ActivityUtil.Dp2Px(context,10));
                    lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    v_right.setLayoutParams(lp1);
                    v_right.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_gray));
                    tv_finalqc.setTextColor(context.getResources().getColor(R.color.lightdefaultfont));
                    v_right_line.setBackgroundColor(context.getResources().getColor(R.color.lightdefaultfont));
        }

        // recycled rows still hold the previous item's progress views
        ly_process.removeAllViews();
        // A null or empty list leaves ly_process empty. Otherwise each entry adds one child, in
        // list order.
        if(data.getProgressDetailsExt() != null){
            for(BMProgressDetail progressDetail:data.getProgressDetailsExt()){
                ly_process.addView(createItemView(progressDetail));
            }
        }

        return convertView;
    }

    /**
     * Inflates a new view per call with no root. The layout_ attributes on view_gs_process_view's
     * root are therefore dropped, and addView gives the view ly_process's default params. The four
     * texts come straight from the bean. A null getter result shows as empty text, because
     * TextView treats null as "".
     */
    private View createItemView(BMProgressDetail bm){
        View view = View.inflate(context, R.layout.view_gs_process_view,null);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_process1 = (TextView) view.findViewById(R.id.tv_process1);
        TextView tv_process2 = (TextView) view.findViewById(R.id.tv_process2);
        TextView tv_comments = (TextView) view.findViewById(R.id.tv_comments);
        tv_date.setText(bm.getCreatedDttm());
        tv_process1.setText(bm.getExtProgress());
        tv_process2.setText(bm.getExtProgressSecondary());
        tv_comments.setText(bm.getComment());

        return view;
    }
}
