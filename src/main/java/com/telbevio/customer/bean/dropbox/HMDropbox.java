package com.telbevio.customer.bean.dropbox;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * Query of GetDropBoexByCoordinate: drop boxes within radius (metres) of a point. The public field
 * names are the query keys.
 */
public class HMDropbox extends HttpParamsModel {
    public double longitude;
    public double latitude;
    public int radius;

    public HMDropbox(double longitude, double latitude, int radius) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
    }
}
