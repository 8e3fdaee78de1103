/*
 * Reads and writes the app's saved state through UtilsSharedPreferences, using two preference
 * files named in BaseData. USER_INFO holds the session token, the login flag and the two search
 * histories. APP_INFO holds device, version, language, site and user-name settings that survive a
 * logout. Each method opens a fresh wrapper on the file it needs, and every write commits at once,
 * so a later read in any method sees it. Getters supply their own defaults for keys never written:
 * an empty string, version 1, first-in true, message status true and login false.
 */
package com.telbevio.commonlibrary.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.telbevio.commonlibrary.util.BaseData.*;

public class AppUtils {

    /**
     * These are two separate puts, each committing, so the token and the login flag are written in
     * two steps; isLogined reads only the flag, never whether a token is present.
     */
    public static void saveLoginInfo(Context context, String token) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, USER_INFO);
        sp.put(S_USER_TOKEN, token);
        sp.put(S_USER_IS_LOGIN, true);
    }


    public static void saveLoginName(Context context, String userName) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        sp.put(S_USER_NAME, userName);
    }

    public static void saveDeviceToken(Context context, String deviceToken) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        sp.put(S_DEVICE_TOKEN, deviceToken);
    }

    public static void saveVersion(Context context, int version) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        sp.put(S_VERSION, version);
    }

    /**
     * Only ever writes false, so isFirstin reports true until this has been called once.
     */
    public static void setFirstIn(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        sp.put(S_USER_IS_FIRST_IN, false);
    }

    /**
     * Clearing USER_INFO also wipes both search histories, since they live in the same file;
     * APP_INFO entries such as the device id and language stay.
     */
    public static void clearLoginInfo(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, USER_INFO);
        sp.clear();
    }

    /**
     * Afterwards isFirstin returns true again and getLanguage returns "", so ACBase.onCreate
     * derives and saves a language and site name anew on the next activity start.
     */
    public static void clearAllInfo(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, USER_INFO);
        sp.clear();
        UtilsSharedPreferences sp1 = new UtilsSharedPreferences(context, APP_INFO);
        sp1.clear();
    }

    public static boolean isLogined(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, USER_INFO);
        return sp.getBoolean(S_USER_IS_LOGIN, false);

    }

    public static void setLoginState(Context context, boolean b) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, USER_INFO);
        sp.put(S_USER_IS_LOGIN, b);
    }

    public static boolean isFirstin(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        return sp.getBoolean(S_USER_IS_FIRST_IN, true);

    }

    public static String getToken(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, USER_INFO);
        return sp.getString(S_USER_TOKEN, "");
    }

    public static String getDeviceToken(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        return sp.getString(S_DEVICE_TOKEN, "");
    }

    public static int getVersion(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        return sp.getInt(S_VERSION, 1);
    }

    public static String getLoginName(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        return sp.getString(S_USER_NAME, "");
    }

    /**
     * Reads the stored set, prepends the item through a list copy, then writes a new HashSet, so
     * an item already present stays a single entry. A new instance is written rather than changing
     * the one read, because the set returned by getStringSet must not be modified.
     */
    public static void saveOrderSearchRecord(Context context, String item) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, USER_INFO);
        Set<String> set = sp.getSet(S_SEARCH_RECORD_ORDER, new HashSet<String>());
        List<String> list = new ArrayList<>(set);
        list.add(0, item);
        sp.put(S_SEARCH_RECORD_ORDER, new HashSet<>(list));
    }

    /**
     * Writes an empty set rather than removing the key, so getOrderSearchRecord then returns that
     * empty set.
     */
    public static void cleanOrderSearchRecord(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, USER_INFO);
        sp.put(S_SEARCH_RECORD_ORDER, new HashSet<String>());
    }

    /**
     * Returns a raw Set of String entries; when nothing is stored, the caller receives the fresh
     * empty default.
     */
    public static Set getOrderSearchRecord(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, USER_INFO);
        return sp.getSet(S_SEARCH_RECORD_ORDER, new HashSet<String>());
    }

    /**
     * Same read, copy and rewrite steps as saveOrderSearchRecord, under the dropbox key.
     */
    public static void saveDropboxSearchRecord(Context context, String item) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, USER_INFO);
        Set<String> set = sp.getSet(S_SEARCH_RECORD_DROPBOX, new HashSet<String>());
        List<String> list = new ArrayList<>(set);
        list.add(0, item);
        sp.put(S_SEARCH_RECORD_DROPBOX, new HashSet<>(list));
    }

    public static Set getDropboxSearchRecord(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, USER_INFO);
        return sp.getSet(S_SEARCH_RECORD_DROPBOX, new HashSet<String>());
    }

    public static void cleanDropboxSearchRecord(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, USER_INFO);
        sp.put(S_SEARCH_RECORD_DROPBOX, new HashSet<String>());
    }

    public static void saveDeviceId(Context context, String device_id) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        sp.put(A_DEVICE_ID, device_id);
    }

    public static String getDeviceId(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        return sp.getString(A_DEVICE_ID, "");
    }

    public static void saveLanguage(Context context, String language) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        sp.put(A_LANGUAGE, language);
    }

    public static void saveSitename(Context context, String sitename) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        sp.put(A_SITENAME, sitename);
    }

    public static String getLanguage(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        return sp.getString(A_LANGUAGE, "");
    }

    public static String getSitename(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        return sp.getString(A_SITENAME, "");
    }

    /**
     * Stored in APP_INFO, so it survives clearLoginInfo; getMessageStatus treats an unset value as
     * true.
     */
    public static void saveMessageStatus(Context context, boolean messageStatus) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        sp.put(A_MESSAGE, messageStatus);
    }

    public static boolean getMessageStatus(Context context) {
        UtilsSharedPreferences sp = new UtilsSharedPreferences(context, APP_INFO);
        return sp.getBoolean(A_MESSAGE, true);
    }
}
