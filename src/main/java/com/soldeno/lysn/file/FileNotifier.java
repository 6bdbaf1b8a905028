/*
 * Posts and updates one system notification for a file upload or download, keyed by an id taken
 * from the creation time. A single NotificationCompat.Builder keeps its state between calls. A
 * typical run is showProgress (title, icon, an empty 0-of-100 bar and a tap action that opens a
 * chat room), then updateProgress for each step, then showCompleted or showFinished to remove the
 * bar. The set*Intent methods install a launch intent for the app's own package, tagged with an
 * action and this notification's id, as the tap action.
 */
package com.soldeno.lysn.file;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.soldeno.lysn.AppUtils;

public class FileNotifier {
    public static String EXTRA_MODE_KEY = "noti_extra_key_mode";
    public static String EXTRA_ID_KEY = "noti_extra_key_id";
    public static String MODE_UPLOAD = "noti_mode_upload";
    public static String MODE_DOWNLOAD = "noti_mode_download";

    public static String EXTRA_FILE_ID = "notification_file_id";
    public static String EXTRA_FILE_PATH = "notification_file_path";

    Context context = null;
    int notificationId = 0;
    private NotificationManager notificationManager = null;
    /**
     * Shared by every show and update call, so any setting not repeated, such as title, tap action
     * or auto-cancel, keeps its earlier value.
     */
    private NotificationCompat.Builder builder  = null;

    public FileNotifier(Context context) {
        this.context = context;
        // The cast keeps only the low 32 bits of the milliseconds, so the id can be negative.
        // Every post and PendingIntent of this instance uses it.
        this.notificationId = (int)System.currentTimeMillis();
        this.notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this.context);
    }

    public void cancel() {
        this.notificationManager.cancel(this.notificationId);
    }

    /**
     * Returns without posting when fileUri is null. The title is not set here, so any title from
     * an earlier showProgress stays. A max of 0 with a determinate bar removes the bar, and
     * auto-cancel dismisses the notification on tap.
     */
    public void showCompleted(int resIcon, String filename, Uri fileUri) {
        if (fileUri == null)
            return;

        builder.setSmallIcon(resIcon);
        builder.setContentText(filename);
        builder.setProgress(0, 0, false);
        builder.setAutoCancel(true);

        // Replaces the chat-room tap action set by showProgress with one that opens the file.
        setFileUriIntent(fileUri);

        this.notificationManager.notify(this.notificationId, builder.build());
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void showProgress(String title, int resIcon, String message, String roomidx, String mode) {
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setSmallIcon(resIcon);
        builder.setProgress(100, 0, false);

        setChatRoomIntent(roomidx, mode);

        this.notificationManager.notify(this.notificationId, builder.build());
    }

    public void showFinished(String title, int resIcon, String message) {
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setSmallIcon(resIcon);
        builder.setProgress(0, 0, false);

        this.notificationManager.notify(this.notificationId, builder.build());
    }

    public void setFileIdIntent(String id) {
        if (context == null || context.getPackageManager() == null)
            return;

        // Null when the package has no launcher activity; the builder's tap action is then left
        // unchanged.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null)
            return;

        intent.setAction(AppUtils.ACTION_OPEN_FILE_BOX);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ID_KEY, notificationId);
        if (id != null)
            intent.putExtra(EXTRA_FILE_ID, id);

        // The request code is notificationId, and FLAG_UPDATE_CURRENT refreshes the extras of a
        // matching PendingIntent, so repeated calls reuse one entry instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
    }

    public void setFileUriIntent(Uri fileUri) {
        if (context == null || context.getPackageManager() == null)
            return;

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null)
            return;

        intent.setAction(AppUtils.ACTION_OPEN_FILE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ID_KEY, notificationId);
        if (fileUri != null)
            intent.putExtra(EXTRA_FILE_PATH, fileUri.toString());

        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
    }


    public void setChatRoomIntent(String roomidx, String mode) {
        if (context == null || context.getPackageManager() == null)
            return;

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null)
            return;

        intent.setAction(AppUtils.ACTION_OPEN_ROOM);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ID_KEY, notificationId);
        if (roomidx != null)
            intent.putExtra("roomidx", roomidx);
        if (mode != null)
            intent.putExtra(EXTRA_MODE_KEY, mode);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
    }

    /**
     * Progress counts against a fixed max of 100, so 42 draws the bar 42% full. Posting with the
     * same id replaces the notification in place.
     */
    public void updateProgress(int progress) {
        builder.setProgress(100, progress, false);
        notificationManager.notify(notificationId, builder.build());
    }
}
