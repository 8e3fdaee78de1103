/*
 * Adapter for order summary rows, built from BMOrder beans into item_order, and shared by the home
 * fragment, the order list fragment and a customer activity. getView sets a business-line picture,
 * formats the total only for orders at status 30 or above, and fills the tracking number, status,
 * date, line, service type and name. Which constructor was used decides the favourite label:
 * activity rows hide it, and only order-list rows wire its tap to the fragment's updateFavor.
 */
package com.telbevio.customer.view.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.main.FGHome;

import java.util.List;

public class ADOrder extends ADBase<BMOrder> {

    private Context context;
    private List<BMOrder> list;
    /**
     * Exactly one of activity, fgorder and fghome is set, depending on which constructor was
     * called. getView checks only activity and fgorder.
     */
    private ACBaseCustomer activity;
    private FGOrderList fgorder;
    private FGHome fghome;

    public ADOrder(Context context, List<BMOrder> list, FGHome fghome) {
        super(context, list);
        this.list = list;
        this.context = context;
        this.fghome = fghome;
    }

    public ADOrder(Context context, List<BMOrder> list, FGOrderList fgorder) {
        super(context, list);
        this.list = list;
        this.context = context;
        this.fgorder = fgorder;
    }

    public ADOrder(Context context, List<BMOrder> list, ACBaseCustomer activity) {
        super(context, list);
        this.list = list;
        this.context = context;
        this.activity = activity;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        }
        TextView no = ActivityUtil.get(convertView, R.id.tv_tracking_number);
        TextView status = ActivityUtil.get(convertView, R.id.tv_status);
        ImageView pic = ActivityUtil.get(convertView, R.id.iv_pic);
        TextView date = ActivityUtil.get(convertView, R.id.tv_date);
        TextView serviceLine = ActivityUtil.get(convertView, R.id.tv_serviceLine);
        TextView serviceType = ActivityUtil.get(convertView, R.id.tv_serviceType);
        TextView name = ActivityUtil.get(convertView, R.id.tv_name);
        TextView price = ActivityUtil.get(convertView, R.id.tv_price);
        LinearLayout ly_favor = ActivityUtil.get(convertView, R.id.ly_favor);
        TextView tv_favor = ActivityUtil.get(convertView, R.id.tv_favor);


        final BMOrder bm = list.get(position);

        // business line icon; 13 loads the product picture from its URL, other lines show no icon
        Glide.with(getContext()).load((String) null).into(pic);
        // Values 1 to 5, 7, 9, 10 and 12 pick a bundled image, with 2 and 12 sharing one. Value 13
        // loads a URL. Any other value leaves the picture as the preceding null load left it. That
        // null load also cancels any earlier Glide request on this recycled ImageView, so a late
        // URL image cannot overwrite the resource set here.
        switch (bm.getBusinessLine()) {
            case 1:
                pic.setImageResource(R.mipmap.bl_ga);
                break;
            case 2:
                pic.setImageResource(R.mipmap.bl_gs);
                break;
            case 3:
                pic.setImageResource(R.mipmap.bl_ngs);
                break;
            case 4:
                pic.setImageResource(R.mipmap.bl_oligo);
                break;
            case 5:
                pic.setImageResource(R.mipmap.bl_dna);
                break;
            case 7:
                pic.setImageResource(R.mipmap.bl_clone);
                break;
            case 9:
                pic.setImageResource(R.mipmap.bl_rs);
                break;
            case 10:
                pic.setImageResource(R.mipmap.bl_mb);
                break;
            case 12:
                pic.setImageResource(R.mipmap.bl_gs);
                break;
            case 13:
                // Glide fetches the picture asynchronously and sets it when the request completes.
                Glide.with(getContext()).load(bm.getProductPictureUrl()).into(pic);
                break;
        }
        // A missing symbol becomes "", so the price is then shown without a currency prefix.
        String displaySymbol = "";
        if (!TextUtils.isEmpty(bm.getDisplaySymbol())) {
            displaySymbol = bm.getDisplaySymbol();
        }
        String totalAmount = "";

        // The amount is parsed only when the price is shown. Orders with a status below 30 show
        // no price.
        if (bm.getOrderStatus() >= 30) {
            // The total must be a numeric string at this point, or parseDouble throws. For
            // example, "1234.5" formats to "1234.50", and with symbol "$" the row shows
            // "$1234.50".
            totalAmount = "" + String.format("%.2f",
                        Double.parseDouble(bm.getTotalAmount()));
        }

        // The string is empty only when the status is below 30, since the format always yields
        // text. The price is then cleared so a recycled row does not show another order's amount.
        if (TextUtils.isEmpty(totalAmount)) {
            price.setText("");
        } else {
            price.setText(displaySymbol + totalAmount);
        }

        no.setText(bm.getTrackingNumber());
        status.setText(bm.getOrderStatusStr());
        date.setText(bm.getCreatedDttm());
        serviceLine.setText(bm.getBusinessLineStr());
        serviceType.setText(bm.getServiceItemTypeStr());
        name.setText(bm.getOrderName());

        // Rows built for the activity hide the label. Rows for either fragment show it, but only
        // order-list rows get a tap handler below.
        if (activity != null) {
            tv_favor.setVisibility(View.GONE);
        } else {
            tv_favor.setVisibility(View.VISIBLE);

            // A favourite order shows the cancel text in grey styling; any other order shows the
            // add text in blue styling.
            if (bm.isFavoriteOrder()) {
                tv_favor.setText(context.getString(R.string.cancelfavor));
                tv_favor.setTextColor(context.getResources().getColor(R.color.lightdefaultfont));
                tv_favor.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_corners_line_favor));
            } else {
                tv_favor.setText(context.getString(R.string.addfavor));
                tv_favor.setTextColor(context.getResources().getColor(R.color.mainblue));
                tv_favor.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_corners_line_favor));
            }
        }

        // A tap on the label of an order-list row adds or removes the favourite.
        if (fgorder != null) {
            tv_favor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bm is captured at bind time, so the fragment receives the flag as it was
                    // when the row was drawn, along with the order id. The row changes only after
                    // the list data is refreshed.
                    fgorder.updateFavor(bm.isFavoriteOrder(), bm.getOrderId());
                }
            });
        }

        return convertView;
    }
}
