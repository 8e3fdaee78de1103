/*
 * List adapter that draws one checkout row per BMCheckOut.BMOrder for product orders. Rows are
 * recycled through a ViewHolder stored in the view tag. Each row gets a picture loaded from the
 * order's URL with Glide, the comment description as its name, the price with its display symbol,
 * and a label numbered from one.
 */
package com.telbevio.customer.view.checkout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.checkout.BMCheckOut;
import com.telbevio.customer.view.base.BaseListViewAdapter;

public class ADProductItem extends BaseListViewAdapter<BMCheckOut.BMOrder> {
    public ADProductItem(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Inflate and build the holder only for a new row; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_checkout_product, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BMCheckOut.BMOrder order = getDataList().get(position);

        // Glide loads the picture asynchronously into the recycled ImageView; loading into the
        // same view replaces any earlier request for it.
        Glide.with(getContext()).load(order.getProductPictureUrl()).into(viewHolder.iv_picture);
        viewHolder.tv_name.setText(order.getCommentDesc());
        viewHolder.tv_price.setText(order.getDisplaySymbol() + priceToString(order.getTotalAmount()));
        // A zero-based position plus one gives labels "订单1", "订单2", and so on.
        viewHolder.tv_display.setText("订单" + (position + 1));
        return convertView;
    }

    /**
     * Same formatting as in ADBusinessItem: 8.0f gives "8" and 8.25f gives "8.25".
     */
    private String priceToString(float price) {
        int priceInt = (int) price;
        if (price - priceInt > 0) {
            return String.valueOf(price);
        } else {
            return String.valueOf(priceInt);
        }
    }

    public class ViewHolder {

        private ImageView iv_picture;
        private TextView tv_name;
        private TextView tv_quantity;
        private TextView tv_rule;
        private TextView tv_price;
        private TextView tv_display;

        public ViewHolder(View convertView) {
            iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            tv_rule = (TextView) convertView.findViewById(R.id.tv_rule);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_display = (TextView) convertView.findViewById(R.id.tv_display);
        }
    }
}
