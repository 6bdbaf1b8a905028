package com.soldeno.lysn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.fcm.MyFirebaseMessagingService;

/**
 * Acts only on the app's own update: ACTION_MY_PACKAGE_REPLACED (what a manifest receiver gets
 * from API 26 on) or ACTION_PACKAGE_REPLACED. Any other action is logged and dropped.
 */
public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.logInfo("UpdateReceiver", "onReceive(), action is " + action);
        // After the app package is replaced, the device token is registered again with
        // AppUtils.deviceToken as the second argument.
        if(Intent.ACTION_PACKAGE_REPLACED.equals(action) || Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            MyFirebaseMessagingService.registerDeviceToken(context, AppUtils.deviceToken);
        }
    }
}
