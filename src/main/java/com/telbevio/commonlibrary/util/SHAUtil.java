/*
 * Produces SHA-1 digests of strings as hex text, either through MessageDigest directly or through
 * the utilcode EncryptUtils helper, and HMAC chains two such digests.
 */
package com.telbevio.commonlibrary.util;

import com.blankj.utilcode.util.EncryptUtils;

import java.security.MessageDigest;

public final class SHAUtil {
    public static String SHA(String msg) {
        MessageDigest md = null;
        StringBuffer sb = new StringBuffer();
        try {
            md = MessageDigest.getInstance("SHA-1");
            md.update(msg.getBytes("UTF-8"));
            byte[] bs = md.digest();
            for (int i = 0; i < bs.length; i++) {
                // Masking turns a signed byte into 0..255, so byte -1 prints as "ff"; 0x0a prints
                // "a" and gets the zero below, so each byte gives two characters.
                String tmp = Integer.toHexString(bs[i] & 0xFF);
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                sb.append(tmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString().toUpperCase();
    }

    public static String SHAFixAndroid9(String key) {
        return EncryptUtils.encryptSHA1ToString(key);
    }

    public static String HMAC(String password, String secretKey) {
        // Hashes the password, appends secretKey to that digest text, then hashes the joined
        // string.
        String key = SHAFixAndroid9(password);
        key = key.concat(secretKey);
        return SHAFixAndroid9(key);
    }
}
