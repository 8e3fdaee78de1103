package com.telbevio.commonlibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * View and screen helpers shared by the activities and adapters.
 */
public class ActivityUtil {

    /**
     * View-holder look-up for adapter rows: the child with this id, cached in the row's tag (so
     * the row's tag must not be used for anything else).
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * dp to px, rounded: 10 dp at density 2 gives 20.
     */
    public static int Dp2Px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * px to dp, rounded: 720 px at density 2 gives 360.
     */
    public static int Px2Dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * An intent that opens the PDF file at path in a viewer app.
     */
    public static Intent getPdfFileIntent(String path) {
        return getFileIntent(path, "application/pdf");
    }

    /**
     * An intent that opens the Word file at path in a viewer app.
     */
    public static Intent getWordFileIntent(String path) {
        return getFileIntent(path, "application/msword");
    }

    /**
     * The file goes to the viewer as a content Uri of the app's FileProvider (the manifest's
     * "<package>.fileprovider", over the download folder), which the viewer may read.
     */
    private static Intent getFileIntent(String path, String mimeType) {
        Context context = Utils.getApp();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        return intent;
    }
}
