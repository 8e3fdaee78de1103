/*
 * Binds each BMBusiness entry of the adapter's list to a reusable row that shows a checkbox icon,
 * a business-line icon, the business and item names, a price and a slide-open delete area. Row
 * widgets are looked up once into a ViewHolder kept in the view's tag. The checked and slide-open
 * states live on the data items, so a recycled row is rebuilt from its item rather than from what
 * it showed before. User actions go back through the optional CallBack: a checkbox tap changes the
 * item first and then reports it, while a delete tap only reports it. setAllChecked changes every
 * item and then asks for a full rebind.
 */
package com.telbevio.customer.view.shopcart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.customer.R;
import com.telbevio.customer.bean.shopcart.BMBusiness;
import com.telbevio.customer.view.base.BaseListViewAdapter;
import com.telbevio.customer.widget.InputNumberView;
import com.telbevio.customer.widget.SlidingItemLayout;

public class ADBusiness extends BaseListViewAdapter<BMBusiness> {

    /**************************************************************************************************************
     * 变量
     **************************************************************************************************************/
    private CallBack callBack;

    /**************************************************************************************************************
     * 构造
     **************************************************************************************************************/
    public ADBusiness(Context fContext) {
        super(fContext);
    }

    /**
     * Builds or reuses the row for fPosition. Listeners are attached again on each call, so a
     * recycled row's listeners always point at the position it shows now, and they read the item
     * from the list only when they fire.
     */
    @Override
    public View getItemView(final int fPosition, View fConvertView, ViewGroup fParent) {
        ViewHolder vHolder;
        // With no view to reuse, the layout is inflated with attach set to false, and its holder
        // is stored in the tag so later calls can skip the lookups.
        if (fConvertView == null) {
            fConvertView = LayoutInflater.from(getContext()).inflate(R.layout.item_product_in_business, fParent, false);
            vHolder = new ViewHolder(fConvertView);
            fConvertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) fConvertView.getTag();
        }
        // A final copy is needed so the anonymous listeners below can reach the holder.
        final ViewHolder fHolder = vHolder;
        //业务数据
        BMBusiness bMBusiness = getDataList().get(fPosition);
        //是否滑动删除area打开
        if (bMBusiness.isOpenSliding()) {
            // Opened or closed without animation, so a reused row jumps straight to the state
            // saved on its item.
            fHolder.sliding_layout.noAnimationOpen();
        } else {
            fHolder.sliding_layout.noAnimationClose();
        }
        //checked
        if (bMBusiness.isChecked()) {
            fHolder.iv_checked.setImageResource(R.mipmap.check_box);
        } else {
            fHolder.iv_checked.setImageResource(R.mipmap.check_box_none);
        }
        //显示图标
        switch (bMBusiness.getBusinessLine()) {
            // Business line codes map to fixed icons, for example 4 shows bl_oligo; a code with no
            // case here leaves the image as it already was.
            case 1:
                fHolder.iv_productPicture.setImageResource(R.mipmap.bl_ga);
                break;
            case 2:
                fHolder.iv_productPicture.setImageResource(R.mipmap.bl_gs);
                break;
            case 3:
                fHolder.iv_productPicture.setImageResource(R.mipmap.bl_ngs);
                break;
            case 4:
                fHolder.iv_productPicture.setImageResource(R.mipmap.bl_oligo);
                break;
            case 5:
                fHolder.iv_productPicture.setImageResource(R.mipmap.bl_dna);
                break;
            case 7:
                fHolder.iv_productPicture.setImageResource(R.mipmap.bl_clone);
                break;
            case 10:
                fHolder.iv_productPicture.setImageResource(R.mipmap.bl_mb);
                break;
        }
        //文字
        fHolder.tv_productName.setText(bMBusiness.getBusinessName());
        fHolder.tv_productRule.setText(bMBusiness.getServiceItemName());
        // A null or empty symbol becomes an empty prefix, so a subtotal of 25.0 with no symbol
        // reads "25".
        String displaySymbol = "";
        if (!TextUtils.isEmpty(bMBusiness.getDisplaySymbol())) {
            displaySymbol = bMBusiness.getDisplaySymbol();
        }
        fHolder.tv_price.setText(displaySymbol + priceToString(bMBusiness.getSubTotalAmount()));
        //事件
        fHolder.iv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap flips the item's flag and redraws only this icon, with no list refresh;
                // the callback then sees the item in its new state.
                if (getDataList().get(fPosition).isChecked()) {
                    getDataList().get(fPosition).setChecked(false);
                    fHolder.iv_checked.setImageResource(R.mipmap.check_box_none);
                } else {
                    getDataList().get(fPosition).setChecked(true);
                    fHolder.iv_checked.setImageResource(R.mipmap.check_box);
                }
                if (callBack != null) {
                    callBack.onItemCheck(getDataList().get(fPosition), fPosition);
                }
            }
        });
        // Writes each swipe open or closed back to the item, so the next bind of this position
        // restores the same state.
        fHolder.sliding_layout.setChangeListener(new SlidingItemLayout.SlidingStateChangeListener() {
            @Override
            public void onStateChange(SlidingItemLayout layout, boolean isOpen) {
                getDataList().get(fPosition).setOpenSliding(isOpen);
            }
        });
        fHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View iv) {
                // The adapter leaves the list as it is on delete; removing the item and refreshing
                // the rows is up to the callback.
                if (callBack != null) {
                    callBack.onItemRemove(getDataList().get(fPosition), fPosition);
                }
            }
        });
        return fConvertView;
    }

    /**
     * Drops the fraction only when it is zero: 12.0 gives "12", while 12.5 keeps Float's string
     * form "12.5".
     */
    private String priceToString(float price) {
        int i = (int) price;
        float fPrice = price - i;
        if (fPrice > 0) {
            return String.valueOf(price);
        } else {
            return String.valueOf(i);
        }
    }

    /**
     * A null callback is allowed, because every listener checks for it before calling.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Applies one state to all items, then notifies so every visible row rebinds its icon; with an
     * empty list only the notify happens.
     */
    public void setAllChecked(boolean isChecked) {
        for (BMBusiness bMBusiness : getDataList()) {
            bMBusiness.setChecked(isChecked);
        }
        notifyDataSetChanged();
    }

    /**************************************************************************************************************
     * ViewHolder
     **************************************************************************************************************/
    static class ViewHolder {
        SlidingItemLayout sliding_layout;
        ImageView iv_productPicture;
        TextView tv_productName;
        TextView tv_productRule;
        TextView tv_price;
        InputNumberView in_number;
        TextView tv_delete;
        ImageView iv_checked;

        /**
         * Looks up each widget by id once for item_product_in_business; findViewById gives null
         * for any id the layout lacks.
         */
        public ViewHolder(View fView) {
            sliding_layout = fView.findViewById(R.id.sliding_layout);
            iv_productPicture = fView.findViewById(R.id.iv_productPicture);
            tv_productName = fView.findViewById(R.id.tv_productName);
            tv_productRule = fView.findViewById(R.id.tv_productRule);
            tv_price = fView.findViewById(R.id.tv_price);
            in_number = fView.findViewById(R.id.in_number);
            tv_delete = fView.findViewById(R.id.tv_delete);
            iv_checked = fView.findViewById(R.id.iv_checked);
        }
    }

    /**************************************************************************************************************
     * CallBack
     **************************************************************************************************************/
    public interface CallBack {
        /**
         * Called after the item's checked flag has already been flipped, with the item and its
         * list position.
         */
        void onItemCheck(BMBusiness bMBusiness, int position);

        /**
         * Reported only; the item is still in the list when this runs.
         */
        void onItemRemove(BMBusiness bMBusiness, int position);
    }
}
