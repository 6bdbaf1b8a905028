package com.soldeno.lysn;

import android.app.Activity;
import android.content.Context;

/**
 * Device facts the layouts bind to.
 */
public class DeviceUtil {
    /**
     * A tablet has a smallest screen width of at least 600dp; a null activity is no tablet.
     */
    public static boolean isTablet(Activity activity) {
        return activity != null && activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getNavigationBarHeight(Context context) {
        return com.soldeno.lysn.tools.AppUtils.getNavigationBarHeight(context);
    }
}
