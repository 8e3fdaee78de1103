/*
 * HttpResponseModel subclass grouping a BMUserProfile with CreatedDttmShortDate and two int
 * counters, each reached through a plain getter and setter.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

public class RMProfile extends HttpResponseModel {

    BMUserProfile AppCustomerUser;
    String CreatedDttmShortDate;
    /**
     * Both counters are primitive ints, so they read 0 when never set, and an absent value cannot
     * be told apart from a real zero.
     */
    int TotalAvailableRewardPoints;
    int TotalFavoriteOrderCount;

    public BMUserProfile getAppCustomerUser() {
        return AppCustomerUser;
    }

    public void setAppCustomerUser(BMUserProfile appCustomerUser) {
        AppCustomerUser = appCustomerUser;
    }

    public String getCreatedDttmShortDate() {
        return CreatedDttmShortDate;
    }

    public void setCreatedDttmShortDate(String createdDttmShortDate) {
        CreatedDttmShortDate = createdDttmShortDate;
    }

    public int getTotalAvailableRewardPoints() {
        return TotalAvailableRewardPoints;
    }

    public void setTotalAvailableRewardPoints(int totalAvailableRewardPoints) {
        TotalAvailableRewardPoints = totalAvailableRewardPoints;
    }

    public int getTotalFavoriteOrderCount() {
        return TotalFavoriteOrderCount;
    }

    public void setTotalFavoriteOrderCount(int totalFavoriteOrderCount) {
        TotalFavoriteOrderCount = totalFavoriteOrderCount;
    }

}
