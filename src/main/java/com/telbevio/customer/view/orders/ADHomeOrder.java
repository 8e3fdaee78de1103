/*
 * Binds one row per BMOrder in a home order list: tracking number, status, date, service line and
 * type, order name, a business-line picture, a price and a favorite label. getView inflates
 * item_home_order only when nothing is recycled, then sets every shown field from the bean on each
 * bind. The picture is a bundled mipmap chosen by the numeric business line, or, for one code, a
 * URL loaded with Glide. The price appears only once the order status reaches 30.
 */
package com.telbevio.customer.view.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.BMOrder;

import java.util.List;

public class ADHomeOrder extends ADBase<BMOrder> {
    private List<BMOrder> list;
    private Context context;

    public ADHomeOrder(Context context, List<BMOrder> data) {
        super(context, data);
        this.list = data;
        this.context = context;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no root, so the row's root layout_ attributes are dropped and the
            // parent applies its own default params when it adds the row.
            convertView = View.inflate(context, R.layout.item_home_order,null);
        }
        TextView tv_tracking_number = (TextView) ActivityUtil.get(convertView,R.id.tv_tracking_number);
        TextView tv_status = (TextView) ActivityUtil.get(convertView,R.id.tv_status);
        ImageView iv_pic = (ImageView) ActivityUtil.get(convertView,R.id.iv_pic);
        TextView tv_date = (TextView) ActivityUtil.get(convertView,R.id.tv_date);
        TextView tv_serviceLine = (TextView) ActivityUtil.get(convertView,R.id.tv_serviceLine);
        TextView tv_serviceType = (TextView) ActivityUtil.get(convertView,R.id.tv_serviceType);
        TextView tv_name = (TextView) ActivityUtil.get(convertView,R.id.tv_name);
        TextView tv_price = (TextView)ActivityUtil.get(convertView,R.id.tv_price);
        LinearLayout ly_favor = (LinearLayout)ActivityUtil.get(convertView,R.id.ly_favor);
        TextView tv_favor = (TextView) ActivityUtil.get(convertView,R.id.tv_favor);

        final BMOrder data = list.get(position);

        // A Glide load of a null model cancels any earlier Glide request on this ImageView. A URL
        // started for a previous order in this recycled row then can't overwrite the icon set
        // below.
        Glide.with(getContext()).load((String) null).into(iv_pic);
        // Codes with no case leave iv_pic as the null load left it. Codes 2 and 12 share one
        // mipmap.
        switch (data.getBusinessLine()){
            case 1:iv_pic.setImageResource(R.mipmap.bl_ga);break;
            case 2:iv_pic.setImageResource(R.mipmap.bl_gs);break;
            case 3:iv_pic.setImageResource(R.mipmap.bl_ngs);break;
            case 4:iv_pic.setImageResource(R.mipmap.bl_oligo);break;
            case 5:iv_pic.setImageResource(R.mipmap.bl_dna);break;
            case 7:iv_pic.setImageResource(R.mipmap.bl_clone);break;
            case 9:iv_pic.setImageResource(R.mipmap.bl_rs);break;
            case 10:iv_pic.setImageResource(R.mipmap.bl_mb);break;
            case 12:iv_pic.setImageResource(R.mipmap.bl_gs);break;
            // Only this code loads a remote image. It goes through Glide, so the null load on a
            // later bind can cancel it.
            case 13:{Glide.with(getContext()).load(data.getProductPictureUrl()).into(iv_pic);break;}
        }



        String displaySymbol = "";
        if(!TextUtils.isEmpty(data.getDisplaySymbol()))
            displaySymbol = data.getDisplaySymbol();

        // Parsing runs only after the status check. A null amount throws NullPointerException and
        // non-numeric text throws NumberFormatException. "%.2f" uses the default locale, e.g.
        // "1234.5" becomes "1234.50", with a comma in some locales.
        String strTotalAmount = "";
        // Below status 30, strTotalAmount stays empty and the price is blanked. For example,
        // status 20 shows no price, while status 30 with amount "12" and symbol "$" shows
        // "$12.00".
        if(data.getOrderStatus() >= 30){
            strTotalAmount = "" + String.format("%.2f",Double.parseDouble(data.getTotalAmount()));
        }

        // Set even when empty, so a recycled row doesn't keep another order's price.
        if(TextUtils.isEmpty(strTotalAmount)){
            tv_price.setText("");
        }else {
            tv_price.setText(displaySymbol + strTotalAmount);
        }

        tv_tracking_number.setText(data.getTrackingNumber());
        tv_status.setText(data.getOrderStatusStr());
        tv_date.setText(data.getCreatedDttm());
        tv_serviceLine.setText(data.getBusinessLineStr());
        tv_serviceType.setText(data.getServiceItemTypeStr());
        tv_name.setText(data.getOrderName());

        tv_favor.setVisibility(View.GONE);

        tv_favor.setVisibility(View.VISIBLE);
        // The label shows for every order. Both branches set text, color and outline drawable
        // together, so a recycled row always matches its own order's favorite state.
        if(data.isFavoriteOrder()){
            tv_favor.setText(context.getString(R.string.cancelfavor));
            tv_favor.setTextColor(context.getResources().getColor(R.color.lightdefaultfont));
            tv_favor.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_corners_line_favor));
        }else{
            tv_favor.setText(context.getString(R.string.addfavor));
            tv_favor.setTextColor(context.getResources().getColor(R.color.mainblue));
            tv_favor.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_corners_line_favor));
        }

        return convertView;
    }
}
