/*
 * Static shortcuts that return Glide's singleton or a request manager for a Context, View,
 * Fragment or FragmentActivity. Each getRequestManager overload passes its argument to Glide.with
 * and casts the result to AppRequestManager, which throws ClassCastException if Glide returns
 * another RequestManager type. The with(...) and withContext(...) methods only forward to
 * getRequestManager(...).
 */
package com.soldeno.lysn;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideUtils {
    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    public static AppRequestManager getRequestManager(Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    public static AppRequestManager getRequestManager(View view) {
        return (AppRequestManager) Glide.with(view);
    }

    public static AppRequestManager getRequestManager(Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    public static AppRequestManager getRequestManager(FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    // The same request managers under the name with(), as callers use them.
    public static AppRequestManager with(Context context) { return getRequestManager(context); }
    /**
     * Identical to with(Context); both call getRequestManager(context).
     */
    public static AppRequestManager withContext(Context context) { return getRequestManager(context); }
    public static AppRequestManager with(View view) { return getRequestManager(view); }
    public static AppRequestManager with(Fragment fragment) { return getRequestManager(fragment); }
    public static AppRequestManager with(FragmentActivity activity) { return getRequestManager(activity); }
}
