/*
 * Android service that hosts a capture session. Binding returns a SystemCaptureBinder wrapping
 * this service. prepare stores the session and, on Android O and later, moves the service to the
 * foreground with the given notification under SERVICE_ID. onDestroy leaves the foreground state
 * and removes that notification.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class SystemCaptureService extends Service {
    private BroadcastSession broadcastSession;
    private int instanceCount;

    public static final int SERVICE_ID = 4096;

    /**
     * Returns the application context, not the service itself.
     */
    Context getContext() {
        return super.getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new SystemCaptureBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passing true also removes the notification shown by startForeground.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // Not sticky: the system does not recreate the service by itself if it is killed.
        return START_NOT_STICKY;
    }

    /**
     * Synchronized, so concurrent prepare calls store the session one at a time. On versions
     * before O the session is stored without going to the foreground.
     */
    synchronized void prepare(BroadcastSession session, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(SERVICE_ID, notification);
        }

        broadcastSession = session;
    }
}
