/*
 * Stores and reads the signed-in user's details in two SharedPreferences files through
 * UtilsSharedPreferences. The ID, display name, points and favor count go to the user-info file,
 * while the email used as login name goes to the app-info file. Every getter opens its file anew
 * and falls back to an empty string or 0 when nothing was saved.
 */
package com.telbevio.customer.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telbevio.commonlibrary.util.AppUtils;
import com.telbevio.commonlibrary.util.UtilsSharedPreferences;
import com.telbevio.customer.bean.user.BMUserProfile;

public final class UserUtil extends AppUtils {

    public static void saveUserInfo(Context context, BMUserProfile userProfile) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, "sharePreference_userinfo");
        sp.put(FinalData.S_USER_ID, userProfile.getUserID());
        // The display name is last name, a space, then first name: last "A" and first "B" give "A
        // B"; a null part becomes the text "null" through concatenation.
        sp.put("s_user_total_name", userProfile.getUserLastName() + " " + userProfile.getUserFirstName());

        UtilsSharedPreferences sp_setting = new UtilsSharedPreferences(context, "sharePreference_appinfo");
        // A null or empty email writes nothing, so any earlier login name stays.
        if (!TextUtils.isEmpty(userProfile.getUserEmail())) {
            sp_setting.put("s_user_name", userProfile.getUserEmail());
        }
    }

    /**
     * Uses the same last-first name order as saveUserInfo; getPoints and getFavor read the ints
     * back.
     */
    public static void saveProfile(Context context, int points, int favor, String userFirstName, String userLastName) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, "sharePreference_userinfo");
        sp.put("s_user_total_name", userLastName + " " + userFirstName);
        sp.put(FinalData.S_USER_POINTS, points);
        sp.put(FinalData.S_USER_FAVOR, favor);
    }

    public static String getUserId(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, "sharePreference_userinfo");
        return sp.getString(FinalData.S_USER_ID, "");
    }

    public static String getUserName(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, "sharePreference_userinfo");
        return sp.getString("s_user_total_name", "");
    }

    public static int getPoints(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, "sharePreference_userinfo");
        return sp.getInt(FinalData.S_USER_POINTS, 0);
    }

    public static int getFavor(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, "sharePreference_userinfo");
        return sp.getInt(FinalData.S_USER_FAVOR, 0);
    }


    /**
     * Reads the app-info file, not the user-info file, because saveUserInfo puts the email there.
     */
    public static String getLoginName(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, "sharePreference_appinfo");
        return sp.getString("s_user_name", "");
    }
}
