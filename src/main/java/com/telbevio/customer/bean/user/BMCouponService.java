/*
 * Holds two strings, a coupon service and its service category, as one entry of a BMCoupon's
 * ServiceLine list; both are stored and returned unchanged.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMCouponService extends BaseModel {
    private String CouponService;
    private String ServiceCategory;

    public String getCouponService() {
        return CouponService;
    }

    public void setCouponService(String couponService) {
        CouponService = couponService;
    }

    public String getServiceCategory() {
        return ServiceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        ServiceCategory = serviceCategory;
    }
}
