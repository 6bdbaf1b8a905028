/*
 * On the boot-completed broadcast, sets up the calendar event alarms and fetches the Firebase
 * messaging token; every other action is only logged.
 */
package com.soldeno.lysn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldeno.lysn.Logger;
import com.soldeno.lysn.calendar.CalendarEventAlarmManager;
import com.soldeno.lysn.fcm.MyFirebaseMessagingService;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.logInfo("BootReceiver", "onReceive(), action is " + action);
        // The constant's equals is called with the action, so a null action returns false and does
        // nothing.
        if(Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            CalendarEventAlarmManager.init(context);
            MyFirebaseMessagingService.fetchFcmToken(context);
        }
    }
}
