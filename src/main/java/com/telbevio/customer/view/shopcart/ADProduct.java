/*
 * Binds each cart product to a reusable row with a picture, the selected rule, a price, an
 * editable quantity, a checkbox and a slide-open delete area. Widgets are found once into a
 * ViewHolder kept in the view's tag, and the item's checked and slide-open flags are written back
 * on user action so a recycled row is restored from its item. The quantity limit comes from the
 * stock of the rule whose id matches the item's rule id. Checkbox, rule, quantity and delete
 * actions are reported through the optional CallBack with the item and its position, and only the
 * checkbox also changes the item itself.
 */
package com.telbevio.customer.view.shopcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.product.BMProductInfo;
import com.telbevio.customer.bean.shopcart.BMShopcartProduct;
import com.telbevio.customer.view.base.BaseListViewAdapter;
import com.telbevio.customer.widget.InputNumberView;
import com.telbevio.customer.widget.SlidingItemLayout;

public class ADProduct extends BaseListViewAdapter<BMShopcartProduct> {

    /**************************************************************************************************************
     * 变量
     **************************************************************************************************************/
    private CallBack callBack;

    /**************************************************************************************************************
     * 构造
     **************************************************************************************************************/
    public ADProduct(Context fContext) {
        super(fContext);
    }

    /**
     * Rebuilds the row for fPosition on every call; all listeners are replaced, and each reads the
     * item from the list when it fires.
     */
    @Override
    public View getItemView(final int fPosition, View fConvertView, ViewGroup fParent) {
        ViewHolder vHolder;
        if (fConvertView == null) {
            fConvertView = LayoutInflater.from(getContext()).inflate(R.layout.item_product_in_shopcart, fParent, false);
            vHolder = new ViewHolder(fConvertView);
            fConvertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) fConvertView.getTag();
        }
        // A final copy lets the listeners below use the holder; the picture is then loaded by
        // Glide from the item's URL into this row's image, off the main thread.
        final ViewHolder fHolder = vHolder;
        //数据
        BMShopcartProduct bmShopcartProduct = getDataList().get(fPosition);
        //图片
        Glide.with(getContext()).load(bmShopcartProduct.getProductPictureUrl()).into(vHolder.iv_productPicture);
        // A recycled row still holds the callback of the item it showed before; it is dropped
        // before the values below are set, so they are not reported as an edit.
        fHolder.in_number.setCallBack(null);
        //说明
        for (BMProductInfo.BMRules bMRules : bmShopcartProduct.getRules()) {
            // Shows the rule whose id equals the item's rule id and uses its catalog stock as the
            // largest allowed quantity. If several rules match, the last one wins; if none does,
            // the text and limit keep what the row last had.
            if (bMRules.getId().equals(bmShopcartProduct.getRuleId())) {
                fHolder.tv_productRule.setText(bMRules.getRuleName());
                fHolder.in_number.setMaxNumber(bMRules.getCatalogStock());
            }
        }
        //价格
        fHolder.tv_price.setText(bmShopcartProduct.getDisplaySymbol() + priceToString(bmShopcartProduct.getTotalAmount()));
        //数量
        fHolder.in_number.setInputNumber(bmShopcartProduct.getQuantity());
        //名称
        fHolder.tv_productName.setText(bmShopcartProduct.getProductName());
        //滑动开关监听
        fHolder.sliding_layout.setChangeListener(new SlidingItemLayout.SlidingStateChangeListener() {
            // Writes every open or close back to the item, so the next bind of this position
            // restores it.
            @Override
            public void onStateChange(SlidingItemLayout layout, boolean isOpen) {
                getDataList().get(fPosition).setOpenSliding(isOpen);
            }
        });
        //是否滑动删除area打开
        if (bmShopcartProduct.isOpenSliding()) {
            // Applied without animation so a reused row shows the item's state at once.
            fHolder.sliding_layout.noAnimationOpen();
        } else {
            fHolder.sliding_layout.noAnimationClose();
        }
        // The icon follows the item's flag, not the previous contents of a reused row.
        if (bmShopcartProduct.isChecked()) {
            fHolder.iv_checked.setImageResource(R.mipmap.check_box);
        } else {
            fHolder.iv_checked.setImageResource(R.mipmap.check_box_none);
        }
        //CHECKED状态更改
        fHolder.iv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the item's flag and this icon directly, with no list refresh, then reports
                // the item in its new state.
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
        //点击说明
        fHolder.tv_productRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the tap; choosing another rule is left to the callback.
                if (callBack != null) {
                    callBack.onRulesClick(getDataList().get(fPosition), fPosition);
                }
            }
        });
        //数量输入监听
        fHolder.in_number.setCallBack(new InputNumberView.CallBack() {
            @Override
            public void onValueChange(int fNumber) {
                // This listener is attached only after the stored quantity has been set, so only
                // later changes made in the view reach onProductEdit, with the new number passed
                // as quantity.
                if (callBack != null) {
                    callBack.onProductEdit(getDataList().get(fPosition), fPosition, fNumber);
                }
            }

            // Reaching the stock limit or the lower limit is not passed on to the adapter's
            // callback.
            @Override
            public void onMaxValue(int fMaxValue) {

            }

            @Override
            public void onMinValue(int fMinValue) {

            }
        });
        //删除
        fHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View iv) {
                // The item stays in the list; removing it and refreshing the rows is up to the
                // callback.
                if (callBack != null) {
                    callBack.onItemRemove(getDataList().get(fPosition), fPosition);
                }
            }
        });
        return fConvertView;
    }

    /**
     * Same rule as the business list: the fraction is dropped only when it is zero, so a total of
     * 30.0 prints "30" and 30.25 prints "30.25", after the display symbol.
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
     * May be null, because every listener checks for it before calling.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Sets every product's checked flag, then notifies so the visible rows redraw their
     * checkboxes; with an empty list only the notify happens.
     */
    public void setAllChecked(boolean isChecked) {
        for (BMShopcartProduct bmShopcartProduct : getDataList()) {
            bmShopcartProduct.setChecked(isChecked);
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
         * Each widget is looked up once per inflated item_product_in_shopcart row, and the holder
         * then lives in that row's tag.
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
         * Fired when the rule text is tapped, with the item and its position.
         */
        void onRulesClick(BMShopcartProduct bmShopcartProduct, int position);

        void onItemCheck(BMShopcartProduct bmShopcartProduct, int position);

        void onItemRemove(BMShopcartProduct bmShopcartProduct, int position);

        /**
         * quantity is the number the view reported; the item's own quantity is not changed before
         * this call.
         */
        void onProductEdit(BMShopcartProduct bmShopcartProduct, int position, int quantity);
    }
}
