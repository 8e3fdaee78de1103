/*
 * Reports whether any of a group of Android runtime permissions is denied to the app.
 */
package com.telbevio.commonlibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    private final Context mContext;

    public PermissionUtil(Context context) {
        // Keeping the application context means the helper does not hold a passed Activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Returns true at the first denied permission; with no arguments the result is false.
     */
    public boolean lacksPermissions(String... permission) {
        for (String perm : permission) {
            if (lacksPermission(perm)) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
