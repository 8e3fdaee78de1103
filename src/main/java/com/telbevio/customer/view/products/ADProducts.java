/*
 * RecyclerView adapter that binds each BMProductItem from getDataList into an item_product row. A
 * row shows the image through Glide, the name, the currency symbol, the price and an optional
 * struck-through reference price. Prices are formatted by priceToString, and a row click is
 * forwarded by position to the ItemClickCallBack if one was set before binding.
 */
package com.telbevio.customer.view.products;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.product.BMProductItem;
import com.telbevio.customer.view.base.BaseRecyclerViewAdapter;

public class ADProducts extends BaseRecyclerViewAdapter<ADProducts.ViewHolder, BMProductItem> {
    private ItemClickCallBack itemClickCallBack;

    public ADProducts(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(getContext()).inflate(R.layout.item_product,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BMProductItem bmProductItem=getDataList().get(position);
        //加载图片
        Glide.with(getContext()).load(bmProductItem.getImagePath()).into(holder.iv_img);
        //名称
        holder.tv_name.setText(bmProductItem.getProductName());
        //货币单位
        if (!TextUtils.isEmpty(bmProductItem.getDisplaySymbol())){
            holder.tv_unit.setText(bmProductItem.getDisplaySymbol());
        }
        //价格
        holder.tv_price.setText(priceToString(bmProductItem.getPrice().floatValue()));
        //点击事件
        if (itemClickCallBack!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickCallBack.onItemClick(position);
                }
            });
        }

        // The reference price shows only for values above zero, but its text is built in both
        // cases.
        if (bmProductItem.getUnderLinePrice()>0){
            holder.tv_underPrice.setVisibility(View.VISIBLE);
        }else {
            holder.tv_underPrice.setVisibility(View.GONE);
        }
        // The strike-through flag is added to the existing paint flags, which are kept.
        holder.tv_underPrice.getPaint().setFlags(holder.tv_underPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        // For symbol "$" and a reference price of 19.9 this yields "[$ 19.9]".
        holder.tv_underPrice.setText("["+bmProductItem.getDisplaySymbol()+" "+priceToString(bmProductItem.getUnderLinePrice().floatValue())+"]");
    }

    /**
     * Looks each child view up once when the row is created, so onBindViewHolder only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView iv_img;
        TextView tv_name;
        TextView tv_price;
        TextView tv_unit;
        TextView tv_underPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView=itemView;
            iv_img=itemView.findViewById(R.id.iv_img);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_price=itemView.findViewById(R.id.tv_price);
            tv_unit=itemView.findViewById(R.id.tv_unit);
            tv_underPrice=itemView.findViewById(R.id.tv_underPrice);
        }
    }

    public ItemClickCallBack getItemClickCallBack() {
        return itemClickCallBack;
    }

    public void setItemClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    /**
     * Receives the adapter position of the clicked row.
     */
    public interface ItemClickCallBack{
        public void onItemClick(int position);
    }


    /**
     * Drops a zero fraction. 12.0f gives "12". 12.5f gives priceInt 12 and a remainder of 0.5, so
     * it returns "12.5".
     */
    private String priceToString(float price){
        int priceInt=(int)price;
        String priceStr;
        if (price-priceInt>0){
            priceStr=String.valueOf(price);
        }else {
            priceStr=String.valueOf(priceInt);
        }
        return priceStr;
    }
}
