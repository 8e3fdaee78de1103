/*
 * RecyclerView adapter that draws each BMCoupon from the base adapter's data list as an
 * item_coupon_in_product row. onBindViewHolder picks its texts from the coupon's discount type,
 * service line and minimum order amount, and keeps the check mark hidden. A row tap goes to the
 * CallBack set through setCallBack, if there is one.
 */
package com.telbevio.customer.view.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbevio.customer.R;
import com.telbevio.customer.bean.coupon.BMCoupon;
import com.telbevio.customer.view.base.BaseRecyclerViewAdapter;

public class ADProductCoupon extends BaseRecyclerViewAdapter<ADProductCoupon.ViewHolder, BMCoupon> {


    private CallBack callBack;

    public ADProductCoupon(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_in_product, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        BMCoupon bmCoupon = getDataList().get(position);
        // Only the literal " 00:00:00" time part is removed, so a date at midnight shows just its
        // date, while any other time stays in the text.
        holder.tv_expireDate.setText("有效期至：" + bmCoupon.getExpireDate().replace(" 00:00:00", ""));

        BMCoupon.MinimumOrderAmount minimumOrderAmount = bmCoupon.getMinimumOrderAmount();

        String serviceLine = bmCoupon.getServiceLine();

        // A FreePriceItem coupon shows "免" as its amount and puts the service line and the coupon
        // name as numbered notes; every other type shows the coupon name as its amount and a
        // single note.
        if (bmCoupon.getCouponDiscType().equals ( "FreePriceItem" )) {
            holder.tv_amount.setText("免");
            if(!TextUtils.isEmpty (serviceLine)){
                holder.tv_comments.setText ("1.可用于" + serviceLine);
                holder.tv_comments.append ("\n2." + bmCoupon.getCouponName());
            } else {
                holder.tv_comments.setText ( bmCoupon.getCouponName());
            }
        } else {
            holder.tv_amount.setText ( bmCoupon.getCouponName());
            if(!TextUtils.isEmpty (serviceLine)){
                holder.tv_comments.setText ("可用于" + serviceLine);
            } else {
                holder.tv_comments.setText ( "全品类通用");
            }
        }





        // The braces keep the inner if/else together, so this else pairs with the null check. With
        // no minimum, a coupon for every service line is the store-wide one.
        if (minimumOrderAmount == null)
            if(TextUtils.isEmpty (serviceLine)){
                holder.tv_minimum.setText ("全场通用");
            } else {
                holder.tv_minimum.setText ( "");
            }
        else
            holder.tv_minimum.setText("满￥" + priceToString(minimumOrderAmount.getCurrencyAmount().floatValue()) + "使用");

        // The row name falls back to the same all-categories text used in the notes when there is
        // no service line.
        if(!TextUtils.isEmpty (serviceLine)){
            holder.tv_name.setText (serviceLine);
        } else {
            holder.tv_name.setText ( "全品类通用");
        }


        // Hidden on every bind, since recycled rows pass through here each time.
        holder.iv_checked.setVisibility(View.GONE);

        // A fresh listener is set on every bind and replaces the one a recycled row had, so each
        // tap reports the coupon and position from that row's latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no callback set, taps do nothing.
                if (callBack != null) {
                    callBack.onItemClick(bmCoupon, position);
                }
            }
        });
    }


    /**
     * Returns whole numbers without a decimal point: for 12.5, priceInt is 12 and the 0.5
     * remainder keeps "12.5"; for 12.0 the remainder is 0, so "12" is returned.
     */
    private String priceToString(float price) {
        int priceInt = (int) price;
        if (price - priceInt > 0) {
            return String.valueOf(price);
        } else {
            return String.valueOf(priceInt);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onItemClick(BMCoupon bmCoupon, int position);
    }

    /**
     * Looks up every row view once, when the row is created, so binding only sets text and
     * visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        TextView tv_amount;
        TextView tv_name;
        TextView tv_expireDate;
        TextView tv_minimum;
        ImageView iv_checked;
        TextView tv_currencyCode;
        TextView tv_comments;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_expireDate = itemView.findViewById(R.id.tv_expireDate);
            tv_minimum = itemView.findViewById(R.id.tv_minimum);
            iv_checked = itemView.findViewById(R.id.iv_checked);
            tv_currencyCode = itemView.findViewById(R.id.tv_currencyCode);
            tv_comments = itemView.findViewById(R.id.tv_comments);
        }
    }
}
