/*
 * Binds hot-product items into item_product rows. Each row gets an image loaded by Glide from the
 * item's path, the name, the price, the currency symbol, and a struck-through underline price that
 * is shown only when that price is positive. Both prices pass through priceToString, which drops a
 * zero fractional part.
 */
package com.telbevio.customer.view.main;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.main.BMHotProduct;

public class ADHotProduct extends ADBase<BMHotProduct> {

    public ADHotProduct(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is never reused.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_product, parent, false);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_unit = view.findViewById(R.id.tv_unit);
        TextView tv_underPrice = view.findViewById(R.id.tv_underPrice);

        // An empty symbol leaves tv_unit with whatever text the layout gives it.
        if(!TextUtils.isEmpty(getItem(position).getDisplaySymbol())){
            tv_unit.setText(getItem(position).getDisplaySymbol());
        }

        Glide.with(getContext()).load(getItem(position).getImagePath()).into(iv_img);
        tv_name.setText(getItem(position).getProductName());
        tv_price.setText(priceToString(getItem(position).getPrice()));

        if(getItem(position).getUnderLinePrice() > 0){
            tv_underPrice.setVisibility(View.VISIBLE);
        }else {
            tv_underPrice.setVisibility(View.GONE);
        }

        // OR-ing keeps the paint's existing flags and adds strike-through to them.
        tv_underPrice.getPaint().setFlags(tv_underPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String underText = getItem(position).getDisplaySymbol() + " " + priceToString(getItem(position).getUnderLinePrice());
        tv_underPrice.setText(underText);
        return view;
    }

    /**
     * Truncates to int and compares: 12.0 leaves no remainder and prints "12", while 12.5 leaves
     * 0.5, so the float form "12.5" is returned.
     */
    private String priceToString(float price){
        int integerPrice = (int)price;
        if(price - integerPrice > 0 ){
            return String.valueOf(price);
        }else {
            return String.valueOf(integerPrice);
        }
    }
}
