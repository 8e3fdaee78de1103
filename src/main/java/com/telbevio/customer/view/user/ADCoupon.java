/*
 * List adapter that renders each BMCoupon as a row with an expiry date, covered service lines, an
 * amount or free label, a minimum-spend line and notes. Whether the coupon is tied to services
 * comes from couponServiceItem, and the minimum comes from the first amount entry. These two
 * decide which texts are shown. The check mark is always hidden.
 */
package com.telbevio.customer.view.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.user.BMCoupon;
import com.telbevio.customer.bean.user.BMCouponAmount;
import com.telbevio.customer.bean.user.BMCouponService;

import java.util.List;

public class ADCoupon extends ADBase<BMCoupon> {

	private List<BMCoupon> list;
	private Context context;

	public ADCoupon(Context context, List<BMCoupon> list) {
		super(context, list);
		this.list = list;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_coupon, null);
		}

		BMCoupon coupon = list.get(position);

		TextView tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
		TextView tv_name = convertView.findViewById(R.id.tv_name);
		TextView tv_expireDate = convertView.findViewById(R.id.tv_expireDate);
		TextView tv_minimum = convertView.findViewById(R.id.tv_minimum);

		ImageView iv_checked = convertView.findViewById(R.id.iv_checked);
		TextView tv_currencyCode = convertView.findViewById(R.id.tv_currencyCode);
		TextView tv_comments = convertView.findViewById(R.id.tv_comments);

		// Removes every " 00:00:00" so a midnight time is not shown; other times stay as they are.
		tv_expireDate.setText("有效期至：" + coupon.getExpireDate().replace(" 00:00:00", ""));

		BMCouponService couponServiceItem = null;
		StringBuffer stringBuffer = new StringBuffer();
		// couponServiceItem is set only when the list is non-empty and its first entry is
		// non-null. Each service name is followed by a space, so "A" and "B" give "A B ".
		if (ObjectUtils.isNotEmpty(coupon.getServiceLine())) {
			if (coupon.getServiceLine().get(0) != null) {
				couponServiceItem = coupon.getServiceLine().get(0);
			}
			for (BMCouponService couponService:
				 coupon.getServiceLine()) {
				stringBuffer.append(couponService.getCouponService() + " ");
			}
		}

		BMCouponAmount couponAmount = null;
		if (ObjectUtils.isNotEmpty(coupon.getMinimumAmount()) && coupon.getMinimumAmount().get(0) != null) {
			couponAmount = coupon.getMinimumAmount().get(0);
		}

		// "FreePriceItem" coupons show a free label instead of an amount and move the coupon name
		// into the notes. Other types show the coupon name in the amount slot.
		if (coupon.getCouponDiscType().equals("FreePriceItem")) {
			tv_amount.setText("免");
			if (couponServiceItem != null) {
				tv_comments.setText("1." + "可用于" + stringBuffer.toString());
				tv_comments.append("\n2." + coupon.getCouponName());
			} else {
				tv_comments.setText(coupon.getCouponName());
			}
		} else {
			tv_amount.setText(coupon.getCouponName());
			if (couponServiceItem != null) {
				tv_comments.setText("可用于" + stringBuffer.toString());
			} else {
				tv_comments.setText("全品类通用");
			}
		}
		// With neither a minimum nor services, the row says it applies store-wide. With services
		// but no minimum, the line is left empty.
		if (couponAmount == null) {
			if (couponServiceItem == null) {
				tv_minimum.setText("全场通用");
			} else {
				tv_minimum.setText("");
			}
		} else {
			tv_minimum.setText("满￥" + priceToString(couponAmount.getCurrencyAmount()) + "使用");
		}

		if (couponServiceItem != null) {
			tv_name.setText(stringBuffer.toString());
		} else {
			tv_name.setText("全品类通用");
		}
		iv_checked.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Drops the fraction for whole amounts: 100.0f gives "100" while 99.5f gives "99.5".
	 */
	private String priceToString(float price) {
		int priceInt = (int) price;
		if ((price - priceInt) > 0) {
			return String.valueOf(price);
		} else {
			return String.valueOf(priceInt);
		}
	}
}
