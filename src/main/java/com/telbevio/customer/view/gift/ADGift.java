/*
 * Fills gift-exchange rows from BMGift items. getView reuses a recycled row when given one and
 * loads the picture with Glide from the gift's image URL. It then writes the text fields and
 * branches on isSend. Because rows are recycled, both branches set the status text and the courier
 * line's visibility explicitly, so a row never keeps the state of the gift it showed before.
 */
package com.telbevio.customer.view.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.gift.BMGift;

import java.util.List;

/**
 * Gift exchange rows: picture, name, points spent, quantity, date, and whether it has been sent
 * (with courier and ticket number once it has).
 */
public class ADGift extends ADBase<BMGift> {

    public ADGift(Context context, List<BMGift> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_gift, null);
        }
        BMGift gift = getItem(position);
        ImageView iv_pic = convertView.findViewById(R.id.iv_pic);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_integral = convertView.findViewById(R.id.tv_integral);
        TextView tv_quantity = convertView.findViewById(R.id.tv_quantity);
        TextView tv_date = convertView.findViewById(R.id.tv_date);
        TextView tv_status = convertView.findViewById(R.id.tv_status);
        TextView tv_express = convertView.findViewById(R.id.tv_express);

        Glide.with(getContext()).load(gift.getImgURL()).into(iv_pic);
        tv_name.setText(gift.getGiftName());
        // Points spent followed by the 积分 unit, e.g. 200 shows as "200积分".
        tv_integral.setText(gift.getExchangeIntegral() + "积分");
        // e.g. a quantity of 2 shows as "x2".
        tv_quantity.setText("x" + gift.getQuantity());
        tv_date.setText(gift.getExchangedDate());
        if (gift.isSend()) {
            tv_status.setText("已发货");
            tv_express.setVisibility(View.VISIBLE);
            // textOf turns a missing company or ticket into an empty string, so a sent gift with
            // no ticket number shows the company name and a trailing space rather than "null".
            tv_express.setText(textOf(gift.getExpressCompany()) + " " + textOf(gift.getExpressTicket()));
        } else {
            tv_status.setText("未发货");
            tv_express.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Null becomes "", and any other string is returned unchanged.
     */
    private String textOf(String s) {
        return s == null ? "" : s;
    }
}
