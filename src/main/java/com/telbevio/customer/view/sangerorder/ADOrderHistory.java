/*
 * Fills order history rows from BMOrderHistory items. Each row shows the number of uploaded files,
 * the creation time, the comment when present and the first file's image. When the courier has a
 * contact number, a phone icon appears, and tapping it passes the row position to
 * ACOrderHistory.call.
 */
package com.telbevio.customer.view.sangerorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.sangerorder.BMOrderHistory;
import com.telbevio.customer.utils.FinalData;

import java.util.List;

public class ADOrderHistory extends ADBase<BMOrderHistory> {
    private Context context;
    private List<BMOrderHistory> list;
    private ACOrderHistory activity;

    public ADOrderHistory(Context context, List<BMOrderHistory> objects, ACOrderHistory activity) {
        super(context, objects);
        this.list = objects;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every visibility is set explicitly below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_orderhistory, parent, false);
        }
        ImageView iv_pic = (ImageView) ActivityUtil.get(convertView, R.id.iv_pic);
        TextView tv_num = (TextView) ActivityUtil.get(convertView, R.id.tv_num);
        TextView tv_time = (TextView) ActivityUtil.get(convertView, R.id.tv_time);
        TextView tv_comment = (TextView) ActivityUtil.get(convertView, R.id.tv_comment);
        ImageView iv_phone = (ImageView) ActivityUtil.get(convertView, R.id.iv_phone);
        BMOrderHistory item = list.get(position);
        // The file count is followed by the piece string, such as "3" plus that text.
        tv_num.setText(item.getUploadFiles().size()+ context.getString(R.string.piece));
        tv_time.setText(item.getCreatedDttm());
        // A null or empty comment hides the text. The other branch resets it to VISIBLE because a
        // recycled row may have been hidden.
        if (item.getComment()==null||"".equals(item.getComment()))
            tv_comment.setVisibility(View.GONE);
        else
        {
            tv_comment.setVisibility(View.VISIBLE);
            tv_comment.setText(item.getComment());
        }
        // Each item needs a non-empty file list, or get(0) throws IndexOutOfBoundsException. The
        // image URL is BASE_URL with the first path appended.
        Glide.with(context).load(FinalData.BASE_URL+item.getUploadFiles().get(0)).into(iv_pic);
        // getCourier() must be non-null. The listener is attached only when a number exists, and
        // the row position decides which order is called.
        if (item.getCourier().getContactNumber()==null)
            iv_phone.setVisibility(View.GONE);
        else {
            iv_phone.setVisibility(View.VISIBLE);
            iv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.call(position);
                }
            });
        }


        return convertView;
    }
}
