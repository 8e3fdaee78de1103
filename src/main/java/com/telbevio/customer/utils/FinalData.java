/*
 * Holds constants shared across the app: list-loading action codes, the base server address, scan
 * and coupon type strings, and the keys UserUtil uses inside its user-info preferences file.
 */
package com.telbevio.customer.utils;

import com.telbevio.commonlibrary.util.BaseData;

public class FinalData extends BaseData {


    public static final int LISTVIEW_ACTION_INIT = 1;
    public static final int LISTVIEW_ACTION_REFRESH = 2;
    public static final int LISTVIEW_ACTION_SCROLL = 3;

    public static String BASE_URL = "https://app.vendor.example";

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    public static final String SCAN_ORDER = "ORDER";
    public static final String SCAN_URL = "URL";
    public static final String COUPON_FREEPRICE = "FreePriceItem";
    public static final String COUPON_FLAT = "FlatAmount";

    /**
     * UserUtil stores the user ID as a string and the points and favor counts as ints under these
     * keys.
     */
    public static final String S_USER_ID="user_id";
    public static final String S_USER_POINTS="user_points";
    public static final String S_USER_FAVOR="user_favor";

}
