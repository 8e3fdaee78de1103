/*
 * HttpResponseModel subclass carrying TotalAvailableRewardPoints as a String, whereas RMProfile
 * holds the same-named value as an int.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

public class RMPoints extends HttpResponseModel {

    String TotalAvailableRewardPoints;

    public String getTotalAvailableRewardPoints() {
        return TotalAvailableRewardPoints;
    }

    public void setTotalAvailableRewardPoints(String totalAvailableRewardPoints) {
        TotalAvailableRewardPoints = totalAvailableRewardPoints;
    }
}
