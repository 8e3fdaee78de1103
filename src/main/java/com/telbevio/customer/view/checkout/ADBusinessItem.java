/*
 * List adapter that draws one checkout row per BMCheckOut.BMOrder. getItemView reuses recycled
 * rows through a ViewHolder kept in the row's tag. It picks an icon from the order's numeric
 * business line code and fills in the business name. It also shows the price, built from the
 * display symbol plus priceToString, and a row label numbered from one.
 */
package com.telbevio.customer.view.checkout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.customer.R;
import com.telbevio.customer.bean.checkout.BMCheckOut;
import com.telbevio.customer.view.base.BaseListViewAdapter;

public class ADBusinessItem extends BaseListViewAdapter<BMCheckOut.BMOrder> {
    public ADBusinessItem(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A row is inflated and its holder built only when the list has no recycled view to offer.
        // Later calls read the holder back from the tag and skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_checkout_business, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // position indexes getDataList() directly, so it must be within the list's size.
        BMCheckOut.BMOrder order = getDataList().get(position);

        // business line code -> icon
        switch (order.getBusinessLine()) {
            case 3: {
                viewHolder.iv_picture.setImageResource(R.mipmap.bl_ngs);
                break;
            }
            case 1: {
                viewHolder.iv_picture.setImageResource(R.mipmap.bl_ga);
                break;
            }
            case 2: {
                viewHolder.iv_picture.setImageResource(R.mipmap.bl_gs);
                break;
            }
            case 4: {
                viewHolder.iv_picture.setImageResource(R.mipmap.bl_oligo);
                break;
            }
            case 10: {
                viewHolder.iv_picture.setImageResource(R.mipmap.bl_mb);
                break;
            }
            case 7: {
                viewHolder.iv_picture.setImageResource(R.mipmap.bl_clone);
                break;
            }
            case 5: {
                viewHolder.iv_picture.setImageResource(R.mipmap.bl_dna);
                break;
            }
            // An unknown code clears the image; otherwise a recycled row would keep the icon of
            // the order it showed before.
            default: {
                viewHolder.iv_picture.setImageDrawable(null);
                break;
            }
        }

        viewHolder.tv_name.setText(order.getBusinessName());
        viewHolder.tv_price.setText(order.getDisplaySymbol() + priceToString(order.getTotalAmount()));
        // position is zero-based, so the first row reads "订单1".
        viewHolder.tv_display.setText("订单" + (position + 1));
        return convertView;
    }

    /**
     * Drops a trailing ".0" from whole prices. For 12.0f the cast gives 12, the difference is 0,
     * so "12" is returned. For 12.5f the difference is 0.5 > 0, so "12.5" is returned.
     */
    private String priceToString(float price) {
        int priceInt = (int) price;
        if (price - priceInt > 0) {
            return String.valueOf(price);
        } else {
            return String.valueOf(priceInt);
        }
    }

    /**
     * Caches a row's child views; the lookups run once, when the row is first inflated.
     */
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
